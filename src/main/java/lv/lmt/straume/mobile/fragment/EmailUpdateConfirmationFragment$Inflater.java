/*
 * A singleton function object that inflates fragment_email_update_confirmation through data
 * binding and returns it as a ToolbarBinding. EmailUpdateConfirmationFragment passes INSTANCE to
 * its BaseFragment constructor as the way to build its view binding.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function3;

import lv.lmt.lmtapplication.R;
import app.databinding.ToolbarBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmailUpdateConfirmationFragment$Inflater extends FunctionReferenceImpl implements Function3 {

    public static final EmailUpdateConfirmationFragment$Inflater INSTANCE = new EmailUpdateConfirmationFragment$Inflater();

    public EmailUpdateConfirmationFragment$Inflater() {
        // Arity 3 matches invoke's parameters: the inflater, the parent view group and the
        // attach-to-parent flag.
        super(3, ToolbarBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentEmailUpdateConfirmationBinding;", 0);
    }

    @Override // app.function.Function3
    public Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        // The attach flag arrives boxed, and unboxing a null Boolean throws NullPointerException.
        boolean z = (Boolean) o2;
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast throws ClassCastException if the layout's generated binding is not a
        // ToolbarBinding.
        return (ToolbarBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_email_update_confirmation, viewGroup, z, null);
    }
}
