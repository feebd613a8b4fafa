/*
 * Publishes error codes for a dialog as one-shot events: showError wraps the given code, or -135
 * when it is null, in a new Event and sets it on the main thread.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import event.Event;
import viewmodel.ReferrerScreen;

public final class ErrorDialogViewModel extends ReferrerScreen {

    public final MutableLiveData<Event<Integer>> mutableErrorCode;
    public final LiveData<Event<Integer>> errorCode;

    public ErrorDialogViewModel() {
        super();
        this.mutableErrorCode = new MutableLiveData<>();
        this.errorCode = this.mutableErrorCode;
    }

    public final void showError(Integer errorCode) {
        MutableLiveData<Event<Integer>> mutableLiveData = this.mutableErrorCode;
        // A null code becomes -135, so observers always receive a number.
        Event<Integer> event = new Event<>(errorCode == null ? -135 : errorCode);
        mutableLiveData.setValue(event);
    }
}
