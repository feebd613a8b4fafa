/*
 * Abstract base for the main navigation layout that exposes the bottom navigation view as a public
 * final field. The concrete subclass passes the views from its mapped bindings to this
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding {

    public static final int includeIndex = 0;

    // bindings
    public final BottomNavigationView navigation;

    public MainNavigationBinding(final Object bindingComponent,
                                 final View root,
                                 final int localFieldCount,
                                 final FragmentContainerView fragmentContainerView,
                                 final BottomNavigationView navigation) {
        super(bindingComponent, root, localFieldCount);
        this.navigation = navigation;
    }
}
