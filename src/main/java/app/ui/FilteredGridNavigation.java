/*
 * Suspend block that opens the filtered grid screen for one tag: it finds the NavController of the
 * bottom navigation host in the fragment's activity and navigates to filteredGridFragment with the
 * tag id under the key tagId.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import lv.lmt.lmtapplication.R;

/** Navigates to the filtered grid for the clicked tag. */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.fragment.PageFragment$onViewCreated$4$1", f = "PageFragment.kt", l = {}, m = "invokeSuspend")
public final class FilteredGridNavigation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final PageFragment fragment;
    public final int tagId;

    @Override
    public Object invoke(Object obj) {
        // Each invocation builds a fresh instance bound to the given continuation and runs its
        // body straight away, so the stored fragment and tag id are the only state carried between
        // runs.
        return new FilteredGridNavigation(this.fragment, this.tagId, (kotlin.coroutines.Continuation) obj).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // requireActivity throws if the fragment is not attached, and findNavController throws if
        // that id has no navigation host.
        NavController controller = Navigation.findNavController(this.fragment.requireActivity(), R.id.bottom_nav_fragment);
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("tagId", new Integer(this.tagId)));
        controller.navigate(R.id.filteredGridFragment, bundle, null);
        return kotlin.Unit.INSTANCE;
    }

    public FilteredGridNavigation(PageFragment fragment, int i, kotlin.coroutines.Continuation<? super FilteredGridNavigation> continuation) {
        super(1, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
        this.tagId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new FilteredGridNavigation(this.fragment, this.tagId, (kotlin.coroutines.Continuation) continuation);
    }
}
