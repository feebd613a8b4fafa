/*
 * Singleton function reference that inflates the temporary login menu layout through data binding,
 * in the three-argument form of inflater, parent and attach flag. The fragment passes it to its
 * base class as the factory for its binding.
 */
package lv.lmt.straume.mobile.fragment.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.databinding.LoginBinding3;

import lv.lmt.lmtapplication.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.internal.Intrinsics;

public final class TemporaryLoginMenuInflater extends FunctionReferenceImpl implements Function3 {
    public static final TemporaryLoginMenuInflater INSTANCE = new TemporaryLoginMenuInflater();

    public TemporaryLoginMenuInflater() {
        // The arity of 3 and the name and signature strings describe the referenced inflate method
        // for Kotlin reflection; invoke does not read them.
        super(3, LoginBinding3.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentTemporaryLoginMenuBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attach) {
        LayoutInflater layoutInflater = (LayoutInflater) inflater;
        ViewGroup viewGroup = (ViewGroup) parent;
        // Unboxing the attach flag throws NullPointerException if null is passed.
        boolean attachToParent = (Boolean) attach;
        // Only the inflater is checked; the parent may be null, in which case the view is inflated
        // without a parent.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        androidx.databinding.DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (LoginBinding3) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_temporary_login_menu, viewGroup,
                attachToParent, null);
    }
}
