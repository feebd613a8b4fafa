package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the wrapped fragment itself as the view model store owner, so the view model is scoped
 * to that fragment.
 */
public final class HostActivityProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public HostActivityProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
