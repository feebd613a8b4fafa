package app.util

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view, taking no space. */
fun View.hide() {
    visibility = View.GONE
}
