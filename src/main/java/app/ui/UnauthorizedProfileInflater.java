/*
 * Kotlin function-reference object that inflates the unauthorized profile layout through data
 * binding; UnauthorizedProfileFragment passes INSTANCE to its base constructor, which calls invoke
 * with an inflater, a parent and an attach flag.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.UnauthorizedBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import lv.lmt.lmtapplication.R;

public final class UnauthorizedProfileInflater extends FunctionReference implements Function3 {

	public static final UnauthorizedProfileInflater INSTANCE = new UnauthorizedProfileInflater();

	@Override
	public Object invoke(Object p1, Object p2, Object p3) {
		LayoutInflater inflater = (LayoutInflater)p1;
		ViewGroup layoutContainer = (ViewGroup)p2;
		// The attach flag must be non-null; a null value throws when unboxed.
		boolean attachToLayoutContainer = ((Boolean)p3).booleanValue();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
		DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
		// Returns the binding; when the flag is true the root is also added to layoutContainer.
		return (UnauthorizedBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_unauthorized_profile, layoutContainer, attachToLayoutContainer, null);
	}

	public UnauthorizedProfileInflater() {
		// NO_RECEIVER marks the referenced inflate as a static method; arity 3 matches the three
		// invoke arguments.
		super(3, FunctionReference.NO_RECEIVER, UnauthorizedBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentUnauthorizedProfileBinding;", 0);
	}
}
