/*
 * Shows text capped at three lines, with a toggle that expands it to full length, and lets the
 * height and expanded flag be saved and restored through State. setText uses the expanded field to
 * choose between the collapsed setup and a plain text swap. The toggle's click handler sets that
 * field and then runs the content description callback.
 */
package lv.lmt.straume.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ExpandableTextBinding;

import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;

import transport.TextPostRunnable;

public final class ExpandableTextView extends LinearLayout {
   public static final int INITIAL_VALUE = 0;
   /**
    * Run after the toggle expands the text, if one is set.
    */
   public ContentDescriptionCallback contentDescriptionCallback;
   public boolean expanded;
   public final ExpandableTextBinding binding;

   public ExpandableTextView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.binding = (ExpandableTextBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_expandable_text, this, true);
      // The toggle expands for good: it hides itself and lifts the line limit.
      this.binding.expandToggleLl.setOnClickListener(v -> {
         this.binding.expandToggleLl.setVisibility(View.GONE);
         this.binding.expandableText.setMaxLines(Integer.MAX_VALUE);
         this.expanded = true;
         if (this.contentDescriptionCallback != null) {
            this.contentDescriptionCallback.run();
         }
      });
   }

   public final void setState(State value) {
      ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
      // The view must already have layout params, because the saved height is written straight
      // into them.
      layoutParams.height = value.height;
      this.setLayoutParams(layoutParams);
      this.expanded = value.expanded;
   }

   public final State getState() {
      int height = this.getHeight();
      View expandToggleLl = this.binding.expandToggleLl;
      // A visible toggle means the text is still collapsed, so
      // expanded is the opposite.
      boolean toggleVisible = expandToggleLl.getVisibility() == View.VISIBLE;
      return new State(height, !toggleVisible);
   }

   public final String getText() {
      return this.binding.expandableText.getText().toString();
   }

   public final void setContentDescriptionCallback(ContentDescriptionCallback callback) {
      this.contentDescriptionCallback = callback;
   }

   public final void setText(String value) {
      if (value == null || value.length() == 0) {
         // Null or empty text hides the whole view instead of showing an empty block.
         DimensionUtils.hide(this);
      } else {
         DimensionUtils.show(this);
         ExpandableTextBinding binding = this.binding;
         // In the collapsed case the toggle is hidden and the text capped at three lines first.
         // Then a TextPostRunnable holding the binding and the text is posted to run later on the
         // UI thread.
         if (!this.expanded) {
            LinearLayout expandToggleLl = binding.expandToggleLl;
            DimensionUtils.hide(expandToggleLl);
            binding.expandableText.setMaxLines(3);
            binding.expandableText.setText(value);
            this.post(new TextPostRunnable(binding, value));
         } else {
            // Once expanded, only the text changes; the line limit and the toggle are left as they
            // are.
            binding.expandableText.setText(value);
         }
      }
   }

   public interface ContentDescriptionCallback {
      void run();
   }

   /**
    * The height in pixels and the expanded flag, as captured by getState and applied by setState.
    */
   public static final class State {
      public final int height;
      public final boolean expanded;

      public State(int height, boolean expanded) {
         this.height = height;
         this.expanded = expanded;
      }
   }
}
