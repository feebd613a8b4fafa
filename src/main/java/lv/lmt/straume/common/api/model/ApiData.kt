package lv.lmt.straume.common.api.model

/**
 * Envelope of most API answers: the payload under "data", paging under "meta" and, on failure,
 * the "errors" list.
 */
data class ApiData<out T>(
    val data: T,
    val meta: Meta? = null,
    val errors: List<StraumeApiError>? = null
) {
    data class Meta(
        val currentPage: Int? = null,
        val lastPage: Int? = null,
        val total: Int? = null,
        val tags: List<Tag>? = null
    )
}
