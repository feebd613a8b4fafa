/*
 * Coroutine body that ctaClickListener.onSectionClicked debounces when the section id is -7, in
 * place of opening the section grid. It navigates to the recording list destination.
 */
package app.ui;

import android.app.Activity;

import androidx.navigation.Navigation;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import lv.lmt.lmtapplication.R;
import kotlinx.coroutines.BuildersKt;

@DebugMetadata(c = "lv.lmt.straume.mobile.fragment.BaseFragment$ctaClickListener$1$onTitleClicked$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
public final class CtaTitleClicked extends SuspendLambda implements Function1<Object, Object> {
    public final BaseFragment that;

    public CtaTitleClicked(BaseFragment that, Continuation completion) {
        super(1, completion);
        this.that = that;
    }

    @Override
    public Object invoke(Object o) {
        // Runs a fresh copy immediately, because invokeSuspend has no suspension points.
        return new CtaTitleClicked(this.that, (Continuation) o).invokeSuspend(Unit.INSTANCE);
    }

    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Navigate to the recordings list in the main navigation host
        Activity activity = this.that.requireActivity();
        // Unlike navigateToGridFragment, this always uses the main_nav_fragment host and passes no
        // argument bundle. findNavController throws IllegalStateException when that host is
        // missing.
        Navigation.findNavController(activity, R.id.main_nav_fragment).navigate(R.id.recodingListFragment, null, null);
        return Unit.INSTANCE;
    }

    public final Continuation create(Continuation completion) {
        return new CtaTitleClicked(this.that, completion);
    }
}
