package lv.lmt.straume.mobile.uimodel

import android.view.View
import java.util.Locale

/**
 * Everything except title and the left button text can be changed after creation.
 */
data class ToolbarUiModel(
    val title: String,
    val leftButtonText: String? = null,
    var leftButtonIconResource: Int? = null,
    var onLeftButtonClickListener: (() -> Unit)? = null,
    var rightButtonText: String? = null,
    var rightButtonIconResource: Int? = null,
    var onRightButtonClickListener: (() -> Unit)? = null,
    var visibility: Int = View.VISIBLE,
    var scrollBehaviour: Behavior? = Behavior.SNAPPING
) {


    /**
     * Upper-casing follows the device's default locale, so the shown title can differ between
     * locales.
     */
    fun title(): String = title.uppercase(Locale.getDefault())


    /**
     * Both click handlers do nothing when their listener is null.
     */
    fun onLeftButtonClick() {
        onLeftButtonClickListener?.invoke()
    }

    fun onRightButtonClick() {
        onRightButtonClickListener?.invoke()
    }

    enum class Behavior {
        STICKY, SNAPPING
    }
}
