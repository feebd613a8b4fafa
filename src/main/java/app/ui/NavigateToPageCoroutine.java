/*
 * Coroutine body that ctaClickListener.onPageClicked debounces. It opens the single-page
 * destination in the bottom navigation host and passes the page id and title as arguments.
 */
package app.ui;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function1;
import androidx.databinding.ViewDataBinding;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;
import lv.lmt.lmtapplication.R;
import kotlinx.coroutines.BuildersKt;

@DebugMetadata(c = "lv.lmt.straume.mobile.fragment.BaseFragment$navigateToPage$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigateToPageCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final BaseFragment<ViewDataBinding> baseFragment;
    public final String bundle;
    public final String tagId;

    public NavigateToPageCoroutine(BaseFragment<ViewDataBinding> baseFragment, String string2, String string3, Continuation completion) {
        super(1, completion);
        this.baseFragment = baseFragment;
        // The field named bundle holds the page id, and the field named tagId holds the page
        // title, as passed by onPageClicked.
        this.bundle = string2;
        this.tagId = string3;
    }

    @Override
    public Object invoke(Object o) {
        // Creates a copy bound to the continuation and runs it straight away, because the body
        // never suspends.
        return new NavigateToPageCoroutine((BaseFragment<ViewDataBinding>)this.baseFragment, this.bundle, this.tagId, (Continuation)o).invokeSuspend(Unit.INSTANCE);
    }

    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Activity activity = this.baseFragment.requireActivity();
        // Only the bottom_nav_fragment host is tried here; findNavController throws
        // IllegalStateException when it is missing.
        NavController controller = Navigation.findNavController(activity, R.id.bottom_nav_fragment);
        String pageId = this.bundle;
        String pageTitle = this.tagId;
        Pair[] pairArray = new Pair[2];
        // Argument keys are page_id and page_title. The title may be null, because onPageClicked
        // accepts a null title.
        pairArray[0] = new Pair<>("page_id", pageId);
        pairArray[1] = new Pair<>("page_title", pageTitle);
        controller.navigate(R.id.singlePageFragment, BundleKt.bundleOf(pairArray), null);
        return Unit.INSTANCE;
    }

    public final Continuation create(Continuation completion) {
        return new NavigateToPageCoroutine(this.baseFragment, this.bundle, this.tagId, completion);
    }
}
