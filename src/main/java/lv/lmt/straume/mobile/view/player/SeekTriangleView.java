/*
 * Animates three triangle icons as a seek indicator. One AnimatorSet is built once and played
 * again on each restart. The cancelled flag is shared with the attached SeekAnimatorListener and
 * with TapSeekView.finishSeek, which sets it before cancelling the set.
 */
package lv.lmt.straume.mobile.view.player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.IconTripleBinding;

import player.ui.SeekAnimatorListener;

import lv.lmt.lmtapplication.R;

public final class SeekTriangleView extends LinearLayout {
    public boolean cancelled;
    public final IconTripleBinding binding;
    public final AnimatorSet animations;

    public SeekTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated with attachToParent true, so the icon layout becomes a child of this view.
        binding = (IconTripleBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_seek_triangles, this, true);
        animations = new AnimatorSet();
        // Fade the triangles in one after another, then out in the same order.
        Animator[] animators = new Animator[6];
        ImageView triangle3 = binding.thirdIcon;
        // The sequence starts with thirdIcon and ends with firstIcon for both the fade-in and the
        // fade-out.
        animators[0] = createAlphaAnimator(triangle3, 0.0F, 1.0F);
        ImageView triangle2 = binding.secondIcon;
        animators[1] = createAlphaAnimator(triangle2, 0.0F, 1.0F);
        ImageView triangle1 = binding.firstIcon;
        animators[2] = createAlphaAnimator(triangle1, 0.0F, 1.0F);
        ImageView triangle3Out = binding.thirdIcon;
        animators[3] = createAlphaAnimator(triangle3Out, 1.0F, 0.0F);
        ImageView triangle2Out = binding.secondIcon;
        animators[4] = createAlphaAnimator(triangle2Out, 1.0F, 0.0F);
        ImageView triangle1Out = binding.firstIcon;
        animators[5] = createAlphaAnimator(triangle1Out, 1.0F, 0.0F);
        // Six steps of 150 ms each, so one full pass takes 900 ms.
        animations.playSequentially(animators);
        animations.addListener(new SeekAnimatorListener(this));
    }

    public final ObjectAnimator createAlphaAnimator(View view, float start, float end) {
        // ALPHA is the View alpha property, animated from start to end.
        return ObjectAnimator.ofFloat(view, LinearLayout.ALPHA, new float[]{start, end}).setDuration(150L);
    }

    public final void restart() {
        // Cleared so that a run started after finishSeek set the flag is no longer marked
        // cancelled.
        cancelled = false;
        IconTripleBinding binding = this.binding;
        // Every icon is forced back to 0 so a restart in the middle of a run does not begin with
        // icons already visible.
        binding.firstIcon.setAlpha(0.0F);
        binding.secondIcon.setAlpha(0.0F);
        binding.thirdIcon.setAlpha(0.0F);
        animations.start();
    }
}
