/*
 * Holds an update prompt's button callbacks and a mandatory flag. Each click method does nothing
 * when its callback is null.
 */
package lv.lmt.straume.mobile.uimodel

data class AppUpdateUiModel(
    var onUpdateButtonClickListener: (() -> Unit)? = null,
    var onPostponeButtonClickListener: (() -> Unit)? = null,
    var isMandatory: Boolean = false
) {
    fun onPostponeButtonClick() {
        onPostponeButtonClickListener?.invoke()
    }

    fun onUpdateButtonClick() {
        onUpdateButtonClickListener?.invoke()
    }
}
