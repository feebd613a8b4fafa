package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.o_2;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment itself as the view model owner.
 */
public final class OwnerProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final o_2 fragment;

    public OwnerProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
