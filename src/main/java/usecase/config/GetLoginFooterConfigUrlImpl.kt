/*
 * Builds the login footer's FAQ and roles links from stored settings, putting a built-in link in
 * place of each one that is null or empty.
 */
package usecase.config

import app.data.SettingsRepository
import lv.lmt.straume.mobile.uimodel.LoginFooterUrlUiModel

class GetLoginFooterConfigUrlImpl(
    private val settingsRepository: SettingsRepository
) : GetLoginFooterConfigUrl {
    override suspend fun invoke(): LoginFooterUrlUiModel {

        // Each link falls back on its own, so a missing FAQ setting leaves a stored roles link in
        // use.
        var url_FAQ = settingsRepository.getSettings().url_faq
        if (url_FAQ.isNullOrEmpty()) {
            //default value
            url_FAQ = "https://portal.example/lv-biezak-uzdotie-jautajumi"
        }

        var url_roles = settingsRepository.getSettings().url_roles
        if (url_roles.isNullOrEmpty()) {
            //default value
            url_roles = "https://portal.example/lv-lietosanas-noteikumi"
        }

        // FAQ link is passed first, roles link second.
        return LoginFooterUrlUiModel(url_FAQ, url_roles)
    }
}
