/*
 * Picks the text for a player error dialog. If the error is a wrapper whose cause is a player
 * exception with a known type number, a matching localized player message is used. Otherwise the
 * throwable's localized message is used, and as a last resort the generic message. Every non-null
 * error ends in the default error dialog.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.error.WrappedException;
import event.Event;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.PlayerActivity;
import app.player.error.PlayerException;

public final class PlayerErrorMessageObserver implements Observer {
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

        PlayerActivity activity = this.activity;
        String text;
        PlayerException playerException = null;
        // Only the wrapper's direct cause is inspected, so a player exception that is the content
        // itself, or is nested deeper, gets no specific text.
        WrappedException wrapped = content instanceof WrappedException ? (WrappedException)content : null;
        Throwable e = wrapped == null ? null : wrapped.cause;
        if (e instanceof PlayerException) {
            playerException = (PlayerException) e;
        }

        PlayerException pex2 = playerException;
         text = null;
        if (pex2 != null) {
            // The cast holds because pex2 is set only when content is a wrapper.
            WrappedException errorMessage = (WrappedException) ((Throwable) content);
            Intrinsics.checkNotNullParameter(pex2, "exception");
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            Integer id = null;
            // Type numbers map to string resources, and 19 and 15 share the DRM message. For
            // example, type 7 yields the manifest-loading text, while an unlisted type such as 3
            // leaves id null and falls through to the fallback chain.
            switch (pex2.type) {
                case 11:
                    id = R.string.error_player_playback_error;
                    break;
                case 9:
                    id = R.string.error_player_no_renderer;
                    break;
                case 4:
                    id = R.string.error_player_audio_decryption;
                    break;
                case 6:
                    id = R.string.error_player_video_decryption;
                    break;
                case 13:
                    id = R.string.error_player_unsupported_drm;
                    break;
                case 19:
                case 15:
                    id = R.string.error_player_drm;
                    break;
                case 5:
                    id = R.string.error_player_video_decoder;
                    break;
                case 2:
                    id = R.string.error_player_audio_decoder;
                    break;
                case 1:
                    id = R.string.error_player_audio_track_initialization;
                    break;
                case 7:
                    id = R.string.error_player_loading_manifest;
                    break;
                case 20:
                    id = R.string.error_no_network_message;
                    break;
                case 16:
                    id = R.string.error_player_downloading;
                    break;
            }
            if (id != null) {
                text = this.activity.getString(id);
            }
        }
        // Falls back first to the throwable's localized message and then to the generic string, so
        // the dialog never gets null text.
        if (text == null) {
            text = content.getLocalizedMessage();
            if (text == null) {
                text = this.activity.getString(R.string.something_went_wrong);
            }
        }
        BaseActivity.showErrorDialogDefault(activity, text, null, 2, null);
    }

    public PlayerErrorMessageObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    public final PlayerActivity activity;
}
