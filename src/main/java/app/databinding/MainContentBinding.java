/*
 * Holds the main screen's views: the root frame, the content layout, a progress bar, and the views
 * shown for a new pack and for no connection. The constructor passes the binding data to
 * ViewDataBinding and keeps these views in final fields.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lv.lmt.straume.mobile.view.NewPackAddedView;
import lv.lmt.straume.mobile.view.NoConnectionView;

abstract public class MainContentBinding extends ViewDataBinding {


    // views
    public final FrameLayout rootFrame;

    public final ConstraintLayout contentLayout;

    public final ProgressBar progressBar;

    public final NewPackAddedView newPackView;

    public final NoConnectionView noConnectionView;

    /**
     * Arguments arrive in layout order, and their names differ from the field names:
     * fragmentContainer is stored as rootFrame.
     */
    public MainContentBinding(Object dataBinding, View view, int bindingFieldCount,
                                 FrameLayout fragmentContainer, ConstraintLayout contentLayout,
                                 ProgressBar progressBar, FragmentContainerView nav_host_fragment,
                                 NewPackAddedView newPackView, NoConnectionView noConnectionView) {
        super(dataBinding, view, bindingFieldCount);

        this.rootFrame = fragmentContainer;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.newPackView = newPackView;
        this.noConnectionView = noConnectionView;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
