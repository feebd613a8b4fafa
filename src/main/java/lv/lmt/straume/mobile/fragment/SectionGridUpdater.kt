/*
 * Applies one PromotionData value to the section grid: it sets the adapter's promotion item, then
 * replaces the adapter's content items.
 */
package lv.lmt.straume.mobile.fragment

import app.player.PromotionData

class SectionGridUpdater internal constructor(private val fragment: SectionGridFragment, private val action: PromotionData) {

    fun update() {
        val adapter = fragment.gridAdapter
        adapter.promotion = action.promotionItem
        adapter.notifyItemRangeChanged(4, 2)
        fragment.gridAdapter.replaceItems(action.contentItems)
    }

}
