/*
 * Shows the next-content button on the player controls only while the latest NextContent has
 * content; a null update leaves the button as it is.
 */
package app.ui;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.databinding.PlayerControlsBinding;
import kotlin.jvm.internal.Intrinsics;
import app.livedata.DimensionUtils;

import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

/**
 * Reacts to the changes of the next content information
 */
public final class NextContentObserver<T> implements Observer<T> {
    public final PlayerControlFragment fragment;

    public NextContentObserver(PlayerControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T t) {
        if (t != null) {
            NextContent nextContent = (NextContent) t;
            // Casts the fragment's binding to PlayerControlsBinding, so the fragment must be
            // inflated with that layout.
            ImageView imageView = ((PlayerControlsBinding) fragment.getBinding()).nextContentBtn;
            Intrinsics.checkNotNullExpressionValue(imageView, "nextContentBtn");
            DimensionUtils.setVisible(imageView, nextContent.getContent() != null);
        }
    }
}
