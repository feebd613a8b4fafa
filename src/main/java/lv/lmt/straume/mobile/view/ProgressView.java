/*
 * Shows progress through a data-bound layout inside a LinearLayout with a weight sum of 100.
 * setProgress hands the value to a ProgressViewUpdater posted to the UI thread, and setCustomColor
 * recolors the main content frame.
 */
package lv.lmt.straume.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import databinding.ContentProgressBinding;

import lv.lmt.lmtapplication.R;

import app.ui.views.ProgressViewUpdater;

public final class ProgressView extends LinearLayout {
   public static final int INITIAL_VALUE = 0;
   public final ContentProgressBinding binding;

   public ProgressView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.binding = (ContentProgressBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_content_progress, this, true);
      // Child layout weights are read as shares of 100.
      this.setWeightSum(100.0F);
      this.setBackgroundColor(context.getColor(R.color.cl_transparent));
   }

   public final void setCustomColor(int value) {
      FrameLayout mainContentFrame = this.binding.mainContentFrame;
      Context context = this.getContext();
      // value is a color resource id resolved through the context. A raw color int would not be
      // found as a resource.
      mainContentFrame.setBackgroundColor(context.getColor(value));
   }

   public final void setProgress(float value) {
      this.post(new ProgressViewUpdater(this, value));
   }
}
