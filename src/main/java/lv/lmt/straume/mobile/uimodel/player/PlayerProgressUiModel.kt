/*
 * Carries one playback progress snapshot for the player UI: position texts, played and buffered
 * percentages, next-content timer, duration and record buffer bounds, which default to zero.
 */
package lv.lmt.straume.mobile.uimodel.player

data class PlayerProgressUiModel(

    val currentPosition: String?,
    val endPosition: String?,
    val currentPositionPercentage: Float,
    val bufferPercentage: Float,
    val nextContentTimerPercent: Int,
    val totalDuration: Long,
    val recordBufferStartMillis: Long = 0,
    val recordBufferEndMillis: Long = 0,
) {

    /**
     * Output lists only the positions and the two percentages.
     */
    override fun toString(): String {
        return "PlayerProgress {" +
                "currentPosition='" + currentPosition + '\'' +
                ", endPosition='" + endPosition + '\'' +
                ", currentPositionPercentage=" + currentPositionPercentage +
                ", bufferPercentage=" + bufferPercentage +
                '}'
    }

}
