/*
 * Collects promotion data for the section grid. Null values are dropped. Every other value starts
 * a main-thread coroutine in the given scope that updates the grid, because the flow is collected
 * on an IO dispatcher.
 */
package lv.lmt.straume.mobile.fragment

import app.player.PromotionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SectionsCollector(private val scope: CoroutineScope, private val fragment: SectionGridFragment) : FlowCollector<PromotionData?> {

    override suspend fun emit(action: PromotionData?) {
        if (action != null) {
            scope.launch(Dispatchers.Main) {
                SectionGridUpdater(fragment, action).update()
            }
        }
    }

}
