/*
 * Holds the views of a three-field text input form with a title, an error text and an included
 * toolbar binding, and declares setToolbarModel for a subclass. The constructor stores its
 * firstName, lastName and phone arguments as the first, second and third input and layout fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

abstract public class TextInputFormBinding extends ViewDataBinding {

    public final static int DEFAULT_INDEX = 0;


    // variables
    public ToolbarUiModel toolbarModel;


    // views
    public final AppCompatTextView titleText;

    public final TextInputEditText firstInput;

    public final TextInputLayout firstInputLayout;

    public final TextInputEditText secondInput;

    public final TextInputLayout secondInputLayout;

    public final TextInputEditText thirdInput;

    public final TextInputLayout thirdInputLayout;

    public final TextView errorText;

    /**
     * The included toolbar layout, kept as its own ViewDataBinding.
     */
    public final AppBarToolbarBinding toolbarBinding;

    public TextInputFormBinding(Object dataBinding, View view, int bindingFieldCount,
                                   AppCompatTextView titleText, TextInputEditText firstNameInput,
                                   TextInputLayout firstNameLayout, Guideline inputGuideline,
                                   TextInputEditText lastNameInput, TextInputLayout lastNameLayout,
                                   TextInputEditText phoneInput, TextInputLayout phoneLayout,
                                   TextView errorText, AppBarToolbarBinding toolbarBinding) {
        super(dataBinding, view, bindingFieldCount);

        this.titleText = titleText;
        this.firstInput = firstNameInput;
        this.firstInputLayout = firstNameLayout;
        this.secondInput = lastNameInput;
        this.secondInputLayout = lastNameLayout;
        this.thirdInput = phoneInput;
        this.thirdInputLayout = phoneLayout;
        this.errorText = errorText;
        this.toolbarBinding = toolbarBinding;

    }

    /**
     * Subclasses decide how toolbarModel reaches toolbarBinding.
     */
    public abstract void setToolbarModel(ToolbarUiModel toolbarModel);

}
