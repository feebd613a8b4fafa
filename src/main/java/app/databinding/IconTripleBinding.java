/*
 * Declares the abstract holder for three image views with no bound variables, stored in final
 * fields by parameter position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTripleBinding extends ViewDataBinding {



    public final ImageView firstIcon;
    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public IconTripleBinding(Object bindingComponent, View localRoot, int localFieldCount, ImageView FirstIcon,
                              ImageView SecondIcon, ImageView ThirdIcon) {
        super(bindingComponent, localRoot, localFieldCount);
        this.firstIcon = FirstIcon;
        this.secondIcon = SecondIcon;
        this.thirdIcon = ThirdIcon;
    }

}
