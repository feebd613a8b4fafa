/*
 * A banner, hidden at construction, that setBannerVisible slides in and out vertically by
 * animating its inner container by the banner's own height over 100 ms. A click on its image hides
 * it at once.
 */
package lv.lmt.straume.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import databinding.NoConnectionBinding;

import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;

public final class NoConnectionView extends FrameLayout {
   public static final int INITIAL_VALUE = 0;
   public final NoConnectionBinding binding;

   public NoConnectionView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      LayoutInflater inflater = LayoutInflater.from(context);
      NoConnectionBinding binding = (NoConnectionBinding) DataBindingUtil.inflate(inflater, R.layout.view_no_connection, null, false, null);
      this.binding = binding;
      // Stays hidden until setBannerVisible(true) is called.
      DimensionUtils.hide(this);
      this.addView(this.binding.getRoot());
      this.binding.no_connection_image.setOnClickListener(v -> {
         // The view also stops taking up space.
         this.setVisibility(View.GONE);
      });
   }

   // Slides the banner in from above, or out upwards
   public final void setBannerVisible(boolean visible) {
      // The checks make repeated calls with the same value no-ops.
      if (visible && this.getVisibility() != View.VISIBLE) {
         // Starting one full height up makes the container slide down into place. Before the first
         // layout the height is 0, so the banner simply appears.
         this.binding.container.setTranslationY(-(float) this.getHeight());
         DimensionUtils.show(this);
         this.binding.container.animate().translationY(0.0F).setDuration(100L);
      } else if (!visible && this.getVisibility() == View.VISIBLE) {
         // Visibility switches to GONE only when the slide-up ends, so the view stays VISIBLE
         // while the animation runs.
         this.binding.container.animate().translationY(-(float) this.getHeight()).setDuration(100L).withEndAction(() -> this.setVisibility(View.GONE));
      }
   }
}
