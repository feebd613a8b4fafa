package app.livedata

import androidx.lifecycle.MutableLiveData

/** Replaces each item of the held list by [transform]'s result; a list not yet set stays unset. */
fun <T> MutableLiveData<List<T>>.update(transform: (T) -> T) {
    value = value?.map(transform)
}
