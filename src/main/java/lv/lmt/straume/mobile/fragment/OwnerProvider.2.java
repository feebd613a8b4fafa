package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import app.util3.j_2;

/**
 * Returns the fragment itself as owner, scoping view models to the fragment.
 */
public final class OwnerProvider extends j_2 implements vd.a_2 {
    public final Fragment fragment;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
