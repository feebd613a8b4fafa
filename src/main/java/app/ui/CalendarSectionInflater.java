/*
 * Kotlin function-reference object that inflates the calendar section layout through data binding.
 * The fragment hands INSTANCE to its base constructor, which calls invoke with an inflater, an
 * optional parent and an attach flag.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentCalendarSectionBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import lv.lmt.lmtapplication.R;

public final class CalendarSectionInflater extends FunctionReferenceImpl implements Function3 {

	public static final CalendarSectionInflater INSTANCE = new CalendarSectionInflater();

	@Override
	public Object invoke(Object p1, Object p2, Object p3) {
		LayoutInflater inflater = (LayoutInflater)p1;
		ViewGroup layoutContainer = (ViewGroup)p2;
		boolean attachToLayoutContainer = ((Boolean)p3).booleanValue();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
		int initMarker = FragmentCalendarSectionBinding.INIT_MARKER;
		DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
		// Returns the binding for fragment_calendar_section; when the flag is true the root is
		// also added to layoutContainer.
		return (FragmentCalendarSectionBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_section, layoutContainer, attachToLayoutContainer, null);
	}

	public CalendarSectionInflater() {
		// Arity 3 and the signature string describe the referenced inflate method to Kotlin
		// reflection.
		super(3, FragmentCalendarSectionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentCalendarSectionBinding;", 0);
	}
}
