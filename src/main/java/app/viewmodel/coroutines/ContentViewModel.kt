/*
 * Abstract base view model that keeps content in LiveData and asks accessRightsChecker whether
 * that content is restricted. Subclasses and helper classes write the mutable fields, and
 * observers read the read-only views. The access checks suspend, so they must run in a coroutine.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.call.unwrap
import content.usecase.GetContentUseCase
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.model.AccessRightsCheckResult
import ui.AnalyticsTracker
import viewmodel.ReferrerScreen

abstract class ContentViewModel(
    val accessRightsChecker: AnalyticsTracker,
    val contentRepository: GetContentUseCase
) : ReferrerScreen() {

    /**
     * Writable source of content. The default argument of checkAccessRights reads its current
     * value, so it must be set before a check made with no arguments.
     */
    val mutableContent = MutableLiveData<Content>()
    @JvmField
    val content: LiveData<Content> = mutableContent

    /**
     * Returns the same object as the content field, for callers that use a getter.
     */
    fun getContent(): LiveData<Content> = content

    val mutableRestrictedContent = MutableLiveData<Content>()
    val restrictedContent: LiveData<Content> = mutableRestrictedContent

    val mutableSelectedContent = MutableLiveData<Content>()
    @JvmField val selectedContent: LiveData<Content> = mutableSelectedContent

    suspend fun checkAccessRights(
        content: Content? = mutableContent.value,
        origin: String? = null
    ): AccessRightsCheckResult {
        // Without content (or without a check result) there is nothing to restrict
        return content?.let { it ->
            accessRightsChecker.checkAccessRights(
                accessRights = it.accessRights,
                origin = origin ?: it.type
            )
        } ?: AccessRightsCheckResult(AccessRightsCheckResult.Status.NO_ERRORS)
    }

    /**
     * Loads content by id with an empty list, unwraps the result and checks it. A null result
     * gives NO_ERRORS.
     */
    suspend fun checkAccessRightsById(id: Int): AccessRightsCheckResult =
        checkAccessRights(contentRepository(id, emptyList()).unwrap() as Content?)

    suspend fun getRestrictionMessageResourceOrNull(content: Content?): Int? {
        // Null content gives null, which callers treat as no restriction message.
        return content?.let { c ->
            accessRightsChecker.getRestrictionMessageResource(c.accessRights)
        }
    }
}
