/*
 * Describes a toolbar: its title, optional left and right buttons, visibility and scroll
 * behaviour. Most fields are mutable, so the two click methods invoke whichever listener is set at
 * the moment of the click.
 */
package lv.lmt.straume.mobile.uimodel

import android.view.View
import java.util.Locale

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
     * Upper-cases with the device's default locale, so the result can differ between locales,
     * while the title property itself stays unchanged.
     */
    fun title(): String = title.uppercase(Locale.getDefault())


    /**
     * Does nothing when no left listener is set; the right button method below behaves the same
     * way.
     */
    fun onLeftButtonClick() {
        onLeftButtonClickListener?.invoke()
    }

    fun onRightButtonClick() {
        onRightButtonClickListener?.invoke()
    }

    /**
     * The default-argument call as Java callers write it: each set bit of [mask] (bit 1 for the
     * second argument, up to bit 8 for the last) leaves that argument at its default.
     */
    constructor(
        title: String,
        leftButtonText: String?,
        leftButtonIconResource: Int?,
        onLeftButtonClickListener: (() -> Unit)?,
        rightButtonText: String?,
        rightButtonIconResource: Int?,
        onRightButtonClickListener: (() -> Unit)?,
        visibility: Int,
        scrollBehaviour: Behavior?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        title,
        if (mask and 2 != 0) null else leftButtonText,
        if (mask and 4 != 0) null else leftButtonIconResource,
        if (mask and 8 != 0) null else onLeftButtonClickListener,
        if (mask and 16 != 0) null else rightButtonText,
        if (mask and 32 != 0) null else rightButtonIconResource,
        if (mask and 64 != 0) null else onRightButtonClickListener,
        if (mask and 128 != 0) View.VISIBLE else visibility,
        if (mask and 256 != 0) Behavior.SNAPPING else scrollBehaviour
    )

    /**
     * SNAPPING is the default for scrollBehaviour and is also chosen by bit 256 of the mask
     * constructor; for example, mask 258 resets leftButtonText to null and the behaviour to
     * SNAPPING.
     */
    enum class Behavior {
        STICKY, SNAPPING
    }
}
