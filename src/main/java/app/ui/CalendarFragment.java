package app.ui;

import android.content.Context;

import app.databinding.FragmentCalendarSectionBinding;
import kotlin.jvm.functions.Function3;
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;
import widget.CalendarCellView;

/**
 * Base of the live streams page as its observers see it: the calendar section's view model and
 * the stream cell selected in the content list (viewModelFactory; null until a cell is selected).
 */
public abstract class CalendarFragment extends BindingRecyclerFragment<FragmentCalendarSectionBinding> {
    public CalendarCellView viewModelFactory;

    public CalendarFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public abstract CalendarSectionViewModel getPromotionReferrer();

    public final CalendarSectionViewModel getViewModelCompat() {
        return getPromotionReferrer();
    }

    public final Context m0() {
        return requireContext();
    }
}
