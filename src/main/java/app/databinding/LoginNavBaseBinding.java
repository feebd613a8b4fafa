/*
 * Holds the login screen's views for a subclass that maps them from the layout: the navigation
 * host for the login fragments, the loading bar, the container for the unreachable-API screen and
 * the no-connection view. The constructor only stores the references it is given and binds
 * nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lv.lmt.straume.mobile.view.NoConnectionView;

/**
 * Base for the login screen: the login navigation host, the loading bar, the unreachable-API container and the no-connection view.
 */
public abstract class LoginNavBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout apiUnreachableFragmentContainer;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final FragmentContainerView loginNavFragment;
    @NonNull
    public final NoConnectionView noConnectionView;

    public LoginNavBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout apiUnreachableFragmentContainer, ProgressBar loadingProgressBar, FragmentContainerView loginNavFragment, NoConnectionView noConnectionView) {
        super(bindingComponent, root, localFieldCount);
        this.apiUnreachableFragmentContainer = apiUnreachableFragmentContainer;
        this.loadingProgressBar = loadingProgressBar;
        this.loginNavFragment = loginNavFragment;
        this.noConnectionView = noConnectionView;
    }
}
