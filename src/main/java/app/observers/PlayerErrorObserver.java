/*
 * Handles general player errors by type, checked in order. Access-rights failures show a
 * status-specific message, and other API errors show the generic message with their code. No
 * network goes to the app status view model, an unauthorized error sends the user to login, and
 * anything else shows its own message.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.AccessRightsCheckError;
import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.mobile.activity.PlayerActivity;
import network.NoNetworkException;
import ue.UnauthorizedError;
import ui.AnalyticsTracker;

public final class PlayerErrorObserver implements Observer {
    @Override
    public void onChanged(Object event) {
        Throwable content;
        Event playerEvent = (Event) event;
        if (playerEvent == null) {
            return;
        }

        if ((content = (Throwable) playerEvent.getContent()) == null) {
            return;
        }

        // Tested first, so if this error type is also an API error, this branch still wins because
        // of the order.
        if (content instanceof AccessRightsCheckError) {
            Number statusMessage = AnalyticsTracker.getStatusMessageRes(((AccessRightsCheckError) content).getAccessRightsCheckResult().getStatus());
            // When the status has no message resource, nothing is shown at all for this error.
            if (statusMessage != null) {
                String message = this.activity.getString(statusMessage.intValue());
                Integer code = ((AccessRightsCheckError) content).getCode();
                this.activity.showErrorDialog(message, code);
            }
        } else if (content instanceof StraumeApiError) {
            String message = this.activity.getString(R.string.something_went_wrong);
            Integer code = ((StraumeApiError) content).getCode();
            this.activity.showErrorDialog(message, code);
        } else if (content instanceof NoNetworkException) {
            this.activity.getAppStatusViewModel().showNoNetwork();
        } else if (content instanceof UnauthorizedError) {
            this.activity.navigateToLogin();
        } else {
            PlayerActivity activity = this.activity;
            String text = content.getMessage();
            // A missing message falls back to the generic string.
            if (text == null) {
                text = this.activity.getString(R.string.something_went_wrong);
            }
            BaseActivity.showErrorDialogDefault(activity, text, null, 2, null);
        }

    }

    public PlayerErrorObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    public final PlayerActivity activity;
}
