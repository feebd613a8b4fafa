package l10n

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import i18n.LocalizationData
import java.util.Locale

/**
 * A context whose resources are [LocalizedResources] over the base context's own, for [locale]
 * or, when none is given, the locale of the base context's configuration.
 */
class LocalizedContextWrapper(
    base: Context,
    localizationData: LocalizationData,
    locale: Locale?,
) : ContextWrapper(base) {

    private val localizedResources = LocalizedResources(
        base.resources,
        localizationData,
        locale ?: base.resources.configuration.locales[0],
    )

    override fun getResources(): Resources = localizedResources
}
