/*
 * Wraps the single boolean result of an email check.
 */
package lv.lmt.straume.common.api.model

data class CheckEmailResponse(
    var value: Boolean
)
