/*
 * Runs LoadLanguagesContinuation for "en" on a LanguageSelectViewModel and compares the two lists
 * it fills. languageList holds the backend's languages, and languages holds the rows shown, which
 * must follow the same ids in the same order. The row whose language has iso639p1 "en" carries the
 * check icon, and every other row has none.
 */
package app.viewmodel.coroutines

import android.os.Looper
import app.data.LanguageRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import kotlinx.coroutines.runBlocking
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.TvClientChecker
import stubs.StubServer

/** The language screen lists the backend's languages with the check icon on the current one only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class LanguageListTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun onlyTheCurrentLanguageIsChecked() = runBlocking {
        val graph = StandInGraph()
        val vm = LanguageSelectViewModel(LanguageRepository(graph.provider), graph.prefs, TvClientChecker(graph.auth, 0))
        // Set to true first, so the last assertion can only pass if the load itself turns loading
        // off.
        vm.loadingState.value = true
        LoadLanguagesContinuation(vm, "en", null).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
        val languages = vm.languageList.value!!
        val items = vm.languages.value!!
        assertEquals(languages.map { it.id }, items.map { it.id })
        // Guards the loop below: with no "en", or only "en", it could pass without testing both
        // branches of the icon choice.
        assertTrue(languages.any { it.iso639p1 == "en" } && languages.any { it.iso639p1 != "en" })
        items.zip(languages).forEach { (item, language) ->
            assertEquals(if (language.iso639p1 == "en") R.drawable.ic_check else null, item.iconResource)
        }
        assertEquals(false, vm.loadingLiveData.value)
    }
}
