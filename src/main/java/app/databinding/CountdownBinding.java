/*
 * Holds the views of a countdown screen that has an included toolbar binding, and declares
 * setToolbarModel for a subclass to apply a ToolbarUiModel. The constructor stores its description
 * and nextButton arguments as subtitleText and actionButton, so callers reach them under those
 * names.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.view.LimitReachedCountdownView;

abstract public class CountdownBinding extends ViewDataBinding {

    public final static int DEFAULT_INDEX = 0;


    // variables
    public ToolbarUiModel toolbarModel;


    // views
    public final LimitReachedCountdownView countdownView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * The included toolbar layout, kept as its own ViewDataBinding rather than as a plain view.
     */
    public final AppBarToolbarBinding toolbarBinding;

    public final Button actionButton;

    public CountdownBinding(Object dataBinding, View view, int bindingFieldCount,
                               LimitReachedCountdownView countdownView, TextView titleText,
                               TextView description, AppBarToolbarBinding toolbarBinding,
                               Button nextButton) {
        super(dataBinding, view, bindingFieldCount);

        this.countdownView = countdownView;
        this.titleText = titleText;
        this.subtitleText = description;
        this.toolbarBinding = toolbarBinding;
        this.actionButton = nextButton;

    }

    /**
     * Left to the concrete binding, which decides how toolbarModel reaches the toolbar.
     */
    public abstract void setToolbarModel(ToolbarUiModel toolbarModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
