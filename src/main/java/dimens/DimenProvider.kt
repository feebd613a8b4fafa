package dimens

import android.content.Context

/**
 * Reads a dimension resource as whole pixels, for a lazy property.
 */
class DimenProvider(private val context: Context, private val resId: Int) : () -> Int {

    override fun invoke(): Int = context.resources.getDimensionPixelSize(resId)
}
