/*
 * Runs the action carried by a confirm-dialog UI event when invoked with no arguments.
 */
package app.ui;

import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;

/** Runs the callback of a confirm dialog event. */
public final class ContentActionInvoker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ContentActionViewModel.UiEvent action;

    /**
     * The stored event must be a ConfirmDialogEvent; any other UiEvent makes the cast throw
     * ClassCastException.
     */
    @Override
    public Object invoke() {
        ((ContentActionViewModel.UiEvent.ConfirmDialogEvent) this.action).getAction().invoke();
        return kotlin.Unit.INSTANCE;
    }

    public ContentActionInvoker(ContentActionViewModel.UiEvent action) {
        super(0);
        this.action = action;
    }
}
