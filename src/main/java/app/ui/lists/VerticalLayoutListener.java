/*
 * Reports a tapped content item to the ctaClickListener of the owning SectionAdapter, passing
 * VERTICAL as the layout. It serves as a one-argument function and returns Unit.
 */
package app.ui.lists;

import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class VerticalLayoutListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SectionAdapter owner;

    public VerticalLayoutListener(SectionAdapter sectionAdapter) {
        super(1);
        this.owner = sectionAdapter;
    }

    @Override
    public Object invoke(Object contentUiModel) {
        ContentUiModel contentUiModel2 = (ContentUiModel) contentUiModel;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentUiModel2, "it");
        // A null item fails the null check before the listener is reached.
        this.owner.ctaClickListener.onContentClicked(contentUiModel2, Section.Layout.VERTICAL);
        return kotlin.Unit.INSTANCE;
    }
}
