/*
 * Binds a layout whose root is itself a TextView and shows a title string in it. setTitle stores
 * the text and sets bit 0x1, and invalidateAll sets 0x2. executeBindings writes the text whenever
 * either bit is present.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.lmt.lmtapplication.R;

public class TextBinding extends TextItemBinding  {
  public final android.widget.TextView titleText;
  public long dirtyFlags = -1L;

  public TextBinding(DataBindingComponent bindingComponent, View root) {
    // With no id table the array has a single slot: the root TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }
  private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.titleText = (android.widget.TextView) bindings[0];
    // Clears the plain tag on the root; the binding itself is stored under the separate
    // dataBinding key next.
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String title = this.title;
    // Example: setTitle("Hi") leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the TextView
    // gets "Hi". After invalidateAll (0x2), it gets whatever title holds, including null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, title);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 12 is accepted. Other ids return false, and a value under id 12 that is not a String
    // fails the cast.
    if (12 == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
