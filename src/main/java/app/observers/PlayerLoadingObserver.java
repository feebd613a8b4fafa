/*
 * Shows or hides the player's loading progress bar from a Boolean value; a null value is ignored.
 */
package app.observers;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.databinding.PlayerLayoutBinding;
import app.livedata.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.mobile.activity.PlayerActivity;

public final class PlayerLoadingObserver implements Observer {
    public PlayerLoadingObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object event) {
        if (event != null) {
            boolean isLoading = ((Boolean)event).booleanValue();
            PlayerLayoutBinding playerLayoutBinding = this.activity.binding;
            // binding is late-initialized, so a value arriving before the layout is bound throws
            // an uninitialized-property exception instead of being dropped.
            if (playerLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar progressBar = playerLayoutBinding.loadingProgressBar;
            // Throws with a named message if the bound layout has no progress bar.
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingProgressBar");
            DimensionUtils.setVisible(progressBar, isLoading);
        }

    }

    public final PlayerActivity activity;
}
