@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.util

import api.gson.GsonProvider
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.StraumeApiError
import com.google.gson.JsonParseException
import retrofit2.Response

// Reads the first API error from the error body and tags it with the HTTP code and request URL.
fun <T> Response<T>.parseApiError(): StraumeApiError? {
    val gson = GsonProvider.GSON
    val errorBody = errorBody()
    if (errorBody != null) {
        // string() reads the whole error body, which can be consumed only once per response.
        val apiData: ApiData<*>? = try {
            gson.fromJson(errorBody.string(), ApiData::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // Only the first error is used; an empty or unparsable body, or a missing or empty error list, gives null.
        val straumeApiError = apiData?.errors?.firstOrNull()
        if (straumeApiError != null) {
            straumeApiError.httpCode = raw().code
            straumeApiError.location = raw().request.url.toString()
            return straumeApiError
        }
    }
    return null
}
