package app.ui;

import androidx.fragment.app.Fragment;

/** Supplies the fragment that owns the view model store. */
public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        // Returns the same fragment on every call, making it its own view model store owner.
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
