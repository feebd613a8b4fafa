/*
 * Carries an access check outcome: a status, missing rights defaulting to empty, and an optional
 * intent code.
 */
package lv.lmt.straume.common.model

import lv.lmt.straume.common.model.AccessRightsCheckResult.Status

data class AccessRightsCheckResult (
    val status: Status,
    val missingAccessRights: List<String> = emptyList(),
    val specialIntent: Int? = null
) {
    companion object {
        const val RECORD_INTENT = 1
    }

    /**
     * Any status other than NO_ERRORS, including enum values added later, counts as a restriction.
     */
    fun hasRestrictions(): Boolean {
        return status != Status.NO_ERRORS
    }

    enum class Status {
        NO_ERRORS,
        COUNTRY,
        OPERATOR,
        SCOPE,
        AUTHORIZATION,
        SUBSCRIPTION,
        TV_PACK,
        ARCHIVE
    }
}
