/*
 * A no-argument callable that opens the single-page screen for an acceptance. It passes the page
 * id and title as navigation arguments, so a list row can hold it as its click action.
 */
package app.viewmodel.coroutines

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.Acceptance

class OpenPageAction(
    private val controller: NavController,
    private val acceptance: Acceptance
) : () -> Unit {
    /**
     * The id is converted with toString, so the page_id argument is always a String. The
     * page_title argument may be null.
     */
    override fun invoke() =
        controller.navigate(
            R.id.singlePageFragment,
            bundleOf(
                *listOf(
                    "page_id" to acceptance.page?.id.toString(),
                    "page_title" to acceptance.page?.title
                ).toTypedArray<Pair<String, String?>>()
            )
        )

}
