/*
 * Abstract base for a login screen binding. It keeps the included toolbar binding and four text
 * views as public final fields, and declares setters for a toolbar model and a login view model
 * that a subclass implements. The constructor receives the views from that subclass's mapped
 * bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

public abstract class LoginBinding2 extends ViewDataBinding {

    public static final int includeIndex = 0;

    /**
     * Field for the toolbar model; this class declares setToolbarModel but leaves storing the
     * value to the implementation.
     */
    public ToolbarUiModel mToolbarModel;

    // bindings
    public final AppBarToolbarBinding toolbar;
    public final TextView titleText;
    public final AppCompatTextView actionButton;
    public final TextView subtitleText;
    public final TextView footerText;

    public LoginBinding2(final Object bindingComponent,
                         final View root,
                         final int localFieldCount,
                         final Guideline loginHorizontalCenter,
                         final View loginPasswordSeparator,
                         final TextView loginPasswordError,
                         final TextView loginCodeError,
                         final TextView titleText,
                         final AppCompatTextView actionButton,
                         final TextView subtitleText,
                         final TextView footerText,
                         final AppBarToolbarBinding toolbarInclude) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        // toolbarInclude is the binding of an included layout, not a view, so callers reach the
        // toolbar's own views through it.
        this.toolbar = toolbarInclude;
    }

    public abstract void setToolbarModel(final ToolbarUiModel pToolbarModel);

    public abstract void setLoginViewModel(final LoginViewModel pLoginViewModel);
}
