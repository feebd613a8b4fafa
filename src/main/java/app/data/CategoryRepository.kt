package app.data

import app.api.ApiClientProvider
import lv.lmt.straume.common.api.model.Category

class CategoryRepository(
    apiClientProvider: ApiClientProvider
) : BaseRemoteRepository(apiClientProvider) {

    /**
     * Every category, page after page (200 a page) up to the last page the answer names.
     */
    suspend fun getAllCategories(): List<Category> {
        val categories = mutableListOf<Category>()
        var page = 1
        do {
            val answer = getAllCategoriesCoroutine(page, apiClientProvider.getApiClient())
            categories.addAll(answer.data)
            page++
        } while (page <= (answer.meta?.lastPage ?: 0))
        return categories
    }
}
