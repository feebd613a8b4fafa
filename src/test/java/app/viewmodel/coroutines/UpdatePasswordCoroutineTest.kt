/*
 * Submits two password changes through UpdatePasswordCoroutine on a PasswordUpdateViewModel
 * running on Dispatchers.Unconfined, so each call's results are set by the time it returns. A
 * wrong current password is refused with one error per field, and the first correct submission
 * yields a result.
 */
package app.viewmodel.coroutines

import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.PasswordValidationError
import lv.lmt.straume.mobile.viewmodel.PasswordUpdateViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** A refused password change becomes one error per form field; an accepted one a result message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class UpdatePasswordCoroutineTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun refusedChangeGivesFieldErrorsAcceptedOneAResult() = runBlocking {
        val graph = StandInGraph()
        graph.signIn()
        val viewModel = PasswordUpdateViewModel(Dispatchers.Unconfined, graph.profiles)

        // A refused change reports an error for each of the three fields, in form order, leaves
        // passwordResult empty and switches loading off.
        UpdatePasswordCoroutine(viewModel, "wrong1", "secret2", "secret2")()

        assertEquals(
            listOf(PasswordValidationError.CurrentPassword::class.java, PasswordValidationError.NewPassword::class.java,
                PasswordValidationError.NewPasswordConfirmation::class.java),
            viewModel.passwordErrors.value!!.content.map { it.javaClass })
        assertNull(viewModel.passwordResult.value)
        assertEquals(false, viewModel.loadingState.value)

        UpdatePasswordCoroutine(viewModel, "secret1", "secret2", "secret2")()

        assertNotNull(viewModel.passwordResult.value)
    }
}
