/*
 * Holds the views of a PIN entry screen (the title, PIN field, error text, progress bar and resend
 * text) plus a toolbar model field whose setter a subclass implements. The constructor also stores
 * each kept view under a second name, so one object can be reached through two or three fields.
 * For example, input, codeInput and pinEntry are one PinEntryEditText.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class PinEntryBinding extends ViewDataBinding {
    public static final int ZERO;
    public ToolbarUiModel mToolbar;
    public final TextView titleView;
    public final PinEntryEditText pinEntry;
    public final ConstraintLayout pinLayout;
    public final TextView errorView;
    public final ProgressBar progressBar;
    public final TextView resendView;
    public final ConstraintLayout contentLayout;
    // The merge accounts screen's views under their own names (MergeAccountsBinding passes its
    // views into the slots above in the order of its generated fields).
    public static final int INIT_MARKER = 0;
    /**
     * Each of these is final and is assigned in the constructor from the same argument as a field
     * above, never from a parameter of its own.
     */
    public final TextView doneButton;
    public final PinEntryEditText input;
    public final PinEntryEditText codeInput;
    public final ConstraintLayout codeInputCl;
    public final TextView confirmButton;
    public final ProgressBar loadingProgressBar;
    public final TextView scanButton;
    public final ConstraintLayout successCl;

    static {
        ZERO = 0;
    }

    public PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , PinEntryEditText pinEntry
        , ConstraintLayout pinLayout
        , TextView errorView
        , View otherView
        , TextView label1
        , TextView label2
        , TextView label3
        , TextView label4
        , TextView label5
        , ProgressBar progressBar
        , TextView resendView
        , ConstraintLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.pinEntry = pinEntry;
        this.pinLayout = pinLayout;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.resendView = resendView;
        this.contentLayout = contentLayout;
        // These copy references, so no view is duplicated: text set through confirmButton appears
        // on errorView, and hiding successCl hides contentLayout.
        this.doneButton = titleView;
        this.input = pinEntry;
        this.codeInput = pinEntry;
        this.codeInputCl = pinLayout;
        this.confirmButton = errorView;
        this.loadingProgressBar = progressBar;
        this.scanButton = resendView;
        this.successCl = contentLayout;
    }
    public abstract void setToolbar(ToolbarUiModel toolbar);
}
