/*
 * Function0 that, when flag is true, publishes the boolean inside a BooleanRef to
 * SettingsViewModel's loading data as a one-shot Event. When flag is false, it does nothing.
 */
package app.viewmodel.coroutines;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import event.Event;

import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;

public final class ShowFlagAction extends Lambda<Unit> implements Function0<Unit> {

    public final boolean flag;

    public final SettingsViewModel viewModel;

    public final BooleanRef value;

    public ShowFlagAction(boolean flag, SettingsViewModel viewModel, BooleanRef value) {
        super(0);
        this.flag = flag;
        this.viewModel = viewModel;
        this.value = value;
    }

    /**
     * Wraps a plain boolean in a new BooleanRef that only this action holds, so the value is fixed
     * at construction.
     */
    public ShowFlagAction(boolean flag, SettingsViewModel viewModel, boolean value) {
        this(flag, viewModel, new BooleanRef());
        this.value.element = value;
    }

    @Override
    public Unit invoke() {
        if (this.flag) {
            // element is read at call time, so under the first constructor a later change to the
            // shared ref is what gets published; for example, true then set to false publishes
            // false.
            this.viewModel.getLoadingData().setValue(new Event<>(this.value.element));
        }
        return Unit.INSTANCE;
    }
}
