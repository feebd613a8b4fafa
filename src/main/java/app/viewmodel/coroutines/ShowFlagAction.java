package app.viewmodel.coroutines;

import app.function.Function0;
import app.util3.BooleanRef;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import event.Event;

import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;

public final class ShowFlagAction extends Lambda implements Function0 {

    public final boolean flag;

    public final SettingsViewModel viewModel;

    public final BooleanRef value;

    public ShowFlagAction(boolean flag, SettingsViewModel viewModel, BooleanRef value) {
        super(0);
        this.flag = flag;
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public Object invoke() {
        if (this.flag) {
            // value.element is read when the action runs, not when it is built. With flag false,
            // nothing is posted.
            this.viewModel.notification.setValue(new Event<>(this.value.element));
        }
        return Unit.INSTANCE;
    }
}
