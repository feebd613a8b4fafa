package app.viewmodel.coroutines

import app.data.LanguageRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import kotlinx.coroutines.runBlocking
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.TvClientChecker
import stubs.StubServer

/** The language screen's rows: the app's languages from the API, the current one checked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class LoadLanguagesContinuationTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun onlyTheCurrentLanguageRowIsChecked() = runBlocking {
        val graph = StandInGraph()
        val viewModel = LanguageSelectViewModel(LanguageRepository(graph.provider), graph.prefs, TvClientChecker(graph.auth, 0))

        viewModel.loadLanguages("en")

        // The stub returns lv, en and ru in that order, so the check icon lands only on the middle
        // row, with titles in each language's own name.
        assertEquals(listOf("lv", "en", "ru"), viewModel.languageList.value!!.map { it.iso639p1 })
        assertEquals(listOf(null, R.drawable.ic_check, null), viewModel.languages.value!!.map { it.iconResource })
        assertEquals(listOf("Latviešu", "English", "Русский"), viewModel.languages.value!!.map { it.title })
        assertEquals(false, viewModel.loadingState.value)
    }
}
