/*
 * Keeps three views of a text header layout as final fields: the LinearLayout and its title and
 * subtitle texts. The binding data, root and field count go to ViewDataBinding first. The class
 * declares no variables and no setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class LinearTextBinding extends ViewDataBinding {

    public final static int DEFAULT_INDEX = 0;


    // views
    public final LinearLayout headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public LinearTextBinding(Object dataBinding, View view, int bindingFieldCount,
                                View space, View space2, LinearLayout headerLayout,
                                TextView aro100Text, TextView titleText, TextView description,
                                TextView subtitleText) {
        super(dataBinding, view, bindingFieldCount);

        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

    }

}
