/*
 * A two-argument function that casts its inputs to a page id and a page title, checks both for
 * null, and passes them to the owning SectionAdapter's ctaClickListener.onPageClicked.
 */
package app.ui.lists;

public final class PageSelectListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SectionAdapter owner;

    public PageSelectListener(SectionAdapter sectionAdapter) {
        super(2);
        this.owner = sectionAdapter;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "pageId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "pageTitle");
        this.owner.ctaClickListener.onPageClicked(str, str2);
        return kotlin.Unit.INSTANCE;
    }

}
