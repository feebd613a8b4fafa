/*
 * Runs EpgAdapter inside a RecyclerView whose layout manager records scroll targets in scrolls
 * instead of scrolling. One test checks which rows and view types updateItems produces. The other
 * checks which positions the adapter scrolls to as the day's programmes change and then the
 * channel changes.
 */
package app.ui.lists

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The programme rows, the "pack required" row and the scroll to the live programme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgAdapterTest {

    private val scrolls = mutableListOf<Int>()

    private val adapter = EpgAdapter(object : EpgAdapter.EpgItemListener {
        override fun onProgramClick(epgItemUiModel: EpgItemUiModel) = Unit
        override fun onRecordToggle(epgItemUiModel: EpgItemUiModel) = Unit
        override fun onRemindToggle(epgItemUiModel: EpgItemUiModel) = Unit
        override fun onRetry() = Unit
        override fun onSwipeOpened(i: Int) = Unit
    }).also {
        val context = RuntimeEnvironment.getApplication()
        RecyclerView(context).apply {
            layoutManager = object : LinearLayoutManager(context) {
                override fun scrollToPositionWithOffset(position: Int, offset: Int) {
                    scrolls += position
                }
            }
            adapter = it
        }
    }

    /**
     * Times are relative to now. With the default startMinutes of -300, a programme ran from five
     * hours ago to four hours ago.
     */
    private fun programme(id: Int, channelId: Int = 7, available: Boolean = true, pack: Boolean = false, startMinutes: Int = -300) =
        EpgItemUiModel(id = id, channelId = channelId, isAvailable = available, hasRequiredChannelPack = pack,
            startTime = DateTime().plusMinutes(startMinutes), endTime = DateTime().plusMinutes(startMinutes + 60))

    @Test
    fun aPackRowLeadsOnlyWhenAProgrammeIsUnavailableAndTheChannelPackIsNamed() {
        adapter.updateItems(listOf(programme(1, available = false, pack = true), programme(2)))
        // A leading row with id -11 and view type 3 is added for the pack, and the programmes get
        // type 1.
        assertEquals(listOf(-11, 1, 2), adapter.items.map { it.id })
        assertEquals(listOf(3, 1, 1), (0..2).map { adapter.getItemViewType(it) })

        adapter.updateItems(listOf(programme(1, available = false), programme(-12)))
        assertEquals(listOf(1, -12), adapter.items.map { it.id })
        assertEquals(2, adapter.getItemViewType(1))
    }

    @Test
    fun anotherChannelScrollsToJustAboveTheLiveProgrammeOrToThePackRow() {
        // Only programme 4, from 30 minutes ago to 30 minutes ahead, is live, and it sits at
        // position 3.
        val day = listOf(programme(1), programme(2, startMinutes = -180), programme(3, startMinutes = -120), programme(4, startMinutes = -30))
        adapter.updateItems(day)
        // The same channel again with only its progress changed records no second scroll.
        adapter.updateItems(day.map { it.copy(progress = 0.5f) })
        adapter.updateItems(listOf(programme(5, channelId = 8, available = false, pack = true)))
        // 2 is the row just above the live programme, and 0 is the pack row leading the other
        // channel's list.
        assertEquals(listOf(2, 0), scrolls)
    }
}
