/*
 * Collects bitrate statistics in insertion order; a lookup scans the list and returns the first
 * stat whose bitrate matches, or null when none does.
 */
package lv.lmt.straume.common.api.model

data class BitrateProfile(
        private var profiles: MutableList<BitrateStat> = mutableListOf<BitrateStat>()
) {

    fun addBitrateStat(bitrateStat: BitrateStat) {
        profiles.add(bitrateStat)
    }

    fun getStatForBitrate(bitrate: Int): BitrateStat? {
        for (stat in profiles) {
            if (stat.bitrate == bitrate) {
                return stat
            }
        }
        return null
    }

}
