/*
 * Shows a number through a data-bound layout inflated straight into this FrameLayout. setCount
 * pushes the value into the binding, and getCount reads it back from the binding's count field.
 */
package lv.lmt.straume.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.CountBinding;

import lv.lmt.lmtapplication.R;

public final class CountIndicatorView extends FrameLayout {
   public final CountBinding binding;

   // Default-arguments bridge: bit 2 of the mask drops attrs, bit 4 drops defStyleAttr
   public CountIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
      super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
      LayoutInflater inflater = LayoutInflater.from(context);
      CountBinding binding = (CountBinding) DataBindingUtil.inflate(inflater, R.layout.view_count_indicator, this, true, null);
      this.binding = binding;
   }

   public CountIndicatorView(Context context, AttributeSet attrs) {
      // Mask 4 forces defStyleAttr to 0, and the 2 bit stays clear, so the given attrs are kept.
      this(context, attrs, 0, 4);
   }

   public final int getCount() {
      Integer count = this.binding.count;
      // A null bound count reads as 0.
      return count == null ? 0 : count.intValue();
   }

   public final void setCount(int count) {
      CountBinding binding = this.binding;
      binding.setCount(count);
      // Forces the bound views to update now instead of on the next frame.
      binding.executePendingBindings();
   }
}
