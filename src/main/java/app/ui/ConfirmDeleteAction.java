/*
 * A callback with no arguments that takes the stored UI event as a confirm-dialog event and runs
 * that event's own action.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;

/**
 * The event must be a ConfirmDialogEvent; any other UiEvent subtype makes invoke throw
 * ClassCastException.
 */
public final class ConfirmDeleteAction extends Lambda<Unit> implements Function0<Unit> {
    public final ContentActionViewModel.UiEvent event;

    public ConfirmDeleteAction(ContentActionViewModel.UiEvent event) {
        super(0);
        this.event = event;
    }

    @Override
    public Unit invoke() {
        ((ContentActionViewModel.UiEvent.ConfirmDialogEvent) event).getAction().invoke();
        return Unit.INSTANCE;
    }
}
