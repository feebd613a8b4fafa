/*
 * A throwable carrying the content id, title and access-rights check result.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.model.AccessRightsCheckResult

data class ContentAccessRightsCheckError(
  var contentId: Int,
  var title: String,
  var accessRightsCheckResult: AccessRightsCheckResult
): Throwable()
