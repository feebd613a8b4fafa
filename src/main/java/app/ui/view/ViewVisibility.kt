package app.ui.view

import android.view.View

/**
 * Shown when true, gone (taking no space) when false.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
