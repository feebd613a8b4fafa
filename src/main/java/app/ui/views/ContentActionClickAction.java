/*
 * Click handler for ContentActionView that forwards a tap to the current ui model's onClick
 * callback and passes the model itself as the argument.
 */
package app.ui.views;

import android.view.View;

import kotlin.Unit;
import lv.lmt.straume.mobile.uimodel.ContentActionUiModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentActionClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final View view;
    public final ContentActionView owner;

    public ContentActionClickAction(View $receiver, ContentActionView contentActionView) {
        super(0);
        this.view = $receiver;
        this.owner = contentActionView;
    }

    @Override
    public Unit invoke() {
        // While an action runs, the view's onStart callback disables this root, so taps are
        // dropped until onSuccess or onError enables it again.
        if (this.view.isEnabled()) {
            ContentActionUiModel contentActionUiModel = this.owner.getContentActionUiModel();
            // The model is read at click time, so a model set later is the one notified; if no
            // model is set, nothing happens.
            if (contentActionUiModel != null) {
                contentActionUiModel.getOnClick().invoke(contentActionUiModel);
            }
        }
        return Unit.INSTANCE;
    }
}
