/*
 * Inflates the new-pack layout into a FrameLayout whose visibility is managed from outside. No
 * code in this class shows it, and a click on the logo image hides it again.
 */
package lv.lmt.straume.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ConstraintImageBinding;

import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;

/**
 * Banner that starts hidden. A click on its logo hides it.
 */
public final class NewPackAddedView extends FrameLayout {
   public static final int INITIAL_VALUE = 0;
   public final ConstraintImageBinding binding;

   public NewPackAddedView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflated without a parent and then added, so its root becomes this view's only child.
      ConstraintImageBinding binding = (ConstraintImageBinding) DataBindingUtil.inflate(inflater, R.layout.view_new_pack_added, null, false, null);
      this.binding = binding;
      // Hidden before the child is added.
      DimensionUtils.hide(this);
      this.addView(this.binding.getRoot());
      this.binding.logoImage.setOnClickListener(v -> {
         // The banner is removed from layout, not only hidden.
         this.setVisibility(View.GONE);
      });
   }
}
