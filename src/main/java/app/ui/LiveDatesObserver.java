/*
 * Updates the player's stream-status label from LiveDates for content that is not handled by
 * ProgramContentManager. The dates are sorted into two states. Running means no end in the past
 * and no start in the future; not running means the stream has ended or its start is still ahead.
 * When running, the label is hidden, and if it was visible a forced reload is posted. When not
 * running, the media player is reattached to the content manager. Except for trailers, a finished
 * or watch-from message is also shown and the controls are made visible.
 */
package app.ui;

import android.view.View;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.PlayerControlsBinding;
import app.player.content.ContentManager;
import app.player.content.ProgramContentManager;
import app.format.DateFormatter;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.content.LiveDates;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class LiveDatesObserver implements Observer {
    public final PlayerControlFragment fragment;

    @Override
    public final void onChanged(Object it) {
        if (it == null) {
            return;
        }
        LiveDates liveDates = (LiveDates) it;
        ContentManager source = this.fragment.getPromotionReferrer().playerController;
        // Program content returns early, so its label is never changed here.
        if (source instanceof ProgramContentManager) {
            return;
        }
        TextView textView = ((PlayerControlsBinding) this.fragment.getBinding()).streamEndedTv;
        DateTime liveDateTo = liveDates.getLiveDateTo();
        // Example: a liveDateTo one hour ago makes liveEnded true, which forces the else branch
        // with the finished text.
        boolean liveEnded = (liveDateTo != null) && liveDateTo.isBeforeNow();
        // True while the stream is running: it has not ended, and its start is missing or already
        // past. A start one hour ahead makes this false, so the else branch shows the watch-from
        // text with that date.
        boolean liveNotStarted = (!liveEnded) && (liveDates.getLiveDateFrom() == null || liveDates.getLiveDateFrom().isBeforeNow());
        Bundle bundle = this.fragment.getArguments();
        boolean isTrailer = Intrinsics.areEqual(bundle != null ? bundle.getString("content_type") : null, "Trailer");
        if (liveNotStarted) {
            textView.setText("");
            // If the label is visible, it was showing a message, so switching to running posts a
            // reload. If the label is already hidden, no reload is posted.
            boolean versionChanged = textView.getVisibility() == View.VISIBLE;
            if (versionChanged) {
                textView.post(new ForceReloadRunnable(this.fragment));  // if the live stream started, force reloading
            }
            textView.setVisibility(View.GONE);
        } else {
            PlayerActivityViewModel viewModel = this.fragment.getPromotionReferrer();
            com.branovex.android.player.PlayerController playerController = viewModel.mediaPlayer;
            // The player is reattached only when both the media player and the content manager
            // exist.
            if (playerController != null) {
                ContentManager contentManager = viewModel.playerController;
                if (contentManager != null) {
                    contentManager.attachPlayer(playerController);
                }
            }
            // For trailers, the label text and the controls are left unchanged; only the player is
            // reattached.
            if (!isTrailer) {
                // With no start date, null is passed as the watch_from format argument.
                CharSequence text = liveEnded ? this.fragment.getResources().getText(R.string.label_stream_is_finished) : this.fragment.getString(R.string.watch_from, new Object[]{liveDates.getLiveDateFrom() != null ? DateFormatter.formatDate(liveDates.getLiveDateFrom(), textView.getContext()) : null});
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                this.fragment.setControlsVisible(true, false);
            }
        }
    }

    public LiveDatesObserver(PlayerControlFragment fragment) {
        this.fragment = fragment;
    }
}
