package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import java.net.ConnectException
import kotlinx.coroutines.CoroutineExceptionHandler
import lv.lmt.straume.common.api.model.StraumeApiError
import retrofit2.HttpException
import ue.UnauthorizedError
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

    /**
     * A failed connection (code -1) and a 500 or 503 answer reach the screen as the API error its
     * observers show the unreachable panel for, and a 401 that the token refresh did not cure as the
     * UnauthorizedError that sends the user to log in; any other error reaches it as it is.
     */
    fun handleError(throwable: Throwable) {
        loadingState.postValue(false)
        val error = when {
            throwable is ConnectException -> StraumeApiError(throwable.message, -1)
            throwable is HttpException && (throwable.code() == 500 || throwable.code() == 503) ->
                StraumeApiError(throwable.message, throwable.code(), throwable.code())
            throwable is HttpException && throwable.code() == 401 -> UnauthorizedError()
            else -> throwable
        }
        mutableErrorLiveData.postValue(Event(error))
    }
}
