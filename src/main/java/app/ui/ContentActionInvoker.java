package app.ui;

import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;

/** Runs the callback of a confirm dialog event. */
public final class ContentActionInvoker extends wd.j_2 implements vd.a_2 {
    public final ContentActionViewModel.UiEvent action;

    /**
     * The action must be a ConfirmDialogEvent. Any other UiEvent fails the cast with
     * ClassCastException.
     */
    @Override
    public Object invoke() {
        ((ContentActionViewModel.UiEvent.ConfirmDialogEvent) this.action).callback.invoke();
        return ld.m_2.a;
    }

    public ContentActionInvoker(ContentActionViewModel.UiEvent action) {
        super(0);
        this.action = action;
    }
}
