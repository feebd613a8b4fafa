/*
 * Abstract binding for a tabbed slider layout holding a view pager, a tab layout and a title text
 * as public final fields. A static inflate creates it from the section_algorithm_slider layout,
 * and three getters return the same fields under other names.
 */
package app.databinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import lv.lmt.lmtapplication.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {

    public static final int includeIndex = 0;

    // bindings
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final TextView titleText;

    public TabsBinding(final Object bindingComponent,
                       final View root,
                       final int localFieldCount,
                       final ViewPager viewPager,
                       final TabLayout tabLayout,
                       final TextView tabsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleText = tabsTitle;
    }

    /**
     * DataBindingUtil.inflate infers its return type, so the binding generated for this layout
     * must be a TabsBinding, or the assignment fails with ClassCastException.
     */
    public static TabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.section_algorithm_slider, root, attachToRoot);
    }

    /**
     * Returns titleText, which the constructor filled from the tabsTitle argument.
     */
    public TextView getTitleTv() {
        return titleText;
    }

    public ViewPager getSliderPager() {
        return viewPager;
    }

    public TabLayout getPagerTabLayout() {
        return tabLayout;
    }
}
