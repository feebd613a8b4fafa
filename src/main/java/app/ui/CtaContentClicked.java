/*
 * Coroutine body that BaseFragment's ctaClickListener hands to ClickDebouncer.withDebounce when
 * content is clicked. When it runs, it calls navigateToContent with the stored content model and
 * section layout, and that call posts a NavigationEvent to the AppStatusViewModel.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import kotlinx.coroutines.BuildersKt;

@DebugMetadata(c = "lv.lmt.straume.mobile.fragment.BaseFragment$ctaClickListener$1$onContentClicked$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
public final class CtaContentClicked extends SuspendLambda implements Function1<Object, Object> {
    public final BaseFragment baseFragment;
    public final Section.Layout layout;
    public final ContentUiModel that;

    // The parameter order is content model, then layout, which differs from the field order.
    public CtaContentClicked(BaseFragment baseFragment, ContentUiModel that, Section.Layout layout, Continuation completion) {
        super(1, completion);
        this.baseFragment = baseFragment;
        this.that = that;
        this.layout = layout;
    }

    public final Continuation create(Continuation completion) {
        return new CtaContentClicked(this.baseFragment, this.that, this.layout, completion);
    }

    @Override
    public Object invoke(Object o) {
        // Builds a fresh copy bound to the given continuation and runs its body at once, because
        // the body never suspends.
        return new CtaContentClicked(this.baseFragment, this.that, this.layout, (Continuation) o).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any navigation.
        kotlin.ResultKt.throwOnFailure(result);
        this.baseFragment.navigateToContent(this.that, this.layout);
        return Unit.INSTANCE;
    }
}
