/*
 * Wraps the data-binding inflate call for fragment_email_update as a three-argument Kotlin
 * function, so one shared instance can be given to BaseFragment to build the view's
 * EmailInputBinding.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.lmtapplication.R;
import app.databinding.EmailInputBinding;

public final class EmailUpdateBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final EmailUpdateBindingInflater INSTANCE = new EmailUpdateBindingInflater();

    @Override
    public Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        // The boxed Boolean is unboxed here, so a null third argument throws NullPointerException.
        boolean attachToParent = (Boolean) attachArg;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return (EmailInputBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_email_update,
                parent, attachToParent, null);
    }

    public EmailUpdateBindingInflater() {
        // Arity, owner class, name and JVM signature are function-reference metadata that describe
        // the referenced inflate function; invoke does not read them.
        super(3, EmailInputBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentEmailUpdateBinding;", 0);
    }
}
