package app.ui;

import androidx.fragment.app.Fragment;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment it was created with.
 */
public final class FragmentProvider extends Lambda implements Function0 {

	public final Fragment fragment;

	public FragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}



	// Interface method implemented by lambda
	@Override
	public final Object invoke() {
		// Returns the same fragment on every call. ViewModelStoreProvider uses it as the store
		// owner.
		return this.fragment;
	}
}
