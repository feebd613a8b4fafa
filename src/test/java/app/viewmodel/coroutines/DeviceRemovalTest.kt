package app.viewmodel.coroutines

import android.os.Looper
import androidx.navigation.NavController
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.mobile.viewmodel.DevicesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

/** The devices screens: the list comes from the backend; removing one drops it and reports success. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class DeviceRemovalTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun removedDeviceLeavesTheListAndTheResultIsSuccess() = runBlocking {
        val graph = StandInGraph()
        graph.signIn()
        val vm = DevicesViewModel(graph.profiles)
        LoadDevicesJob(vm, NavController(RuntimeEnvironment.getApplication()), null).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
        val devices = vm.devices.value!!
        assertFalse(devices.isEmpty())
        // Before any removal deviceResult holds false, and the removal turns it to true.
        assertEquals(false, vm.deviceResult.value!!.content)

        val removed = devices.first().id!!
        RemoveDeviceContinuation(vm, removed, null).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.devices.value!!.none { it.id == removed })
        // Exactly one entry goes: the size drops by one, not just the removed id.
        assertEquals(devices.size - 1, vm.devices.value!!.size)
        assertEquals(true, vm.deviceResult.value!!.content)
    }
}
