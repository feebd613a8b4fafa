/*
 * Checks how GetActualOnAirEpgItem.selectCurrentItem picks a channel's program by the on-air
 * item's end time. The ChannelLoader is a proxy that throws on any call, so the selection must
 * work without loading channels.
 */
package app.epg2

import app.channel.data.ChannelLoader
import app.channels.ChannelSourceHolder
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class GetActualOnAirEpgItemTest {

    private val unused = java.lang.reflect.Proxy.newProxyInstance(ChannelLoader::class.java.classLoader,
        arrayOf(ChannelLoader::class.java)) { _, _, _ -> throw AssertionError() } as ChannelLoader
    private val useCase = GetActualOnAirEpgItem(ChannelSourceHolder(unused))

    private fun item(id: Int, endInMinutes: Int) = EpgItem().apply {
        this.id = id
        endTime = DateTime().plusMinutes(endInMinutes)
    }

    @Test
    fun endedOnAirGivesNextOneRunningGivesItselfNoneGivesPlaceholder() {
        // The on-air item ended a minute ago, so the next item, id 2, is returned.
        val ended = TvChannel(onAir = item(1, -1), nextOnAir = item(2, 30)).apply { id = 7 }
        assertEquals(2, useCase.selectCurrentItem(ended).id)
        val running = TvChannel(onAir = item(1, 5), nextOnAir = item(2, 30)).apply { id = 7 }
        // A running item is returned itself, with its channel set to the one passed in.
        val current = useCase.selectCurrentItem(running)
        assertEquals(1, current.id)
        assertSame(running, current.channel)
        // With no items, a placeholder is built with id -12, the channel's id and the type
        // EpgItem.
        val placeholder = useCase.selectCurrentItem(TvChannel().apply { id = 7 })
        assertEquals(-12, placeholder.id)
        assertEquals(7, placeholder.channelContentId)
        assertEquals("EpgItem", placeholder.type)
    }
}
