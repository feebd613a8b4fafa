package lv.lmt.straume.common.api.model.profile

/**
 * An item of a list that is synced with "updated_after" requests: kept by contentId, dropped
 * when the server marks it deleted.
 */
interface UpdatableAfter {
    val contentId: Int
    fun isDeleted(): Boolean
}
