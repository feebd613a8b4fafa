package app.player.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.branovex.android.player.PlayerView;

/**
 * Sizes itself to the ratio in playerView.aspectRatio, following mode playerView.scalingMode.
 */
public class AspectRatioFrameLayout extends FrameLayout {


    private final PlayerView playerView;
    public AspectRatioFrameLayout(PlayerView playerView, Context context, AttributeSet attributeSet, int flags) {
        super(context, null, flags);
        this.playerView = playerView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The first pass gives the size the parent allows; all sizing starts from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //Calculate the size we want
        int originalWidth = getMeasuredWidth();
        int originalHeight = getMeasuredHeight();

        Pair<Integer, Integer> newSize;
        // With surfaceHidden set the layout collapses to 0x0.
        if (playerView.surfaceHidden) {
            newSize = new Pair<Integer, Integer>(0, 0);
        } else {
            // Calculate the new dimension based on the given scaling mode and aspectRatio
            // (scaling mode 2 keeps the measured size)
            if (playerView.aspectRatio == 0f || playerView.scalingMode == 2) {
                newSize = new Pair<Integer, Integer>(originalWidth, originalHeight);
            } else {

                float currentAspectRatio = playerView.aspectRatio;
                float originalAspectRatio = (float)originalWidth / originalHeight;
                float diff = currentAspectRatio / originalAspectRatio - 1;

                // If the aspectratios are near to each other we keep current dimensions
                if (Math.abs(diff) <= 0.01f) {
                    newSize = new Pair<Integer, Integer>(originalWidth, originalHeight);
                } else {
                    // Calculate the new with, based on the aspectRatio
                    int newWidth, newHeight;
                    float excess;
                    // Example: ratio 1.778 in 1000x1000 gives diff 0.778, so 1000x562 with excess
                    // about 0.78.
                    if (diff > 0) {
                        newHeight = (int) (originalWidth / currentAspectRatio);
                        newWidth = originalWidth;
                        excess = (float)originalHeight / newHeight - 1;
                    } else {
                        newWidth = (int) (originalHeight * currentAspectRatio);
                        newHeight = originalHeight;
                        excess = (float)originalWidth / newWidth - 1;
                    }

                    // Apply the spacial upscaling
                    if (playerView.scalingMode == 1) {
                        newWidth = (int) (newWidth + excess * newWidth);
                        newHeight = (int) (newHeight + excess * newHeight);
                    }
                    newSize = new Pair<Integer, Integer>(newWidth, newHeight);
                }
            }
        }

        // Only perform the size changes when we really changed the size
        boolean widthChange = originalWidth != newSize.first;
        boolean heightChange = originalHeight != newSize.second;
        // Re-measuring with EXACTLY specs fixes the computed size; skipped when nothing changed.
        if (widthChange || heightChange) {
            int newWidthSpec = MeasureSpec.makeMeasureSpec(newSize.first, MeasureSpec.EXACTLY);
            int newHeightSpec = MeasureSpec.makeMeasureSpec(newSize.second, MeasureSpec.EXACTLY);

            // Delegate the measuring to the super class
            super.onMeasure(newWidthSpec, newHeightSpec);
        }

        // If we were previously invisible we can now set ourselves to visible again
        if (playerView.aspectRatio != 0 && playerView.videoView.getVisibility() == View.INVISIBLE) {
            playerView.videoView.setVisibility(View.VISIBLE);
        }
    }
}
