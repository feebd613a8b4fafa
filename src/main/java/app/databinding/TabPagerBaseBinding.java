/*
 * Base type holding a ViewPager and a TabLayout from the subclass. getPagerPromo and getLayoutDots
 * return these same two fields under other names.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
  public final ViewPager viewPager;

  public final TabLayout tabLayout;

  public TabPagerBaseBinding(Object bindingComponent, View root, int localFieldCount, ViewPager viewPager,
      TabLayout tabLayout) {
    super(bindingComponent, root, localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  public ViewPager getPagerPromo() {
    return viewPager;
  }

  public TabLayout getLayoutDots() {
    return tabLayout;
  }
}
