/*
 * Returns the ViewModelStore given by ViewModelStoreUtils for the fragment; UnlinkTvDialogFragment
 * uses it as the store producer of its view model.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequireActivityStoreProvider extends Lambda implements Function0 {

	public final Fragment fragment;

	public RequireActivityStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}



	// Interface method implemented by lambda
	@Override
	public final Object invoke() {
		return ViewModelStoreUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
	}
}
