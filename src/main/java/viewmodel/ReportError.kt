package viewmodel

import androidx.lifecycle.MutableLiveData
import event.Event
import lv.lmt.straume.common.api.model.StraumeApiError

/**
 * Same as ErrorReporter.report: the error reaches the screen as a one-time event.
 */
fun reportError(error: StraumeApiError, errorEvents: MutableLiveData<Event<StraumeApiError>>) {
    ErrorReporter.report(error, errorEvents)
}
