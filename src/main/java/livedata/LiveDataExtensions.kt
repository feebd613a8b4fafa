@file:JvmName("LiveDataExtensions")

package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Sets the value [transform] makes of the current one (on the main thread, as setValue).
 */
fun <T> MutableLiveData<T>.update(transform: (T?) -> T?) {
    value = transform(value)
}
