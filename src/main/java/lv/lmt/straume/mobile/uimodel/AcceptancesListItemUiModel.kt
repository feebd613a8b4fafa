/*
 * One entry in an acceptances list, made of an agreement id, title, version and obligatory flag,
 * plus a mutable checked state and an open-page callback. Items that differ only in isChecked or
 * in the listener still compare equal.
 */
package lv.lmt.straume.mobile.uimodel

data class AcceptancesListItemUiModel(
    val id: Int,
    val title: String,
    var onOpenPageClickListener: (() -> Unit)? = {},
    var isChecked: Boolean,
    val version: Int,
    val isObligatory: Boolean,
    val isGuestUser: Boolean = false,
) {
    // Does nothing when the listener has been set to null. The default is an empty lambda.
    fun onOpenPageClick() {
        onOpenPageClickListener?.invoke()
    }

    // The listener and the checked state are left out of equality.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AcceptancesListItemUiModel) return false
        return id == other.id && title == other.title && version == other.version &&
            isObligatory == other.isObligatory && isGuestUser == other.isGuestUser
    }

    // Mixes the same five fields that equals compares, so equal items hash the same.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + version
        result = 31 * result + isObligatory.hashCode()
        result = 31 * result + isGuestUser.hashCode()
        return result
    }
}
