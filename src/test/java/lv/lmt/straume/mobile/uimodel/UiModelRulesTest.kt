/*
 * Checks single rules of several UI models: when an EPG item counts as live, how a calendar day
 * derives its title and gates clicks, which locale each title uppercases in, how an interests list
 * pushes its notification flag into its items, how search terms are built, and which channel
 * positions mean unselected. Times are set relative to a now read in the test.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.SearchTerm
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class UiModelRulesTest {

    @Test
    fun epgItemIsLiveOnlyBetweenStartAndEndUnlessItIsThePlaceholder() {
        val now = DateTime()
        // Live means the start has passed and the end has not; a window that lies ahead is not
        // live.
        assertTrue(EpgItemUiModel(startTime = now.minusMinutes(5), endTime = now.plusMinutes(5)).isLive)
        assertFalse(EpgItemUiModel(startTime = now.plusMinutes(5), endTime = now.plusMinutes(10)).isLive)
        // An item with a start but no end is not live.
        assertFalse(EpgItemUiModel(startTime = now.minusMinutes(5)).isLive)
        // An item built with only the id -12 and no times is still live.
        assertTrue(EpgItemUiModel(id = -12).isLive)
    }

    @Test
    fun calendarDayTitleIsTheDayOfMonthAtTheOffsetAndOnlyActiveDaysClick() {
        var clicks = 0
        val inactive = CalendarDayUiModel(3, { clicks++ }, false, false)
        // The title is the day of month of today plus the offset; for example, offset 3 from the
        // 30th of a 31-day month gives "2".
        assertEquals(LocalDate().plusDays(3).dayOfMonth.toString(), inactive.title)
        // With false as the third argument the click callback does not run; with true it runs, and
        // a negative offset is accepted.
        inactive.onClick()
        assertEquals(0, clicks)
        CalendarDayUiModel(-1, { clicks++ }, true, false).onClick()
        assertEquals(1, clicks)
    }

    @Test
    fun socialBoxTitleUppercasesInRootLocaleWhileToolbarUsesTheDeviceLocale() {
        val saved = Locale.getDefault()
        // Turkish uppercases a plain i to a dotted capital I, so an uppercase in the default
        // locale differs from one in the root locale.
        Locale.setDefault(Locale.forLanguageTag("tr"))
        try {
            assertEquals("LINK", SocialProfileStatusBoxUiModel(title = "link", linkCreatedAt = null).title())
            assertEquals("L\u0130NK", ToolbarUiModel("link").title())
        } finally {
            // Restoring the default in finally keeps the Turkish locale out of later tests in the
            // same JVM.
            Locale.setDefault(saved)
        }
    }

    @Test
    fun interestsListPushesTheNotificationFlagToEveryItem() {
        val items = listOf(InterestUiModel(1, "a", selected = true), InterestUiModel(2, "b", selected = false))
        val list = InterestsListUiModel()
        // The flag is set before the list, yet the items get it when the list is assigned, and a
        // later change reaches the same instances.
        list.notificationsEnabled = true
        list.interestUiModelList = items
        assertTrue(items.all { it.enabled })
        list.notificationsEnabled = false
        assertTrue(items.none { it.enabled })
    }

    @Test
    fun searchTermsGetTheGivenSuggestionFlagAndANullListGivesNone() {
        assertEquals(
            listOf(SearchTermUiModel(1, "tv", true), SearchTermUiModel(2, "film", true)),
            SearchTermUiModel.buildList(listOf(SearchTerm(1, "tv"), SearchTerm(2, "film")), true)
        )
        // A null list yields an empty list rather than null.
        assertTrue(SearchTermUiModel.buildList(null, false).isEmpty())
    }

    @Test
    fun channelsAtTheTwoMarkerPositionsAreNotSelected() {
        // One below LABEL_POS is an ordinary position and is selected; the two marker positions
        // are not.
        assertTrue(SelectableChannelUiModel(1, "a", SelectableChannelUiModel.LABEL_POS - 1).selected)
        assertFalse(SelectableChannelUiModel(1, "a", SelectableChannelUiModel.LABEL_POS).selected)
        assertFalse(SelectableChannelUiModel(1, "a", SelectableChannelUiModel.UNSELECTED_POS).selected)
    }
}
