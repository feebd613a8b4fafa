package usecase.config

import lv.lmt.straume.mobile.uimodel.LoginFooterUrlUiModel

/** The FAQ and terms-of-use links shown under the login form. */
interface GetLoginFooterConfigUrl {
    suspend operator fun invoke(): LoginFooterUrlUiModel
}
