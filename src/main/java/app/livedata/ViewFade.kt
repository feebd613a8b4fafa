package app.livedata

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible

/**
 * Fades the view in (shown first, from transparent) or out (gone once the fade ends).
 */
fun View.fadeVisibility(visible: Boolean) {
    animate().cancel()
    if (visible) {
        if (!isVisible) {
            alpha = 0f
            isVisible = true
        }
        animate().alpha(1f)
    } else {
        animate().alpha(0f).withEndAction { isGone = true }
    }
}
