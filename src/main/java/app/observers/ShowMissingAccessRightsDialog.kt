package app.observers

import androidx.core.os.bundleOf
import app.ui.AccessRightsErrorDialogFragment
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.mobile.activity.MainActivity

/**
 * Shows the dialog that explains the missing access rights of [error]: its type is the check's
 * status, and its subscribe button opens the subscription page read from the settings.
 */
class ShowMissingAccessRightsDialog(
    private val activity: MainActivity,
    private val error: Throwable,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = (error as AccessRightsCheckError).accessRightsCheckResult!!
        val url = activity.getMainViewModel().getVtvUrl()
        val dialog = AccessRightsErrorDialogFragment()
        dialog.arguments = bundleOf(
            "type" to result.status.name,
            "specialIntent" to result.specialIntent,
            "url" to url,
        )
        dialog.show(activity.supportFragmentManager, null)
    }
}
