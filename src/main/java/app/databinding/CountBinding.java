/*
 * Abstract binding base that holds a nullable Integer count with an abstract setter, plus a static
 * int constant fixed at zero in a static initializer.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CountBinding extends ViewDataBinding {
    public static final int defaultValue;
    public Integer count;

    static {
        defaultValue = 0;
    }

    public CountBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCount(Integer count);
}
