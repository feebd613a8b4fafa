/*
 * Returns the fragment it was built with. This gives MovieDetailsViewModelStoreOwner the owner
 * whose ViewModelStore scopes MovieDetailsViewModel.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MovieDetailsFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public MovieDetailsFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
