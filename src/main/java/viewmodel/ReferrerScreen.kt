package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * Base of the screens' view models. The hosting fragment joins loadingLiveData to the activity's
 * loading indicator and observes errorLiveData for the error dialog.
 */
abstract class ReferrerScreen : ViewModel() {

    @JvmField
    val loadingState = MutableLiveData<Boolean>()

    @JvmField
    val loadingLiveData: LiveData<Boolean> = loadingState

    private val mutableErrorLiveData = MutableLiveData<Event<Throwable>>()

    @JvmField
    val errorLiveData: LiveData<Event<Throwable>> = mutableErrorLiveData

    /**
     * A failed coroutine reports its error to the screen and ends the loading state.
     */
    @JvmField
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    val defaultContext: CoroutineContext
        get() = exceptionHandler

    fun handleError(throwable: Throwable) {
        loadingState.postValue(false)
        mutableErrorLiveData.postValue(Event(throwable))
    }
}
