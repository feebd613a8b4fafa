/*
 * Helpers around Android LiveData: one reads a source through a Flow so a transformation runs in a
 * chosen coroutine context, one merges two sources with MediatorLiveData, and the rest replace a
 * MutableLiveData value by applying a block to it or to each list item. The mutate helpers do
 * nothing while the current value is null.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

public fun <T : Any, R : Any> asLiveData(
        liveData: LiveData<T>,
        context: CoroutineContext = EmptyCoroutineContext,
        transformation: (T) -> R): LiveData<R> {
    // flowOn covers the upstream asFlow and map steps, so transformation runs in context.
    return liveData.asFlow()
            .map { transformation(it) }
            .flowOn(context)
            .asLiveData()
}

public fun <T : Any, K : Any, R : Any> LiveData<T>.combineLiveData(
        sourceB: LiveData<K>,
        block: (T, K) -> R
): LiveData<R> {
    val sourceA = this
    return MediatorLiveData<R>().apply {
        addSource(sourceA) {
            val a = sourceA.value
            val b = sourceB.value
            // A result is emitted only once both sources hold non-null values; while B is unset,
            // changes to A produce nothing.
            if (a != null && b != null) value = block(a, b)
        }
        addSource(sourceB) {
            val a = sourceA.value
            val b = sourceB.value
            if (a != null && b != null) value = block(a, b)
        }
    }
}

public inline fun <T : Any> MutableLiveData<T>.mutateValue(block: T.() -> T) {
    this.value?.let {
        value = it.block()
    }
}

public fun <T : Any> MutableLiveData<List<T>>.mutateListItems(block: T.() -> T) {
    this.value?.let {
        value = it.map { item -> item.block() }
    }
}

/**
 * The suspending blocks run one item after another, and the value is replaced once, after all of
 * them finish.
 */
public suspend fun <T : Any> MutableLiveData<List<T>>.mutateListItemsAsync(block: suspend T.() -> T) {
    this.value?.let {
        value = it.map { item -> item.block() }
    }
}
