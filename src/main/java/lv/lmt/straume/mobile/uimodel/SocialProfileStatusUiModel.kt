/*
 * Pairs the social account boxes with the account limit; both fields can be reassigned.
 */
package lv.lmt.straume.mobile.uimodel

data class SocialProfileStatusUiModel(
    var list: List<SocialProfileStatusBoxUiModel>,
    var maxSocialAccounts: Int
)
