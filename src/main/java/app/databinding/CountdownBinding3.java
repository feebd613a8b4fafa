/*
 * Maps a countdown layout into the base binding's fields and binds no values, so each pass only
 * clears the dirty flags. mapBindings walks the view tree into 13 slots: slot 0 is the root
 * LinearLayout and slots 1 to 12 are the views listed by id. The constructor hands the slots to
 * the base in its parameter order and then calls invalidateAll, so one pass stays pending until
 * executeBindings clears it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;

public class CountdownBinding3 extends CountdownBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // These slot numbers are the indexes the constructor reads; for example, hours_left_tv in slot
    // 3 becomes hoursLeftText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.label_tv, 1);
    sViewsWithIds.put(R.id.item_container_ll, 2);
    sViewsWithIds.put(R.id.hours_left_tv, 3);
    sViewsWithIds.put(R.id.constraint_helper_hours, 4);
    sViewsWithIds.put(R.id.hours_label_tv, 5);
    sViewsWithIds.put(R.id.minutes_left_tv, 6);
    sViewsWithIds.put(R.id.constraint_helper_minutes, 7);
    sViewsWithIds.put(R.id.minutes_label_tv, 8);
    sViewsWithIds.put(R.id.seconds_left_tv, 9);
    sViewsWithIds.put(R.id.constraint_helper_seconds, 10);
    sViewsWithIds.put(R.id.seconds_label_tv, 11);
    sViewsWithIds.put(R.id.label_watch_full_date, 12);
  }

  public CountdownBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private CountdownBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0 
        , (View) bindings[4]
        , (View) bindings[7]
        , (View) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[12]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 1 marks the pending first pass; hasPendingBindings stays true until executeBindings
      // resets the flags to 0.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variableId and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }
}
