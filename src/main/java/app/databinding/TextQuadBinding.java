/*
 * Declares the abstract holder for four text views with no bound variables. The constructor stores
 * them in final fields by parameter position, so the first argument becomes firstText, and so on
 * through fourthText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextQuadBinding extends ViewDataBinding {



    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public TextQuadBinding(Object bindingComponent, View localRoot, int localFieldCount, TextView FirstText,
                            TextView SecondText, TextView ThirdText, TextView FourthText) {
        super(bindingComponent, localRoot, localFieldCount);
        this.firstText = FirstText;
        this.secondText = SecondText;
        this.thirdText = ThirdText;
        this.fourthText = FourthText;
    }

}
