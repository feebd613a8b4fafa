package app.ui.lists;

/**
 * Two-argument callback that passes a page id and page title on to the owner's onPageClick.
 */
public final class PageSelectListener extends wd.j_2 implements vd.p_2 {
    public final SectionAdapter owner;

    public PageSelectListener(SectionAdapter sectionAdapter) {
        super(2);
        this.owner = sectionAdapter;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        x.e_2.g(str, "pageId");
        x.e_2.g(str2, "pageTitle");
        this.owner.ctaClickListener.onPageClick(str, str2);
        return ld.m_2.a;
    }

}
