package viewmodel

import androidx.lifecycle.MutableLiveData
import event.Event
import lv.lmt.straume.common.api.model.StraumeApiError

/**
 * Hands an API error to the screen as a one-time event.
 */
object ErrorReporter {

    /**
     * postValue, so it may be called from a background coroutine.
     */
    @JvmStatic
    fun report(error: StraumeApiError, errorEvents: MutableLiveData<Event<StraumeApiError>>) {
        errorEvents.postValue(Event(error))
    }
}
