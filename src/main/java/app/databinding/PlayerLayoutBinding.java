/*
 * Abstract binding base for the player screen. It keeps the loading progress bar, the
 * no-connection view, the player view and the tap overlay as final fields, which PlayerViewBinding
 * supplies from its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.branovex.android.player.PlayerView;

import lv.lmt.straume.mobile.view.NoConnectionView;
import lv.lmt.straume.mobile.view.player.TapOverlayView;

public abstract class PlayerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final NoConnectionView noConnectionView;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final TapOverlayView tapOverlayView;

    @SuppressWarnings("WeakerAccess")
    public PlayerLayoutBinding(
            @Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull ProgressBar loadingProgressBar, @NonNull NoConnectionView noConnectionView,
            @NonNull FrameLayout playerControlContainer, @NonNull PlayerView playerView,
            @NonNull TapOverlayView tapOverlayView) {
        // The four stored views are annotated non-null and assigned once here. PlayerViewBinding
        // passes them from slots 4, 5, 1 and 2.
        super(bindingComponent, root, localFieldCount);
        this.loadingProgressBar = loadingProgressBar;
        this.noConnectionView = noConnectionView;
        this.playerView = playerView;
        this.tapOverlayView = tapOverlayView;
    }
}
