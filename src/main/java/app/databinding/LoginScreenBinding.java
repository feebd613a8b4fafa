/*
 * Abstract base for the login screen binding. The constructor passes the binding component, root
 * and local field count to ViewDataBinding. It keeps the scroll view, lists, texts, login button,
 * content layout and included toolbar binding as public fields for subclasses and callers to
 * reach.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.widget.LoginButton;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class LoginScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public LoginScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView scrollView, RecyclerView itemsList, TextView titleView, TextView subtitleView, LoginButton loginButton, RecyclerView secondaryList, ConstraintLayout contentLayout, TextView footerView, FrameLayout bottomLayout, AppBarToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.itemsList = itemsList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.loginButton = loginButton;
        this.secondaryList = secondaryList;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Nullable
    public final NestedScrollView scrollView;
    @Nullable
    public final RecyclerView itemsList;
    @NonNull
    public final TextView titleView;
    @Nullable
    public final TextView subtitleView;
    @Nullable
    public final LoginButton loginButton;
    @Nullable
    public final RecyclerView secondaryList;
    @NonNull
    public final ConstraintLayout contentLayout;
    @Nullable
    public final TextView footerView;
    @Nullable
    @Bindable
    public ToolbarUiModel toolbarModel;

    @Nullable
    public final AppBarToolbarBinding toolbarBinding;

    /**
     * Each concrete subclass must supply how a toolbar model is applied.
     */
    public abstract void setToolbar(@Nullable ToolbarUiModel toolbarModel);
}
