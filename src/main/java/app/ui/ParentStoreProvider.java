/*
 * Supplies the hosting activity's default ViewModel factory; UnlinkTvDialogFragment uses it as the
 * factory producer for its view model.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentStoreProvider extends Lambda implements Function0 {

	public final Fragment fragment;

	public ParentStoreProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}



	// Interface method implemented by lambda
	@Override
	public final Object invoke() {
		// requireActivity throws when the fragment is not attached, so this may only be called
		// while it is attached.
		return fragment.requireActivity().getDefaultViewModelProviderFactory();
	}
}
