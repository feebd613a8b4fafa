package lv.lmt.straume.mobile.viewmodel.player

import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event

/**
 * Shared by the player screen and its controls for double-tap seeking: the controls post the
 * double tap that starts a seek (motionStart) and, while isSeeking, every following down
 * (motionEnd); the screen hands both to its tap overlay and clears isSeeking when the seek ends.
 */
class PlayerSeekViewModel : ViewModel() {

    @JvmField
    var isSeeking = false

    val mutableEvent = MutableLiveData<Event<MotionEvent>>()
    val motionStart: LiveData<Event<MotionEvent>> = mutableEvent

    val mutableDown = MutableLiveData<Event<MotionEvent>>()
    val motionEnd: LiveData<Event<MotionEvent>> = mutableDown
}
