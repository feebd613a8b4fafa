/*
 * Filtered content answer: a Content list in data, paging in ApiData.Meta.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.Content

data class ApiDataFilteredContent(
    val data: List<Content>,
    val meta: ApiData.Meta? = null
)
