/*
 * Wraps inflation of R.layout.fragment_empty_page as a three-argument Kotlin function object.
 * EmptyPageFragment hands the shared instance to its base class, which calls it to create a
 * TextPairBinding.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import app.databinding.TextPairBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import lv.lmt.lmtapplication.R;

public final class EmptyPageBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final EmptyPageBindingInflater instance = new EmptyPageBindingInflater();

    public EmptyPageBindingInflater() {
        // The arguments are function-reference metadata: arity 3, owner class, name and JVM
        // signature. invoke does not read them.
        super(0x3, TextPairBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentEmptyPageBinding;", 0);
    }

    @Override  // kotlin.jvm.functions.Function3
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Generic entry point: it casts the arguments and unboxes the flag, then delegates to the
        // typed overload. Arguments of the wrong type throw ClassCastException.
        return this.invoke(((LayoutInflater)inflater), ((ViewGroup)parent), ((Boolean)attachToParent).booleanValue());
    }

    public final TextPairBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes a null binding component, so the default data binding component is used.
        return (TextPairBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_empty_page, viewGroup, attachToParent, null);
    }
}
