/*
 * Fetches a page's sections, treating null as empty, and sets mutableLoading only when some
 * section is a CalendarSection.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.common.api.model.section.CalendarSection
import lv.lmt.straume.mobile.viewmodel.PageWrapperViewModel

internal suspend fun PageWrapperViewModel.loadPage(pageId: String) {
    val pageSections = contentRepository.getPageSections(pageId).orEmpty()
    mutableLoading.value = pageSections.any { it is CalendarSection }
    loadingState.value = false
}
