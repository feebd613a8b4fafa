/*
 * Function1 that, on error, puts back the reminder list captured when the handler was built. The
 * error argument is ignored, and remindersState is simply set to that earlier list.
 */
package app.viewmodel.coroutines;

import java.util.List;

import app.function.Function1;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.viewmodel.ReminderListViewModel;

public final class ReminderListErrorHandler extends Lambda implements Function1  {

    public final ReminderListViewModel viewModel;

    /**
     * The list shown before the failed change, kept so that invoke can put it back.
     */
    public final List<ContentUiModel> reminders;

    public ReminderListErrorHandler(ReminderListViewModel viewModel, List<ContentUiModel> reminders) {
        super(1);
        this.viewModel = viewModel;
        this.reminders = reminders;
    }

    @Override
    public Object invoke(Object p1) {
        viewModel.getRemindersState().setValue(this.reminders);
        return Unit.INSTANCE;
    }
}
