/*
 * A coroutine body that reloads the content actions on a fragment's view model. create makes a
 * fresh copy bound to the same fragment for each run. invokeSuspend rethrows a failed incoming
 * result and otherwise calls loadActions, without ever suspending.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Reloads the content actions once the started activity returns.
@DebugMetadata(
        c = "lv.lmt.straume.mobile.fragment.ContentActionFragment$onActivityResult$1",
        f = "ContentActionFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ContentActionRefresher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // This is the fragment whose view model gets reloaded; it is held for as long as the coroutine
    // object lives.
    public final ContentActionFragment fragment;

    public ContentActionRefresher(ContentActionFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ContentActionFragment owner;
        new ContentActionRefresher(owner = fragment, continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        owner.getPromotionReferrer().loadActions();
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The double cast only narrows the generic type of the new copy.
        return (Continuation<Unit>) (Continuation) new ContentActionRefresher(fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows the exception inside a failed Result, so loadActions runs only
        // when the incoming result succeeded.
        kotlin.ResultKt.throwOnFailure(obj);
        fragment.getPromotionReferrer().loadActions();
        return Unit.INSTANCE;
    }
}
