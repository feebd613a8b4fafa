/*
 * Base for a tabbed screen binding that exposes a FrameLayout, a title TextView, a TabLayout and a
 * ViewPager as final fields set once by the constructor. The binding only holds these views. It
 * does not connect the TabLayout to the ViewPager, and it declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBindingBase extends ViewDataBinding {
  public TabsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TextView titleText, Guideline startGuideline, Guideline centerGuideline,
      Guideline endGuideline, ImageView logo, Guideline topGuideline, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public final FrameLayout frameLayout;

  public final TextView titleText;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public static final int DEFAULT_FLAG = 0;
}
