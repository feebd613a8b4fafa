/*
 * Binds a CalendarDayUiModel and a bold flag to a LinearLayout cell holding one TextView. Each
 * setter stores its value, marks a dirty bit and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock and recomputes only the view properties that depend on the
 * changed inputs: background, title and colour from the day, and typeface and selected state from
 * the bold flag. Clicks on the cell go through a ClickDispatcher back into onClick, which forwards
 * them to the current day model.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import callback.ClickDispatcher;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.CalendarDayUiModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;

public class CalendarDayItemBinding extends CalendarDayBaseBinding implements ClickDispatcher.ClickListener {

    // bit 0: day changed, bit 1: bold changed, bit 2: initial binding pending
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    /**
     * Created once in the constructor and attached to the cell only during the initial binding, so
     * it survives later rebinds.
     */
    public final View.OnClickListener mCallback1;

    public CalendarDayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the two bound views into an array indexed by slot: the root
        // LinearLayout in 0 and the day TextView in 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private CalendarDayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the layout used to mark this view for binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickDispatcher(this, 1);
        // Sets only the initial-binding bit. The rebind it requests runs executeBindings, which on
        // that pass attaches the click listener and fills every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and resetting under the lock means a setter call made while the views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarDayUiModel day = this.day;
        Boolean bold = this.bold;
        // Bit 0 or bit 2 means the day changed or this is the first pass.
        long dayDirty = dirtyFlags & 0x5L;
        int textColor = 0;
        boolean dayActive;
        Drawable background;
        String dayTitle;

        if (dayDirty != 0) {
            int dayOffset;
            // A null day renders as an inactive day with no title and offset 0, so it gets the
            // today background.
            if (day != null) {
                dayOffset = day.getOffset();
                dayActive = day.getActive();
                dayTitle = day.getTitle();
            } else {
                dayTitle = null;
                dayOffset = 0;
                dayActive = false;
            }
            if (dayDirty != 0) {
                if (dayActive) {
                    // Bit 0x40 marks an active day; it is read below to decide whether the holiday
                    // colour must be looked up.
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // an offset of 0 marks today
            boolean isToday = dayOffset == 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if (isToday) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // For example, offset 0 picks background_calendar_today and offset 3 picks
            // text_background.
            int backgroundRes = isToday ? R.drawable.background_calendar_today : R.drawable.text_background;
            background = AppCompatResources.getDrawable(this.mboundView0.getContext(), backgroundRes);
        } else {
            background = null;
            dayTitle = null;
            dayActive = false;
        }
        // Typeface style: 1 is bold, 0 is normal
        int typefaceStyle;
        // Runs when bold changed or on the first pass; safeUnbox turns a null Boolean into false,
        // so a null bold gives style 0.
        if ((dirtyFlags & 0x6L) != 0) {
            typefaceStyle = ViewDataBinding.safeUnbox(bold) ? 1 : 0;
        } else {
            typefaceStyle = 0;
        }
        long activeFlag = dirtyFlags & 0x40L;
        int activeTextColor;
        // Only an active day needs the holiday lookup, which gives red for a holiday and white
        // otherwise.
        if (activeFlag != 0) {
            boolean dayHoliday;
            if (day != null) {
                dayHoliday = day.getHoliday();
            } else {
                dayHoliday = false;
            }
            if (activeFlag != 0) {
                if (dayHoliday) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            int colorRes = dayHoliday ? R.color.holidayRed : R.color.cl_white;
            activeTextColor = ViewDataBinding.getColorFromResource(this.mboundView1, colorRes);
        } else {
            activeTextColor = 0;
        }
        long dayChanged = dirtyFlags & 0x5L;
        if (dayChanged != 0) {
            // Inactive days always use dark grey whatever their holiday flag, so an inactive
            // holiday still shows grey.
            textColor = !dayActive ? ViewDataBinding.getColorFromResource(this.mboundView1, R.color.textDarkGrey) : activeTextColor;
        }
        // The click listener is attached only on the initial pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Bold also drives the cell's selected state, so a bold day is shown as selected.
            ViewBindings.setViewSelected(this.mboundView0, typefaceStyle != 0);
            TextView textView = this.mboundView1;
            Intrinsics.checkNotNull(textView, "textView");
            textView.setTypeface(null, typefaceStyle);
        }
        // When only bold changed, these day-derived locals hold their defaults, and this check
        // keeps them from being applied.
        if (dayChanged != 0) {
            this.mboundView0.setBackground(background);
            TextViewBindingAdapter.setText(this.mboundView1, dayTitle);
            this.mboundView1.setTextColor(textColor);
        }
    }

    @Override
    public void setDay(CalendarDayUiModel day) {
        this.day = day;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 31 is the binding id of the day variable, matched in setVariable.
        notifyPropertyChanged(31);
        requestRebind();
    }
    @Override
    public void setBold(Boolean bold) {
        this.bold = bold;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 24 is the binding id of the bold variable, matched in setVariable.
        notifyPropertyChanged(24);
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits 0 and 1, which loses nothing: bit 2 is in both masks
                // that executeBindings tests, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void onClick(int id, View view) {
        // localize the variable for thread safety
        CalendarDayUiModel day = this.day;
        if (day != null) {
            // Clicks on a cell with no day model are ignored.
            day.onClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the two known ids; a value of the wrong type throws
        // ClassCastException at the cast.
        if (31 == variableId) {
            setDay((CalendarDayUiModel) variable);
        } else if (24 == variableId) {
            setBold((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
