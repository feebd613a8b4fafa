package app.util

import android.view.View
import app.ui.view.setVisible

/** Makes the view visible. */
fun View.show() = setVisible(true)

/** Hides the view, taking no space. */
fun View.hide() = setVisible(false)
