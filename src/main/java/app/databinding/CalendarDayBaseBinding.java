/*
 * Abstract binding for one calendar day cell that holds the day model and a bold flag, each
 * assigned through an abstract setter that a subclass such as CalendarDayItemBinding implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.CalendarDayUiModel;

public abstract class CalendarDayBaseBinding extends ViewDataBinding {

    public CalendarDayBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * May be null; CalendarDayItemBinding unboxes null as not bold.
     */
    public Boolean bold;
    public abstract void setBold(Boolean bold);
    public abstract void setDay(CalendarDayUiModel day);
    public CalendarDayUiModel day;
}
