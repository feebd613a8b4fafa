/*
 * Checks, model by model, which fields count for equality and which are ignored. Each test pairs
 * an assertEquals for values that differ only in ignored fields with an assertNotEquals for a
 * change in a field that counts. Where hashCode is also compared, items that are equal must hash
 * alike, or hash-based lookups would treat them as different.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.ApiImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The list adapters diff items with these equals rules. */
class UiModelEqualityTest {

    @Test
    fun tagsCompareByTitleAndSelectionOnly() {
        // Different ids with the same title are equal, so the id takes no part in equality.
        assertEquals(TagUiModel(1, "News"), TagUiModel(2, "News"))
        assertNotEquals(TagUiModel(1, "News"), TagUiModel(1, "News", isSelected = true))
    }

    @Test
    fun listItemsIgnoreTitleFlagAndListener() {
        // The title flag and the click listener differ, yet the items are equal; a different badge
        // text breaks equality.
        assertEquals(ListItemUiModel(id = 1, title = "a", isTitle = true, onClickListener = null), ListItemUiModel(id = 1, title = "a"))
        assertNotEquals(ListItemUiModel(id = 1, title = "a", badgeText = "new"), ListItemUiModel(id = 1, title = "a"))
    }

    @Test
    fun acceptanceCheckStateIsLeftOutOfEqualsAndHash() {
        val unchecked = AcceptancesListItemUiModel(1, "Terms", isChecked = false, version = 2, isObligatory = true)
        // The copy also changes the page-click listener, which equality ignores as well.
        val checked = unchecked.copy(isChecked = true, onOpenPageClickListener = null)
        assertEquals(unchecked, checked)
        assertEquals(unchecked.hashCode(), checked.hashCode())
        // The version still counts.
        assertNotEquals(unchecked, unchecked.copy(version = 3))
    }

    @Test
    fun subscriptionsDataIgnoresTvNumber() {
        val data = SubscriptionsDataUiModel(msisdn = 1, userEmail = "a@b.lv", tvNumber = 5)
        // tvNumber is left out of both equals and hashCode, while msisdn is not.
        assertEquals(data, data.copy(tvNumber = 6))
        assertEquals(data.hashCode(), data.copy(tvNumber = 6).hashCode())
        assertNotEquals(data, data.copy(msisdn = 2))
    }

    @Test
    fun tvSubscriptionIgnoresImage() {
        val pack = TvSubscriptionUiModel(name = "Basic", subscribed = true)
        // A different image is ignored, but the subscribed flag counts.
        assertEquals(pack, pack.copy(image = ApiImage(id = 3)))
        assertNotEquals(pack, pack.copy(subscribed = false))
    }

    @Test
    fun interestIgnoresImage() {
        val interest = InterestUiModel(1, "Sport", selected = true)
        val withImage = interest.copy(image = ApiImage(id = 3))
        assertEquals(interest, withImage)
        assertEquals(interest.hashCode(), withImage.hashCode())
        // The enabled flag counts even though the image does not.
        assertNotEquals(interest, interest.copy(enabled = true))
    }
}
