package dimens

import android.content.Context
import androidx.core.content.res.ResourcesCompat

/**
 * Reads a float dimension resource (a font ratio), for a lazy property.
 */
class FontRatioProvider(private val context: Context, private val resId: Int) : () -> Float {

    override fun invoke(): Float = ResourcesCompat.getFloat(context.resources, resId)
}
