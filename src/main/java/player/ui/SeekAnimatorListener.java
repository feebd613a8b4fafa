/*
 * Restarts a SeekTriangleView each time its animation ends, which keeps it looping until the
 * view's cancelled flag is set.
 */
package player.ui;

import android.animation.Animator;

import lv.lmt.straume.mobile.view.player.SeekTriangleView;

public final class SeekAnimatorListener implements Animator.AnimatorListener {

    public final SeekTriangleView seekTriangle;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator.cancel also delivers onAnimationEnd, so this flag, not onAnimationCancel, is
        // what stops the loop.
        if (this.seekTriangle.cancelled) {
            return;
        }
        this.seekTriangle.restart();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public SeekAnimatorListener(SeekTriangleView seekTriangleView) {
        this.seekTriangle = seekTriangleView;
    }
}
