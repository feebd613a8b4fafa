package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * block(a, b) with the current values of both sources, again whenever either one changes; a source
 * that has no value yet gives null.
 */
fun <A, B, R> combineLiveData(sourceA: LiveData<A>, sourceB: LiveData<B>, block: (A?, B?) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(sourceA) { value = block(sourceA.value, sourceB.value) }
        addSource(sourceB) { value = block(sourceA.value, sourceB.value) }
    }

/**
 * Every value of this LiveData, null included, mapped by transformation on context; the results
 * are collected back into a LiveData.
 */
fun <T, R> LiveData<T>.asLiveData(context: CoroutineContext, transformation: (T) -> R): LiveData<R> =
    asFlow()
        .map { transformation(it) }
        .flowOn(context)
        .asLiveData()
