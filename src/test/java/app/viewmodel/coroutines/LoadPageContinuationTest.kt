package app.viewmodel.coroutines

import app.data.ContentRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.favorite.FavoriteRepository
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.mobile.viewmodel.PageWrapperViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/**
 * The page screen's choice: a page holding a calendar section is shown as the calendar screen,
 * any other page as a plain page (the value PageWrapperFragment reads).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class LoadPageContinuationTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun onlyAPageWithACalendarSectionAsksForTheCalendarScreen() = runBlocking {
        val graph = StandInGraph()
        val cache = FavoriteRepository(graph.dataSource, 0)
        val viewModel = PageWrapperViewModel(ContentRepository(graph.provider, cache, cache))
        viewModel.loadingState.value = true

        viewModel.loadPage("epg")
        assertEquals(true, viewModel.loading.value)
        assertEquals(false, viewModel.loadingState.value)

        viewModel.loadPage("terms")
        assertEquals(false, viewModel.loading.value)
    }
}
