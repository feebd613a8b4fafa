/*
 * Coroutine body that ctaClickListener.onPromotionLinkClicked runs through
 * ClickDebouncer.withDebounce. It opens the promotion link in whatever app handles an ACTION_VIEW
 * intent, started from the owning fragment.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

@DebugMetadata(c = "lv.lmt.straume.mobile.fragment.BaseFragment$ctaClickListener$1$onPromotionLinkClicked$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
public final class CtaPromotionLinkClicked extends SuspendLambda implements Function1<Object, Object> {
    public final BaseFragment baseFragment;
    public final String that;

    public CtaPromotionLinkClicked(BaseFragment baseFragment, String that, Continuation completion) {
        super(1, completion);
        this.baseFragment = baseFragment;
        this.that = that;
    }

    @Override
    public Object invoke(Object o) {
        return new CtaPromotionLinkClicked(this.baseFragment, this.that, (Continuation) o).invokeSuspend(Unit.INSTANCE);
    }

    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        String url = this.that;
        Fragment fragment = this.baseFragment;
        // Open the link externally, prefixing http:// when no http(s) scheme is present
        Intent intent = new Intent("android.intent.action.VIEW");
        // An empty string starts no activity, and the body still returns Unit.
        if (url.length() > 0) {
            boolean isHttp = StringsKt.startsWith(url, "http://", false);
            if (!isHttp && !StringsKt.startsWith(url, "https://", false)) {
                url = Intrinsics.stringPlus("http://", url);
            }
            // The possibly prefixed string is parsed into the intent's data URI just before the
            // activity is started.
            intent.setData(Uri.parse(url));
            fragment.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    public final Continuation create(Continuation completion) {
        return new CtaPromotionLinkClicked(this.baseFragment, this.that, completion);
    }
}
