package util

import android.view.View
import app.livedata.DimensionUtils

/**
 * Whether the screen point ([x], [y]) (raw coordinates) lies within [view]'s bounds on screen
 * (DimensionUtils.isInside, under the name the player controls import).
 */
fun isPointInsideView(view: View, x: Int, y: Int): Boolean = DimensionUtils.isInside(view, x, y)
