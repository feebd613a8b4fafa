/*
 * Pairs the FAQ and roles URLs as one immutable value with data-class equality and copy.
 */
package lv.lmt.straume.mobile.uimodel

data class LoginFooterUrlUiModel(
        val faqUrl: String,
        val rolesUrl: String
)
