package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the captured fragment on every call, so a view model built from it is scoped to that
 * fragment.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final /* synthetic */ Fragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
