/*
 * Builds one object graph over a StandInGraph per test instance and checks two details view models
 * against it: the season lookup and episode rows of SeriesDetailsViewModel, and the video load of
 * VodDetailsViewModel. Kotlin builds the fields in declaration order, so each later collaborator
 * reuses the repositories, watch history and calculator declared above it. The init block comes
 * after every field and refreshes the guest's access rights before any test method runs.
 * StubServer is stopped after each test.
 */
package lv.lmt.straume.mobile.viewmodel

import android.os.Looper
import app.channel.data.ChannelRepositoryImpl
import app.channels.ChannelSourceImpl
import app.data.AccessRightsRepository
import app.data.ContentRepository
import app.data.PromotionsRepository
import app.data.SeriesProgressRepository
import app.data.SettingsRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.data.TvSubscriptionRepository
import app.favorite.FavoriteRepository
import app.progress.GetContentProgressPercentByIdUseCase
import app.progress.GetContentProgressPercentUseCase
import app.progress.IsContentWatchedUseCase
import app.promotion.ContentUiModelHelper
import app.promotion.PageContentLoader
import app.promotion.PromotionUiModelHelper
import app.support.PlayableContentFinder
import app.viewmodel.coroutines.loadContent
import app.call.unwrap
import app.watch.ProfileWatchRepository
import content.usecase.GetContentUseCase
import datasource.ChannelLocalDataSource
import datasource.ChannelRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.mobile.uimodel.section.SectionUiModelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AccessRightsProvider
import session.TvClientChecker
import stubs.StubServer
import ui.AnalyticsTracker
import ui.ProgressCalculator
import ui.WindowChecker

/** Series and video details open their content from the stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class DetailsViewModelsTest {

    /**
     * The Robolectric application supplies the string resources used in the assertions and is the
     * context handed to the load calls.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val graph = StandInGraph()
    private val d = graph.dataSource
    private val rights = AccessRightsRepository(graph.provider, AccessRightsProvider(graph.sessions, 1),
        AccessRightsProvider(graph.sessions, 0), TvClientChecker(graph.auth, 1))
    private val packs = TvSubscriptionRepository(graph.provider, rights, graph.sessions)
    private val watch = ProfileWatchRepository(graph.profiles, 0)
    private val calculator = ProgressCalculator()
    private val byId = GetContentProgressPercentByIdUseCase(watch, calculator)
    /**
     * This one ContentRepository backs the content use case, the page loader, the finder and both
     * view models, so they all read the same catalogue.
     */
    private val contents = ContentRepository(graph.provider, FavoriteRepository(d, 0), FavoriteRepository(d, 0))
    private val content = GetContentUseCase({ Dispatchers.IO }, contents)
    private val settings = SettingsRepository(graph.provider, graph.prefs)
    /**
     * runBlocking runs the API client lookup to completion on the constructing thread, because a
     * property initializer cannot suspend.
     */
    private val channels = ChannelSourceImpl(ChannelRepositoryImpl(ChannelLocalDataSource(),
        ChannelRemoteDataSource(runBlocking { graph.provider.getApiClient().mainApi }), TvClientChecker(graph.auth, 0)))
    private val uiHelper = ContentUiModelHelper(context, packs,
        GetContentProgressPercentUseCase(watch, calculator, WindowChecker(), byId), calculator, channels)
    private val promotionHelper = PromotionUiModelHelper(uiHelper, settings)
    private val pages = PageContentLoader(contents, SectionUiModelHelper(uiHelper, promotionHelper, channels))
    private val finder = PlayableContentFinder(contents, watch, content)
    private val tracker = AnalyticsTracker(rights, packs)

    init {
        // JUnit makes a new instance for each test, so the guest rights are refreshed once per
        // test, after all the fields above are built.
        runBlocking { graph.sessions.updateGuestUserAccessRights() }
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun seriesSeasonRowsAndSeasonNumbers() {
        val viewModel = SeriesDetailsViewModel(Dispatchers.Main, contents, packs, calculator, finder, pages, tracker,
            settings, PromotionsRepository(graph.provider), uiHelper,
            SeriesProgressRepository(finder, IsContentWatchedUseCase(watch, calculator)), promotionHelper, byId,
            watch, watch, content)
        // Right after loadContent(42, "Playlist", ...) the loading LiveData still holds no value;
        // the main looper is never idled here.
        viewModel.loadContent(42, "Playlist", context)
        assertEquals(null, viewModel.loadingLiveData.value)

        // The series is fetched with the view model's own expandFields so that its seasons and
        // episodes are filled in. The cast throws if id 210 is not a Series.
        val series = runBlocking { content(210, SeriesDetailsViewModel.expandFields).unwrap() } as Series
        // Episode 211 gives 0 before seriesLiveData is set and 1 after. Id 999 belongs to no
        // season and gives 0 even with the series set.
        assertEquals(0, viewModel.getSeasonNumber(211))
        viewModel.seriesLiveData.value = series
        assertEquals(1, viewModel.getSeasonNumber(211))
        assertEquals(0, viewModel.getSeasonNumber(999))

        // In a pack, as the row builder looks up the episode's cheapest pack.
        series.seasons!!.single().episodes!!.forEach { it.accessRights = AccessRights(tvPacks = listOf("BASIC")) }
        // postSeason suspends, so it runs under runBlocking. Its result is then read straight from
        // seasonState.
        runBlocking { viewModel.postSeason(series.seasons!!.single(), context) }
        val episodes = viewModel.seasonState.value!!.episodeUiModelList!!
        assertEquals(listOf(212, 213), episodes.map { it.id })
        // The second episode's subtitle is "S1E2", a bullet, then the minutes string formatted
        // with 45.
        assertEquals("S1E2 \u2022 " + context.getString(R.string.playable_details_minutes, 45L), episodes[1].subtitle)
    }

    @Test
    fun videoLoadPublishesDetailsAndEndsLoading() {
        val viewModel = VodDetailsViewModel(Dispatchers.Main, contents, tracker, settings,
            PromotionsRepository(graph.provider), uiHelper, pages, promotionHelper, calculator, watch, watch, content)
        // Setting loading to true first means the false read below shows that the load finished,
        // not that it never began.
        viewModel.loading.value = true
        // loadContent here is the top-level function from app.viewmodel.coroutines. Idling the
        // main looper afterwards delivers any values the view model posted to the main thread.
        runBlocking { loadContent(viewModel, 202) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, viewModel.loadingLiveData.value)
        assertEquals(202, viewModel.content.value?.id)
        assertEquals(202, viewModel.videoDetails.value?.id)
        // The subtitle joins the year and the genre with ", ".
        assertEquals("2020, Documentaries", viewModel.videoDetails.value?.subtitle)
    }
}
