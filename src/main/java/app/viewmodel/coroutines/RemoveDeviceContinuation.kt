/*
 * Ends a device session through the profile repository. It then drops that device from the current
 * list, posts a success event and clears loading.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.DevicesViewModel

class RemoveDeviceContinuation(
    private val viewModel: DevicesViewModel,
    private val deviceId: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.profileRepository.flushUserDeviceSession(deviceId)

        viewModel.apply {
            // Nothing is posted when the list has no value. Otherwise every entry with that id is
            // removed.
            mutableDevices.value?.filter { it.id != deviceId }?.let { filteredList ->
                mutableDevices.postValue(filteredList)
            }
            mutableDeviceResult.postValue(Event(true))
            loadingState.postValue(false)
        }
    }
}
