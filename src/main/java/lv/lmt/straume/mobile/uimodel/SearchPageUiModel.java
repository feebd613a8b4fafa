/*
 * Holds a search term and the sections to show for it. When every given section is an algorithm
 * section with the wide layout, a no-content section is put in front of them.
 */
package lv.lmt.straume.mobile.uimodel;



import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.section.AlgorithmSectionUiModel;
import lv.lmt.straume.mobile.uimodel.section.NoContentSectionUiModel;
import lv.lmt.straume.mobile.uimodel.section.SectionUiModel;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPageUiModel {
    private final List<SectionUiModel> sectionUiModelList;
    private final String searchTerm;

    public SearchPageUiModel(String searchTerm, List<? extends SectionUiModel> list) {
        boolean allWide;
        Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
        Intrinsics.checkNotNullParameter(list, "_sectionUiModelList");
        this.searchTerm = searchTerm;
        // An empty list is kept as it is, and no no-content section is added.
        if (!list.isEmpty()) {
            allWide = true;
            if (!list.isEmpty()) {
                Iterator<? extends SectionUiModel> it = list.iterator();
                while (it.hasNext()) {
                    SectionUiModel sectionUiModel = it.next();
                    // The first section that is not an algorithm section, or has a layout other
                    // than WIDE, ends the scan and leaves the list unchanged.
                    if (!(sectionUiModel instanceof AlgorithmSectionUiModel) || ((AlgorithmSectionUiModel) sectionUiModel).getLayout() != Section.Layout.WIDE) {
                        allWide = false;
                        break;
                    }
                }
            }
            // only wide algorithm sections: a no-content section goes in front
            if (allWide) {
                // For example, two wide algorithm sections become three entries with the new
                // no-content section at index 0, while a list that also holds any other kind of
                // section keeps its size.
                list = CollectionsKt.plus(CollectionsKt.listOf(new NoContentSectionUiModel()), list);
            }
        }
        // An unchanged list is stored by reference; only the prepend case builds a new list.
        this.sectionUiModelList = (List<SectionUiModel>) list;
    }

    public final String getSearchTerm() {
        return this.searchTerm;
    }

    public final List<SectionUiModel> getSectionUiModelList() {
        return this.sectionUiModelList;
    }
}
