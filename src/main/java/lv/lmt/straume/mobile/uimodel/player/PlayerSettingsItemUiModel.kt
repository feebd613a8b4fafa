package lv.lmt.straume.mobile.uimodel.player

/**
 * Type defaults to null; other fields default to empty text and unselected.
 */
data class PlayerSettingsItemUiModel(

        var id: String = "",
        var text: String = "",
        var badgeText: String = "",
        var isSelected: Boolean = false,
        val type: Type? = null
) {
    enum class Type { AUDIO, SUBTITLE, QUALITY }

    /**
     * An item of the player's settings list: [title] identifies the track (its id, or "off" /
     * "auto"), [subtitle] is the shown text and [corner] the badge.
     */
    constructor(title: String, subtitle: String, selected: Boolean, type: Type?, corner: String = "") :
        this(title, subtitle, corner, selected, type)

    companion object {
        const val HEIGHT_HD = 720
        const val BADGE_TEXT_HD = "HD"
    }
}
