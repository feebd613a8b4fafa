package l10n

import android.content.res.Resources
import i18n.LocalizationData
import java.util.Locale

/**
 * Resources whose strings come from the remote localization data where it has the resource's
 * name for [locale], and from the app's own resources otherwise.
 */
class LocalizedResources(
    base: Resources,
    private val localizationData: LocalizationData,
    private val locale: Locale,
) : Resources(base.assets, base.displayMetrics, base.configuration) {

    override fun getText(id: Int): CharSequence {
        val name = getResourceEntryName(id)
        return localizationData.strings[locale]?.get(name) ?: super.getText(id)
    }
}
