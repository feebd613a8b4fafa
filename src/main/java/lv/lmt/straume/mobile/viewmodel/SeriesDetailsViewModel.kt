/*
 * Backs a series details screen by loading an episode, a series or a season by id through
 * coroutine job classes and turning the series data into LiveData for the view. loadContent picks
 * the job from a content-type string, or only refreshes progress when that id is already on
 * screen. loadSeriesInfo picks the episode and season to show, then publishes the next episode,
 * the details model, the season's episode cards and finally the series. State is shared through
 * LiveData fields inherited from VideoDetailsViewModel (content, selected content, loading flag,
 * details model) and through this class's own season, series and toggle fields.
 */
package lv.lmt.straume.mobile.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.ContentRepository
import app.data.PromotionsRepository
import app.data.SeriesProgressRepository
import app.data.SettingsRepository
import app.data.TvSubscriptionRepository
import event.Event
import kotlinx.coroutines.CoroutineDispatcher
import images.getEpisodeBackgroundImage
import images.getSeriesPosterImage
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.mobile.uimodel.SeasonUiModel
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel
import lv.lmt.straume.mobile.view.ExpandableTextView
import app.progress.ContentProgressSource
import app.promotion.ContentUiModelHelper
import app.promotion.PageContentLoader
import app.promotion.PromotionUiModelHelper
import app.support.PlayableContentFinder
import ui.AnalyticsTracker
import ui.ProgressCalculator
import content.usecase.GetContentUseCase
import app.viewmodel.coroutines.LoadEpisodeCoroutine
import app.viewmodel.coroutines.LoadSeasonContinuation
import app.viewmodel.coroutines.RefreshContentProgressJob
import app.viewmodel.coroutines.SeriesLoadCoroutine
import app.viewmodel.coroutines.SeriesPlayAccessCheck
import app.viewmodel.coroutines.VideoDetailsViewModel
import app.watch.ProfileWatchRepository
import app.watch.WatchTimeUpdater

/**
 * Adds series, season and episode handling on top of the shared video details view model, passing
 * most dependencies straight to it.
 */
class SeriesDetailsViewModel(
	private val userSession: CoroutineDispatcher,
	contentRepository: ContentRepository,
	val tvSubscriptionRepository: TvSubscriptionRepository,
	private val contentProgressHelper: ProgressCalculator,
	private val contentFetcher: PlayableContentFinder,
	pageContentLoader: PageContentLoader,
	private val restrictionHelper: AnalyticsTracker,
	settingsRepository: SettingsRepository,
	promotionsRepository: PromotionsRepository,
	private val contentUiModelHelper: ContentUiModelHelper,
	val seriesProgressRepository: SeriesProgressRepository,
	promotionUiModelHelper: PromotionUiModelHelper,
	val contentWatchlist: ContentProgressSource,
	val watchSecondsRepository: ProfileWatchRepository,
	watchTime: WatchTimeUpdater,
	private val promotionRepository2: GetContentUseCase,
) : VideoDetailsViewModel(
	userSession,
	contentRepository,
	settingsRepository,
	restrictionHelper,
	promotionsRepository,
	contentUiModelHelper,
	promotionUiModelHelper,
	pageContentLoader,
	contentProgressHelper,
	watchSecondsRepository,
	watchTime,
	promotionRepository2,
) {

	/**
	 * Set last in loadSeriesInfo, after the season and details have been published.
	 */
	@JvmField val seriesLiveData = MutableLiveData<Series>()

	val seasonLiveData = MutableLiveData<SeasonUiModel>()

	/**
	 * The same object as seasonLiveData, typed read-only for observers.
	 */
	val seasonState = seasonLiveData as LiveData<SeasonUiModel>

	/**
	 * Exposed twice, as toggleState and watchedState, so a write through toggleState reaches every
	 * watchedState observer.
	 */
	private val watchedLiveData = MutableLiveData<Boolean>()

	/** The season list's toggle (episode cards or the season's details), as the details screen flips it. */
	@JvmField val toggleState = watchedLiveData

	val watchedState = watchedLiveData as LiveData<Boolean>

	/**
	 * Wrapped in Event so a message can be marked as handled once shown.
	 */
	val errorMessageLiveData = MutableLiveData<Event<String>>()

	/**
	 * Screen state kept here so it outlives the view across configuration changes.
	 */
	var expandState: ExpandableTextView.State? = null
	var scrollFraction = 0f
	/**
	 * Progress of the next episode, filled in by loadSeriesInfo; null when there is no next
	 * episode.
	 */
	@JvmField var contentWatchSeconds: ContentWatchSeconds? = null

	/** The rule that tells whether a watched position is worth continuing from. */
	@JvmField val watchProgress: ProgressCalculator = contentProgressHelper

	/**
	 * An alias of the inherited loadingState, not a separate LiveData.
	 */
	val isLoading: MutableLiveData<Boolean>
		get() = loadingState

	/** The context the screen's loads run in: the view model's default (main) context, as the jobs set LiveData values. */
	val dispatcher: kotlin.coroutines.CoroutineContext
		get() = defaultContext

	/** The episode opened by id: the screen's content. */
	val episode: MutableLiveData<Content>
		get() = mutableContent

	/** The episode to play next: the screen's selected content. */
	val currentEpisode: MutableLiveData<Content>
		get() = mutableSelectedContent

	/** Loads one content item, with the related data named in expand. */
	suspend fun getContentUseCase(id: Int, expand: List<String> = emptyList()) = promotionRepository2(id, expand)

	/**
	 * Java callers see this as nextEpisodeOf.
	 */
	@JvmName("nextEpisodeOf")
	suspend fun getNextEpisode(series: Series): Episode? = series.getNextEpisode()

	/** Runs SeriesPlayAccessCheck for contentId in the view model's scope, on its default context. */
	fun checkPlayAccess(contentId: String) {
		// The check object is built and then invoked as a suspend function inside the launched
		// coroutine.
		viewModelScope.launch(defaultContext) { SeriesPlayAccessCheck(this@SeriesDetailsViewModel, contentId)() }
	}

	/**
	 * Returns 0 when no series is loaded or no season has that id; with seasons of ids 10 and 11
	 * numbered 1 and 2, id 11 gives 2 and id 99 gives 0.
	 */
	fun getSeasonNumber(seasonId: Int): Int = seriesLiveData.value
		?.seasons
		?.find { it.id == seasonId }
		?.number
		?: 0

	fun loadContent(
		contentId: Int,
		contentType: String,
		context: Context,
	) {
		// When the same id is already shown, only progress is refreshed; nothing is reloaded and
		// the loading flag is left alone.
		if (mutableContent.value?.id == contentId) {
			viewModelScope.launch(dispatcher, block = { RefreshContentProgressJob(this@SeriesDetailsViewModel).run() })
		} else {
			// An unknown type string launches nothing and leaves the loading flag unchanged.
			when (contentType) {
				"Episode" -> {
					// Set before launching so the loading state shows at once, while the job is
					// still queued.
					isLoading.value = true
					viewModelScope.launch(
						dispatcher,
						block = { LoadEpisodeCoroutine(this@SeriesDetailsViewModel, contentId, context)() }
					)
				}
				"Series" -> {
					isLoading.value = true
					// The series and season jobs are passed as the coroutine block itself, while
					// the episode job is wrapped in a lambda and invoked.
					viewModelScope.launch(
						dispatcher,
						block = SeriesLoadCoroutine(this@SeriesDetailsViewModel, contentId, context)
					)
				}
				"Season" -> {
					isLoading.value = true
					viewModelScope.launch(
						dispatcher,
						block = LoadSeasonContinuation(this@SeriesDetailsViewModel, contentId, context)
					)
				}
			}
		}
	}

	/**
	 * Must run where LiveData.setValue is allowed, as seriesLiveData is set with value rather than
	 * postValue.
	 */
	suspend fun loadSeriesInfo(context: Context, source: String, playable: Series, isWatchedState: Boolean, season: Season? = null, episode: Episode? = null) {
		val nextEpisode = playable.getNextEpisode()
		currentEpisode.postValue(nextEpisode)

		// Without an explicit episode, fall back to the season's last episode, then to the next one to watch
		val lastWatchedEpisode = episode
			?: season?.episodes?.lastOrNull()
			?: nextEpisode
			?: return
		// If the chosen episode's season is not in the series, the method stops here, with only
		// currentEpisode already posted.
		val lastWatchedSeason = playable.seasons?.find { season -> season.id == lastWatchedEpisode.seasonContentId } ?: return

		contentWatchSeconds = nextEpisode?.id?.let { contentId -> watchSecondsRepository.getWatchSeconds(contentId) }
		// Recommendations are keyed by the series id held on the chosen episode.
		loadRecommendations(lastWatchedEpisode.seriesContentId.toInt())
		postEpisode(source, lastWatchedEpisode, lastWatchedSeason, playable, isWatchedState)
		postSeason(lastWatchedSeason, context)

		val cheapestPack = tvSubscriptionRepository.getCheapestPackByCode(playable.requiredPackList)
		loadPackPageData(cheapestPack)
		seriesLiveData.value = playable
	}

	/**
	 * When the finder returns null or any non-Episode content, falls back to the first episode of
	 * the first season by number; with seasons 2 and 1, and season 1 holding episodes 3 and 1, the
	 * result is S1E1. The result is null when there are no seasons or episodes.
	 */
	private suspend fun Series.getNextEpisode(): Episode? {
		val unwatchedContent = contentFetcher.findNextPlayableContent(id)

		return when (unwatchedContent) {
			is Episode -> unwatchedContent
			else -> seasons?.minByOrNull { it.number }
				?.episodes?.minByOrNull { it.number }
		}
	}

	/**
	 * Builds one card per episode; a null episode list leaves the card list null.
	 */
	suspend fun postSeason(season: Season, context: Context) {
		seasonLiveData.value =
			SeasonUiModel(
				id = season.id,
				number = season.number,
				title = season.title,
				description = season.description,
				episodeUiModelList = season.episodes?.map { episode ->
					contentUiModelHelper.getBuilderForContent(episode)
						.withTitle(episode.title)
						.withSubtitle(
							listOfNotNull(
								"S${season.number}E${episode.number}",
								episode.duration?.toInt()
									?.takeIf { it > 0 }
									?.let {
										// The duration is divided by 60, so 2700 gives 45 and a
										// subtitle like S2E5 • 45 in the string resource's format;
										// a zero or missing duration leaves just S2E5.
										context.getString(
											R.string.playable_details_minutes,
											it / 60L
										)
									},
							).joinToString(" \u2022 ")
						)
						.withSeasonNr(season.number)
						.withEpisodeNr(episode.number)
						.build()
				}
			)
	}

	private suspend fun postEpisode(
		source: String,
		episode: Episode,
		season: Season?,
		series: Series?,
		isWatchedState: Boolean,
	) {
		// Vertical is the default when there is no series or no orientation, and it picks the
		// series poster; any other orientation uses the episode background image.
		val orientation = series?.orientation ?: Content.ImageOrientation.VERTICAL
		val image = series?.images?.let {
			when (orientation) {
				Content.ImageOrientation.VERTICAL -> it.getSeriesPosterImage()
				else -> it.getEpisodeBackgroundImage()
			}
		}

		// The subtitle joins year and category title with the default comma separator, dropping
		// nulls, so 2019 and Drama give "2019, Drama". The season number falls back to 0, and
		// hasTrailer is true only when the series says exactly true.
		videoDetailsData.postValue(
			VideoDetailsUiModel.Builder()
				.withPlayable(episode)
				.withType(source)
				.withTitle(series?.title)
				.withDescription(series?.fullDescription)
				.withSubtitle(listOfNotNull(series?.year, series?.category?.title).joinToString())
				.withAgeRestriction(series?.ageRestriction)
				.withAudios(series?.audios)
				.withSubtitles(series?.subtitles)
				.withOriginalTitle(series?.originalTitle)
				.withCrew(series?.crew)
				.withAwards(series?.awards)
				.withSupplier(series?.supplier)
				.withContentCategories(series?.contentCategories)
				.withImdbRating(series?.imdbRating)
				.withRestriction(restrictionHelper.getRestrictionMessageResource(episode.accessRights))
				.isWatched(isWatchedState)
				.withContentProgress(watchSecondsRepository.getWatchSeconds(episode.id))
				.withEpisodeNr(episode.number)
				.withSeasonNr(season?.number ?: 0)
				.withImage(image)
				.withOrientation(orientation)
				.withHasTrailer(series?.hasTrailer == true)
				.build()
		)
	}

	companion object {

		/**
		 * Related-data names, including the dotted nested path seasons.episodes, held once on the
		 * companion for all instances.
		 */
		val expandFields = listOf(
			"supplier",
			"awards",
			"countries",
			"crew",
			"seasons.episodes",
			"promotion",
			"contentCategories.category",
			"category",
		)
	}

}
