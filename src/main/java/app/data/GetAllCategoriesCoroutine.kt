/*
 * Forwards offset and a fixed 200 to the main API's getCategories.
 */
package app.data

import app.api.ApiClient

suspend fun getAllCategoriesCoroutine(offset: Int, source: ApiClient) =
    source.mainApi.getCategories(offset, 200)
