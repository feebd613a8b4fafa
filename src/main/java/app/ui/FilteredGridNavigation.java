package app.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import lv.lmt.lmtapplication.R;

/** Navigates to the filtered grid for the clicked tag. */
@qd.e_2(c = "lv.lmt.straume.mobile.fragment.PageFragment$onViewCreated$4$1", f = "PageFragment.kt", l = {}, m = "invokeSuspend")
public final class FilteredGridNavigation extends qd.h_2 implements vd.l_2 {
    public final PageFragment fragment;
    public final int tagId;

    @Override
    public Object invoke(Object obj) {
        // Each call builds a fresh instance bound to the given continuation and runs its body at
        // once.
        return new FilteredGridNavigation(this.fragment, this.tagId, (od.d_2) obj).invokeSuspend(ld.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.e_2.z(obj);
        // The controller is looked up from the bottom_nav_fragment view, not from this fragment's
        // own nav host.
        NavController controller = Navigation.findNavController(this.fragment.l0(), R.id.bottom_nav_fragment);
        Bundle bundle = d.c_2.a(new ld.g_2<>("tagId", new Integer(this.tagId)));
        // No nav options are passed, so no custom animations or pop behaviour apply to this
        // navigation.
        controller.navigate(R.id.filteredGridFragment, bundle, null);
        return ld.m_2.a;
    }

    public FilteredGridNavigation(PageFragment fragment, int i, od.d_2<? super FilteredGridNavigation> continuation) {
        super(1, (od.d_2) continuation);
        this.fragment = fragment;
        this.tagId = i;
    }

    @Override
    public final od.d_2<ld.m_2> create(od.d_2<?> continuation) {
        return (od.d_2<ld.m_2>) (od.d_2) new FilteredGridNavigation(this.fragment, this.tagId, (od.d_2) continuation);
    }
}
