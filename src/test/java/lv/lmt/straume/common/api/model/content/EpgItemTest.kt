/*
 * Checks that two unrated EpgItems with the same id hash alike and that a TvChannel airing one
 * prints without throwing.
 */
package lv.lmt.straume.common.api.model.content

import org.junit.Assert.assertEquals
import org.junit.Test

class EpgItemTest {

    @Test
    fun anUnratedItemHashesAndAChannelOnAirWithItPrints() {
        val unrated = EpgItem().apply { id = 1 }
        assertEquals(EpgItem().apply { id = 1 }.hashCode(), unrated.hashCode())
        TvChannel(onAir = unrated).toString()
    }
}
