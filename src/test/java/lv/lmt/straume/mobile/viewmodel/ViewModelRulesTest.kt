/*
 * Plain JUnit checks, without Robolectric, of two view model rules. FavoriteListValidator accepts
 * a favourite list only with at least one selected channel and a non-blank name.
 * CombineSearchTerms turns search history into UI models placed before the suggestions.
 */
package lv.lmt.straume.mobile.viewmodel

import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.SearchTerm
import lv.lmt.straume.mobile.uimodel.SearchTermUiModel
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewModelRulesTest {

    private val selected = SelectableChannelUiModel(1, "one", 0)
    /**
     * UNSELECTED_POS marks a channel as not selected; position 0 counts as selected.
     */
    private val unselected = SelectableChannelUiModel(2, "two", SelectableChannelUiModel.UNSELECTED_POS)

    private fun canSave(channels: List<SelectableChannelUiModel>?, name: String?) =
        FavoriteListValidator.INSTANCE.invoke(channels, name?.let { FavoriteTvChannelList(name = it) }) as Boolean

    @Test
    fun favouriteListNeedsASelectedChannelAndANonBlankName() {
        assertTrue(canSave(listOf(unselected, selected), "News"))
        assertFalse(canSave(listOf(unselected), "News"))
        assertFalse(canSave(null, "News"))
        assertFalse(canSave(listOf(selected), "  "))
        assertFalse(canSave(listOf(selected), null))
    }

    @Test
    fun searchTermsPutHistoryBeforeSuggestions() {
        val suggestions = listOf(SearchTermUiModel(7, "film", true))
        // The history term SearchTerm(3, "tv") becomes SearchTermUiModel(3, "tv", false) and comes
        // first.
        val combined = CombineSearchTerms(suggestions, listOf(SearchTerm(3, "tv")))
        assertEquals(listOf(SearchTermUiModel(3, "tv", false)) + suggestions, combined)
        // With null history, the suggestions come back unchanged.
        assertEquals(suggestions, CombineSearchTerms(suggestions, null))
    }
}
