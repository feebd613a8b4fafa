/*
 * Assembles the app's dependency graph with Dagger Hilt: an application component whose fields
 * hold objects built once, plus service, retained-activity, view model, activity and fragment
 * components that reach back into it. Each such field wraps an ApplicationSwitchingProvider whose
 * integer id selects one case of a single switch. That case gathers its arguments from other
 * fields or from helper methods that build new objects per call, so the first get() on one field
 * can build a long chain of others. View models are built by a second switch behind a map keyed by
 * class name, and activities and the messaging service get their fields from the matching
 * component's inject methods. API base URLs, the OAuth client values and event-connection settings
 * are read from the application's manifest metadata when needed.
 */
package app.injection;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.ApiClientProvider;
import app.api.MonitoringApi;
import app.auth.OAuthApi;
import app.auth.AuthSession;
import app.call.CallAdapterFactory;
import app.channel.data.ChannelRepositoryImpl;
import app.channels.ChannelFetcher;
import app.channels.ChannelSourceImpl;
import app.channels.SourceHolder;
import app.channels.ChannelSourceHolder;
import app.epg2.GetActualOnAirEpgItem;
import repository.TveRepositoryImpl;
import content.usecase.GetContentUseCase;
import profile.ProfileHolder;
import app.data.AccessRightsRepository;
import app.data.ApiStatusRepository;
import app.data.AppVersionRepository;
import app.data.AuthenticationRepository;
import app.data.CategoryRepository;
import app.data.ContentActionRepository;
import app.data.ContentRepository;
import app.data.DataRepository;
import app.data.DrmRepository;
import app.data.EpgDataRepository;
import app.data.InterestsDataRepository;
import app.data.LanguageRepository;
import app.data.LaunchSettings;
import app.data.LogRepository;
import app.data.ProfileRepository;
import app.data.PromotionsRepository;
import app.data.SearchRepository;
import app.data.SerialNumberRepository;
import app.data.SeriesProgressRepository;
import app.data.SessionRepository;
import app.data.SettingsRepository;
import app.data.TvSubscriptionRepository;
import app.di.AppConfigModule;
import factories.ViewModelFactoryProvider;
import app.di.DispatcherModule;
import app.di.ImmediateDispatcherModule;
import app.usecase.catchup.WillProgramHaveCatchUpUseCase;
import app.epg.usecase.IsProgramRecordableUseCase;
import app.epg.usecase.PostUserTveCodeUseCase;
import app.epg.usecase.RefreshEpgItemUiModelListProgressUseCase;
import app.epg.usecase.RefreshEpgItemUiModelProgressUseCase;
import app.favorite.FavoriteRepository;
import app.favorite.GetFavoriteChannelListChannelsUseCase;
import app.feature.FeatureModule;
import api.gson.GsonProvider;
import log.queue.LogQueue;
import repository.NotificationIdRepository;
import app.module.AppModule;
import app.navigation.NavigationHelper;
import app.network.HeadersBuilder;
import app.network.RetryInterceptor;
import app.network.UserAgentInterceptor;
import app.observers.BaseActivity;
import app.playback.PlaybackTimeTracker;
import app.player.content.PlayerContentFactory;
import app.preferences.EncryptedPreferenceStore;
import app.preferences.UserPreferences;
import app.profile.ProfileCacheFactory;
import profile.ProfileDataSource;
import profile.ProfileDataSource2;
import profile.ProfileRemoteDataSource;
import app.progress.GetContentProgressPercentByIdUseCase;
import app.progress.GetContentProgressPercentUseCase;
import app.progress.IsContentWatchedUseCase;
import app.promotion.ContentUiModelHelper;
import app.promotion.PageContentLoader;
import app.promotion.AppLinkResolver;
import app.promotion.PromotionUiModelHelper;
import app.pusher.EventSource;
import app.pusher.PusherEventManager;
import app.recording.IsProgramRecordedUseCase;
import app.recording.RecordingChecker;
import app.recording.status.ProgramRecordingStatusUseCase;
import app.reminder.ReminderChecker;
import app.ui.BaseScreenFragment;
import session.AccessRightsProvider;
import session.SubscriptionChecker;
import session.TvClientChecker;
import app.settings.ContentSettingsHelper;
import app.websocket.ProcessWebSocketEventUseCase;
import app.tve.ComponentHolder;
import app.support.DefaultDispatcherProvider;
import app.support.DispatcherProvider;
import app.support.PlayableContentFinder;
import ui.ChannelRecordingPolicy;
import ui.AnalyticsTracker;
import ui.LiveStatusWatcher;
import ui.ProgressCalculator;
import ui.RetryManager;
import ui.WindowChecker;
import usecase.config.GetLoginFooterConfigUrlImpl;
import usecase.profile.DeleteUserUseCase;
import usecase.profile.GetMaxSocialAuthLimitUseCaseImpl;
import usecase.profile.GetProfileCountUseCase;
import app.usecase.profile.HasChosenProfileUseCase;
import usecase.profile.LogoutUserUseCase;
import usecase.profile.ProfileStore;
import usecase.profile.ProfileCache;
import usecase.profile.ProfileHandler;
import usecase.profile.SubscriptionSyncer;
import datasource.ChannelLocalDataSource;
import datasource.ChannelRemoteDataSource;
import usecase.profile.SetActiveProfileUseCase;
import belvador.BelvaDorSourceImpl;
import app.watch.ProfilePlaybackTimeSaver;
import app.watch.ProfileWatchRepository;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lv.lmt.straume.common.viewmodel.AppStatusViewModel;
import lv.lmt.straume.mobile.MobileApplication;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.service.MobileFirebaseMessagingService;
import lv.lmt.straume.mobile.uimodel.section.SectionUiModelHelper;
import lv.lmt.straume.mobile.viewmodel.AcceptancesViewModel;
import lv.lmt.straume.mobile.viewmodel.AppUpdateViewModel;
import lv.lmt.straume.mobile.viewmodel.AuthorizedProfileViewModel;
import lv.lmt.straume.mobile.viewmodel.BaseActivityViewModel;
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;
import lv.lmt.straume.mobile.viewmodel.CategoryFilterViewModel;
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel;
import lv.lmt.straume.mobile.viewmodel.DevicesViewModel;
import lv.lmt.straume.mobile.viewmodel.EmailUpdateViewModel;
import lv.lmt.straume.mobile.viewmodel.ErrorDialogViewModel;
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel;
import lv.lmt.straume.mobile.viewmodel.FilteredGridViewModel;
import lv.lmt.straume.mobile.viewmodel.ForgotPasswordViewModel;
import lv.lmt.straume.mobile.viewmodel.InterestsViewModel;
import lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel;
import lv.lmt.straume.mobile.viewmodel.LiveStreamViewModel;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;
import lv.lmt.straume.mobile.viewmodel.MainViewModel;
import lv.lmt.straume.mobile.viewmodel.MergeAccountsViewModel;
import lv.lmt.straume.mobile.viewmodel.MovieDetailsViewModel;
import lv.lmt.straume.mobile.viewmodel.NotificationListViewModel;
import lv.lmt.straume.mobile.viewmodel.PackSubscriptionViewModel;
import lv.lmt.straume.mobile.viewmodel.PageViewModel;
import lv.lmt.straume.mobile.viewmodel.PageWrapperViewModel;
import lv.lmt.straume.mobile.viewmodel.PasswordUpdateViewModel;
import lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel;
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel;
import lv.lmt.straume.mobile.viewmodel.ProfileViewModel;
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel;
import lv.lmt.straume.mobile.viewmodel.ProgramListViewModel;
import lv.lmt.straume.mobile.viewmodel.RecordingListViewModel;
import lv.lmt.straume.mobile.viewmodel.RegistrationViewModel;
import lv.lmt.straume.mobile.viewmodel.ReminderListViewModel;
import lv.lmt.straume.mobile.viewmodel.SearchSectionGridViewModel;
import lv.lmt.straume.mobile.viewmodel.SearchViewModel;
import lv.lmt.straume.mobile.viewmodel.SectionGridViewModel;
import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel;
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel;
import lv.lmt.straume.mobile.viewmodel.TechSupportViewModel;
import lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel;
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionStatusViewModel;
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionsViewModel;
import lv.lmt.straume.mobile.viewmodel.VodDetailsViewModel;
import lv.lmt.straume.mobile.viewmodel.WelcomeScreenViewModel;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;
import lv.lmt.straume.mobile.viewmodel.player.PlayerSeekViewModel;

import org.joda.time.DateTime;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.joda.time.format.ISODateTimeFormat;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide Hilt component. Each field typed Provider is wrapped in the constructor so its
 * object is built once per AppComponent and then shared. The instance methods and static helpers
 * below build a new object on every call. Child components (service, retained, view model,
 * activity, fragment) keep a reference to this object and read these same fields, so they all see
 * the same singletons.
 */
public final class AppComponent extends SingletonComponentBase {
  /**
   * Refers to this object itself. Field initializers run before the constructor body, so the
   * constructor lines that pass appComponent instead of this hand over the same reference.
   */
  public final AppComponent appComponent = this;

  /**
   * Source of the application Context for every manifest metadata read and every Context-taking
   * object built here. It also supplies the Application that ActivityCImpl passes to the view
   * model factory.
   */
  public final ApplicationContextModule applicationContextModule;

  public final AppModule applicationModule;

  public final AppConfigModule appConfigModule;

  public final AppModule storageModule;

  public final FeatureModule featureModule;

  /**
   * Switch id 5: the user agent string, read by case 4 when the OkHttp client is built.
   */
  public Provider<String> userAgentProvider;

  /**
   * Switch id 4: the OkHttpClient with the disk cache, fixed headers, timeouts and retry
   * interceptor. Case 3 hands it to the shared Retrofit builder and injectMobileApplication stores
   * it on the application. Case 18 builds its own client instead.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Switch id 3: one Retrofit.Builder object, not a new builder per user. Cases 2 and 18 each set
   * baseUrl on this same object just before build, and case 18 sets client as well. Each Retrofit
   * returned by build keeps the settings the builder held at that call.
   */
  public Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * Switch id 6: the constant scope string passed to AuthenticationRepository.
   */
  public Provider<String> authScopeProvider;

  /**
   * Switch id 9: the EncryptedPreferenceStore on the application Context. Only case 8 reads it.
   */
  public Provider<EncryptedPreferenceStore> sharedPreferenceStorageProvider;

  /**
   * Switch id 8: UserPreferences over the store of id 9. Among its users are the auth session,
   * serial number, profile, session, settings, data, launch and notification-id singletons, every
   * ApiClientProvider and LanguageSelectViewModel.
   */
  public Provider<UserPreferences> sharedPreferenceManagerProvider;

  /**
   * Switch id 7: AuthSession over the preferences of id 8, shared by AuthenticationRepository and
   * SessionRepository.
   */
  public Provider<AuthSession> authPersistenceManagerProvider;

  /**
   * Switch id 10: SerialNumberRepository over the preferences of id 8, used by
   * AuthenticationRepository and TechSupportViewModel.
   */
  public Provider<SerialNumberRepository> serialNumberRepositoryProvider;

  /**
   * Switch id 2: the AuthenticationRepository. Every TvClientChecker, every ApiClientProvider and
   * several repositories receive this one instance, so it is among the first objects any chain
   * builds.
   */
  public Provider<AuthenticationRepository> authRepositoryProvider;

  /**
   * Switch id 11: returns the static GsonProvider.GSON, the same field case 3 reads for its
   * converter. profileCacheFactory passes it to each ProfileCacheFactory.
   */
  public Provider<Gson> gsonProvider;

  /**
   * Switch id 1: LogRepository, read by case 0 and by TechSupportViewModel.
   */
  public Provider<LogRepository> logRepositoryProvider;

  /**
   * Switch id 0: LogQueue, stored on MobileApplication and returned by logQueue().
   */
  public Provider<LogQueue> loggerProvider;

  /**
   * Switch id 12: NetworkStatusLiveData on the application Context. The MainActivity and
   * BaseActivity injections both set this one instance.
   */
  public Provider<NetworkStatusLiveData> appContextHolderProvider;

  /**
   * Switch id 14: ProfileDataSource2. Every FavoriteRepository, ProfileStore, ReminderChecker and
   * RecordingChecker built in this class wraps this one instance, whatever variant number it is
   * given.
   */
  public Provider<ProfileDataSource2> profileDataSourceProvider;

  /**
   * Switch id 15: PusherEventManager, built from three manifest values plus the auth repository, a
   * ProfileStore and preferences. ProfileRepository receives it as its EventSource.
   */
  public Provider<PusherEventManager> webSocketClientProvider;

  /**
   * Switch id 13: the ProfileRepository. ProfileHandler, ProfileWatchRepository and
   * ProfilePlaybackTimeSaver objects, and many view models, wrap this one instance.
   */
  public Provider<ProfileRepository> userSessionProvider;

  /**
   * Switch id 16: SessionRepository. It needs the ProfileRepository of id 13, so its first get()
   * builds that too if needed.
   */
  public Provider<SessionRepository> sessionManagerProvider;

  /**
   * Switch id 18: the MonitoringApi client made from the shared Retrofit builder with a plain
   * OkHttpClient of its own.
   */
  public Provider<MonitoringApi> monitoringApiClientProvider;

  /**
   * Switch id 17: ApiStatusRepository over the MonitoringApi of id 18.
   */
  public Provider<ApiStatusRepository> apiRepositoryProvider;

  /**
   * Switch id 19: AppVersionRepository over a fresh ApiClientProvider.
   */
  public Provider<AppVersionRepository> appVersionRepositoryProvider;

  /**
   * Switch id 20: ContentRepository, built with an ApiClientProvider and FavoriteRepository
   * variants 14 and 13.
   */
  public Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Switch id 24: AccessRightsRepository. TvSubscriptionRepository (id 23) and every
   * AnalyticsTracker also receive it.
   */
  public Provider<AccessRightsRepository> accountRepositoryProvider;

  /**
   * Switch id 23: TvSubscriptionRepository, built over ids 24 and 16.
   */
  public Provider<TvSubscriptionRepository> purchaseRepositoryProvider;

  /**
   * Switch id 25: a ProgressCalculator made with no arguments and shared by every progress use
   * case here.
   */
  public Provider<ProgressCalculator> progressCalculatorProvider;

  /**
   * Switch id 26: a WindowChecker made with no arguments.
   */
  public Provider<WindowChecker> windowCheckerProvider;

  /**
   * Switch id 28: ChannelLocalDataSource made with no arguments. Only case 27 reads it.
   */
  public Provider<ChannelLocalDataSource> channelLocalDataSourceProvider;

  /**
   * Switch id 29: ChannelRemoteDataSource over a fresh ApiClientProvider. Only case 27 reads it.
   */
  public Provider<ChannelRemoteDataSource> channelRemoteDataSourceProvider;

  /**
   * Switch id 27: the ChannelRepositoryImpl. Every ChannelSourceImpl, ChannelSourceHolder and
   * channel-based SourceHolder here wraps this one instance.
   */
  public Provider<ChannelRepositoryImpl> channelRepositoryProvider;

  /**
   * Switch id 22: ContentUiModelHelper, the widest single dependency of the UI helpers.
   */
  public Provider<ContentUiModelHelper> contentUiModelHelperProvider;

  /**
   * Switch id 31: SettingsRepository over an ApiClientProvider and the preferences of id 8.
   */
  public Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Switch id 30: PromotionUiModelHelper, which takes the ContentUiModelHelper of id 22.
   */
  public Provider<PromotionUiModelHelper> promotionUiModelHelperProvider;

  /**
   * Switch id 21: SectionUiModelHelper over ids 22 and 30 and a ChannelSourceImpl of its own.
   */
  public Provider<SectionUiModelHelper> sectionUiModelHelperProvider;

  /**
   * Switch id 32: DefaultDispatcherProvider. Each GetContentUseCase and SettingsViewModel receive
   * it.
   */
  public Provider<DefaultDispatcherProvider> defaultDispatcherProvider;

  /**
   * Switch id 33: CategoryRepository over a fresh ApiClientProvider.
   */
  public Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Switch id 34: ContentActionRepository, built from eight FavoriteRepository variants.
   */
  public Provider<ContentActionRepository> contentActionRepositoryProvider;

  /**
   * Switch id 35: ChannelRecordingPolicy over a SourceHolder of the settings repository.
   */
  public Provider<ChannelRecordingPolicy> channelRecordingPolicyProvider;

  /**
   * Switch id 36: PromotionsRepository over a fresh ApiClientProvider.
   */
  public Provider<PromotionsRepository> promotionsRepositoryProvider;

  /**
   * Switch id 37: InterestsDataRepository over a fresh ApiClientProvider.
   */
  public Provider<InterestsDataRepository> interestsDataRepositoryProvider;

  /**
   * Switch id 38: LanguageRepository over a fresh ApiClientProvider.
   */
  public Provider<LanguageRepository> languageRepositoryProvider;

  /**
   * Switch id 39: LiveStatusWatcher over the ContentRepository of id 20.
   */
  public Provider<LiveStatusWatcher> liveStatusWatcherProvider;

  /**
   * Switch id 40: LaunchSettings over the preferences of id 8.
   */
  public Provider<LaunchSettings> launchSettingsProvider;

  /**
   * Switch id 41: DataRepository, built over the auth repository, an ApiClientProvider and
   * preferences.
   */
  public Provider<DataRepository> dataRepositoryProvider;

  /**
   * Switch id 42: EpgDataRepository over a fresh ApiClientProvider.
   */
  public Provider<EpgDataRepository> epgDataRepositoryProvider;

  /**
   * Switch id 43: DrmRepository over the session and settings singletons.
   */
  public Provider<DrmRepository> drmRepositoryProvider;

  /**
   * Switch id 44: a RetryManager made with no arguments.
   */
  public Provider<RetryManager> retryManagerProvider;

  /**
   * Switch id 45: SearchRepository over a fresh ApiClientProvider.
   */
  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Switch id 46: SeriesProgressRepository, holding its own PlayableContentFinder and
   * IsContentWatchedUseCase.
   */
  public Provider<SeriesProgressRepository> seriesProgressRepositoryProvider;

  /**
   * Switch id 47: NotificationIdRepository over the preferences of id 8.
   */
  public Provider<NotificationIdRepository> userPreferencesRepositoryProvider;

  /**
   * Keeps the modules and gives each singleton field its switching provider. Nothing is built
   * here: no get() runs in this body, so every field is set before any case reads another field,
   * and the order of the assignments does not affect what gets built. Adding a get() call to this
   * body could reach a field not yet assigned and fail with NullPointerException.
   */
  public AppComponent(ApplicationContextModule applicationContextModule, FeatureModule featureModule,
      AppModule applicationModule, AppConfigModule appConfigModule, AppModule storageModule,
      ComponentArgs args) {
    this.applicationContextModule = applicationContextModule;
    this.applicationModule = applicationModule;
    this.appConfigModule = appConfigModule;
    this.storageModule = storageModule;
    this.featureModule = featureModule;
    // every switching provider is wrapped so that it creates its instance only once
    Provider rawUserAgent = new ApplicationSwitchingProvider<>(this, 5);
    // The instanceof test skips wrapping only for a provider that is already a DoubleCheck.
    // ApplicationSwitchingProvider is a final class that implements Provider only, so every field
    // assigned here ends up wrapped.
    this.userAgentProvider = !(rawUserAgent instanceof DoubleCheck) ? DoubleCheck.provider(rawUserAgent) : rawUserAgent;
    // The id passed in must equal the switch case that builds this field's type. get() casts
    // without checking, so a wrong id shows up as ClassCastException where the caller stores the
    // result.
    Provider rawOkHttpClient = new ApplicationSwitchingProvider<>(this, 4);
    this.okHttpClientProvider = !(rawOkHttpClient instanceof DoubleCheck) ? DoubleCheck.provider(rawOkHttpClient) : rawOkHttpClient;
    Provider rawRetrofitBuilder = new ApplicationSwitchingProvider<>(this, 3);
    this.retrofitBuilderProvider = !(rawRetrofitBuilder instanceof DoubleCheck) ? DoubleCheck.provider(rawRetrofitBuilder) : rawRetrofitBuilder;
    Provider rawAuthScope = new ApplicationSwitchingProvider<>(this, 6);
    this.authScopeProvider = !(rawAuthScope instanceof DoubleCheck) ? DoubleCheck.provider(rawAuthScope) : rawAuthScope;
    Provider rawSharedPreferenceStorage = new ApplicationSwitchingProvider<>(this, 9);
    this.sharedPreferenceStorageProvider = !(rawSharedPreferenceStorage instanceof DoubleCheck) ? DoubleCheck.provider(rawSharedPreferenceStorage) : rawSharedPreferenceStorage;
    Provider rawSharedPreferenceManager = new ApplicationSwitchingProvider<>(this, 8);
    this.sharedPreferenceManagerProvider = !(rawSharedPreferenceManager instanceof DoubleCheck) ? DoubleCheck.provider(rawSharedPreferenceManager) : rawSharedPreferenceManager;
    Provider rawAuthPersistenceManager = new ApplicationSwitchingProvider<>(this, 7);
    this.authPersistenceManagerProvider = !(rawAuthPersistenceManager instanceof DoubleCheck) ? DoubleCheck.provider(rawAuthPersistenceManager) : rawAuthPersistenceManager;
    Provider rawSerialNumberRepository = new ApplicationSwitchingProvider<>(this, 10);
    this.serialNumberRepositoryProvider = !(rawSerialNumberRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawSerialNumberRepository) : rawSerialNumberRepository;
    Provider rawAuthRepository = new ApplicationSwitchingProvider<>(this, 2);
    this.authRepositoryProvider = !(rawAuthRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawAuthRepository) : rawAuthRepository;
    Provider rawGson = new ApplicationSwitchingProvider<>(this, 11);
    this.gsonProvider = !(rawGson instanceof DoubleCheck) ? DoubleCheck.provider(rawGson) : rawGson;
    Provider rawLogRepository = new ApplicationSwitchingProvider<>(this, 1);
    this.logRepositoryProvider = !(rawLogRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawLogRepository) : rawLogRepository;
    Provider rawLogger = new ApplicationSwitchingProvider<>(this, 0);
    this.loggerProvider = !(rawLogger instanceof DoubleCheck) ? DoubleCheck.provider(rawLogger) : rawLogger;
    Provider rawAppContextHolder = new ApplicationSwitchingProvider<>(this, 12);
    this.appContextHolderProvider = !(rawAppContextHolder instanceof DoubleCheck) ? DoubleCheck.provider(rawAppContextHolder) : rawAppContextHolder;
    Provider rawProfileDataSource = new ApplicationSwitchingProvider<>(this, 14);
    this.profileDataSourceProvider = !(rawProfileDataSource instanceof DoubleCheck) ? DoubleCheck.provider(rawProfileDataSource) : rawProfileDataSource;
    Provider rawWebSocketClient = new ApplicationSwitchingProvider<>(this, 15);
    this.webSocketClientProvider = !(rawWebSocketClient instanceof DoubleCheck) ? DoubleCheck.provider(rawWebSocketClient) : rawWebSocketClient;
    Provider rawUserSession = new ApplicationSwitchingProvider<>(this, 13);
    this.userSessionProvider = !(rawUserSession instanceof DoubleCheck) ? DoubleCheck.provider(rawUserSession) : rawUserSession;
    Provider rawSessionManager = new ApplicationSwitchingProvider<>(this, 16);
    this.sessionManagerProvider = !(rawSessionManager instanceof DoubleCheck) ? DoubleCheck.provider(rawSessionManager) : rawSessionManager;
    Provider rawMonitoringApiClient = new ApplicationSwitchingProvider<>(this, 18);
    this.monitoringApiClientProvider = !(rawMonitoringApiClient instanceof DoubleCheck) ? DoubleCheck.provider(rawMonitoringApiClient) : rawMonitoringApiClient;
    Provider rawApiRepository = new ApplicationSwitchingProvider<>(this, 17);
    this.apiRepositoryProvider = !(rawApiRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawApiRepository) : rawApiRepository;
    Provider rawAppVersionRepository = new ApplicationSwitchingProvider<>(this, 19);
    this.appVersionRepositoryProvider = !(rawAppVersionRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawAppVersionRepository) : rawAppVersionRepository;
    Provider rawContentRepository = new ApplicationSwitchingProvider<>(this, 20);
    this.contentRepositoryProvider = !(rawContentRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawContentRepository) : rawContentRepository;
    Provider rawAccountRepository = new ApplicationSwitchingProvider<>(this, 24);
    this.accountRepositoryProvider = !(rawAccountRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawAccountRepository) : rawAccountRepository;
    Provider rawPurchaseRepository = new ApplicationSwitchingProvider<>(this, 23);
    this.purchaseRepositoryProvider = !(rawPurchaseRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawPurchaseRepository) : rawPurchaseRepository;
    Provider rawProgressCalculator = new ApplicationSwitchingProvider<>(this, 25);
    this.progressCalculatorProvider = !(rawProgressCalculator instanceof DoubleCheck) ? DoubleCheck.provider(rawProgressCalculator) : rawProgressCalculator;
    Provider rawWindowChecker = new ApplicationSwitchingProvider<>(this, 26);
    this.windowCheckerProvider = !(rawWindowChecker instanceof DoubleCheck) ? DoubleCheck.provider(rawWindowChecker) : rawWindowChecker;
    Provider rawChannelLocalDataSource = new ApplicationSwitchingProvider<>(this, 28);
    this.channelLocalDataSourceProvider = !(rawChannelLocalDataSource instanceof DoubleCheck) ? DoubleCheck.provider(rawChannelLocalDataSource) : rawChannelLocalDataSource;
    Provider rawChannelRemoteDataSource = new ApplicationSwitchingProvider<>(this, 29);
    this.channelRemoteDataSourceProvider = !(rawChannelRemoteDataSource instanceof DoubleCheck) ? DoubleCheck.provider(rawChannelRemoteDataSource) : rawChannelRemoteDataSource;
    Provider rawChannelRepository = new ApplicationSwitchingProvider<>(this, 27);
    this.channelRepositoryProvider = !(rawChannelRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawChannelRepository) : rawChannelRepository;
    Provider rawContentUiModelHelper = new ApplicationSwitchingProvider<>(this, 22);
    this.contentUiModelHelperProvider = !(rawContentUiModelHelper instanceof DoubleCheck) ? DoubleCheck.provider(rawContentUiModelHelper) : rawContentUiModelHelper;
    Provider rawSettingsRepository = new ApplicationSwitchingProvider<>(this, 31);
    this.settingsRepositoryProvider = !(rawSettingsRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawSettingsRepository) : rawSettingsRepository;
    Provider rawPromotionUiModelHelper = new ApplicationSwitchingProvider<>(this, 30);
    this.promotionUiModelHelperProvider = !(rawPromotionUiModelHelper instanceof DoubleCheck) ? DoubleCheck.provider(rawPromotionUiModelHelper) : rawPromotionUiModelHelper;
    // From here on the providers receive appComponent instead of this. The field initializer has
    // already set it to this object, so the result is identical.
    Provider rawSectionUiModelHelper = new ApplicationSwitchingProvider<>(appComponent, 21);
    this.sectionUiModelHelperProvider = !(rawSectionUiModelHelper instanceof DoubleCheck) ? DoubleCheck.provider(rawSectionUiModelHelper) : rawSectionUiModelHelper;
    Provider rawDefaultDispatcher = new ApplicationSwitchingProvider<>(appComponent, 32);
    this.defaultDispatcherProvider = !(rawDefaultDispatcher instanceof DoubleCheck) ? DoubleCheck.provider(rawDefaultDispatcher) : rawDefaultDispatcher;
    Provider rawCategoryRepository = new ApplicationSwitchingProvider<>(appComponent, 33);
    this.categoryRepositoryProvider = !(rawCategoryRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawCategoryRepository) : rawCategoryRepository;
    Provider rawContentActionRepository = new ApplicationSwitchingProvider<>(appComponent, 34);
    this.contentActionRepositoryProvider = !(rawContentActionRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawContentActionRepository) : rawContentActionRepository;
    Provider rawChannelRecordingPolicy = new ApplicationSwitchingProvider<>(appComponent, 35);
    this.channelRecordingPolicyProvider = !(rawChannelRecordingPolicy instanceof DoubleCheck) ? DoubleCheck.provider(rawChannelRecordingPolicy) : rawChannelRecordingPolicy;
    Provider rawPromotionsRepository = new ApplicationSwitchingProvider<>(appComponent, 36);
    this.promotionsRepositoryProvider = !(rawPromotionsRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawPromotionsRepository) : rawPromotionsRepository;
    Provider rawInterestsDataRepository = new ApplicationSwitchingProvider<>(appComponent, 37);
    this.interestsDataRepositoryProvider = !(rawInterestsDataRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawInterestsDataRepository) : rawInterestsDataRepository;
    Provider rawLanguageRepository = new ApplicationSwitchingProvider<>(appComponent, 38);
    this.languageRepositoryProvider = !(rawLanguageRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawLanguageRepository) : rawLanguageRepository;
    Provider rawLiveStatusWatcher = new ApplicationSwitchingProvider<>(appComponent, 39);
    this.liveStatusWatcherProvider = !(rawLiveStatusWatcher instanceof DoubleCheck) ? DoubleCheck.provider(rawLiveStatusWatcher) : rawLiveStatusWatcher;
    Provider rawLaunchSettings = new ApplicationSwitchingProvider<>(appComponent, 40);
    this.launchSettingsProvider = !(rawLaunchSettings instanceof DoubleCheck) ? DoubleCheck.provider(rawLaunchSettings) : rawLaunchSettings;
    Provider rawDataRepository = new ApplicationSwitchingProvider<>(appComponent, 41);
    this.dataRepositoryProvider = !(rawDataRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawDataRepository) : rawDataRepository;
    Provider rawEpgDataRepository = new ApplicationSwitchingProvider<>(appComponent, 42);
    this.epgDataRepositoryProvider = !(rawEpgDataRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawEpgDataRepository) : rawEpgDataRepository;
    Provider rawDrmRepository = new ApplicationSwitchingProvider<>(appComponent, 43);
    this.drmRepositoryProvider = !(rawDrmRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawDrmRepository) : rawDrmRepository;
    Provider rawRetryManager = new ApplicationSwitchingProvider<>(appComponent, 44);
    this.retryManagerProvider = !(rawRetryManager instanceof DoubleCheck) ? DoubleCheck.provider(rawRetryManager) : rawRetryManager;
    Provider rawSearchRepository = new ApplicationSwitchingProvider<>(appComponent, 45);
    this.searchRepositoryProvider = !(rawSearchRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawSearchRepository) : rawSearchRepository;
    Provider rawSeriesProgressRepository = new ApplicationSwitchingProvider<>(appComponent, 46);
    this.seriesProgressRepositoryProvider = !(rawSeriesProgressRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawSeriesProgressRepository) : rawSeriesProgressRepository;
    Provider rawUserPreferencesRepository = new ApplicationSwitchingProvider<>(appComponent, 47);
    this.userPreferencesRepositoryProvider = !(rawUserPreferencesRepository instanceof DoubleCheck) ? DoubleCheck.provider(rawUserPreferencesRepository) : rawUserPreferencesRepository;
  }

  /**
   * Builds ProfilePlaybackTimeSaver variant 1 from a new TvClientChecker and the shared
   * ProfileRepository. AuthorizedProfileViewModel, LoginViewModel and ProfileEditViewModel call
   * this. PlayerActivityViewModel's factory builds variant 0 inline instead.
   */
  public static ProfilePlaybackTimeSaver profileActionUseCase(AppComponent component) {
    return new ProfilePlaybackTimeSaver(component.tvClientChecker(), component.userSessionProvider.get(), 1);
  }

  /**
   * Builds a ReminderChecker from the shared ProfileDataSource2 and a new TvClientChecker.
   * ContentActionViewModel, ProgramDetailsViewModel and ProgramListViewModel each get their own.
   */
  public static ReminderChecker reminderRepository(AppComponent component) {
    return new ReminderChecker(component.profileDataSourceProvider.get(), component.tvClientChecker());
  }

  /**
   * Returns an IsProgramRecordableUseCase built from the channel recording policy and channel
   * repository singletons. isProgramRecordableUseCase, below, passes the same two singletons to
   * WillProgramHaveCatchUpUseCase instead, so pick by return type when wiring a new caller.
   */
  public static IsProgramRecordableUseCase isChannelRecordableUseCase(AppComponent component) {
    return new IsProgramRecordableUseCase(component.channelRecordingPolicyProvider.get(), component.channelRepositoryProvider.get());
  }

  /**
   * Wraps a new AccessRightsProvider variant 1 over the shared SessionRepository. ContentAction,
   * Main, ProfileEdit, ProgramDetails, ProgramList and SocialProfileStatus view models each get
   * their own.
   */
  public static SubscriptionChecker subscriptionChecker(AppComponent component) {
    return new SubscriptionChecker(component.accessRightsProvider());
  }

  public static GetFavoriteChannelListChannelsUseCase getFavoriteChannelListChannelsUseCase(AppComponent component) {
    // The FavoriteRepository here passes 2 and the SourceHolder passes 1. Both are new per
    // call, while the ProfileDataSource2 behind them is the shared singleton.
    return new GetFavoriteChannelListChannelsUseCase(component.channelSourceFactory(), new FavoriteRepository(component.profileDataSourceProvider.get(), 2), new app.auth.SourceHolder(component.profileCacheFactory(), 1));
  }

  public static GetProfileCountUseCase getProfileCountUseCase(AppComponent component) {
    // Builds the same ProfilePlaybackTimeSaver as profileActionUseCase(component), inline:
    // TvClientChecker, then ProfileRepository, then 1.
    return new GetProfileCountUseCase(new ProfilePlaybackTimeSaver(component.tvClientChecker(), component.userSessionProvider.get(), 1));
  }

  /**
   * Both constructor arguments rest on the one ProfileRepository: it is passed directly and again
   * inside a new ProfileHandler variant 2. LoginViewModel and ProfileViewModel call this.
   */
  public static SetActiveProfileUseCase setActiveProfileUseCase(AppComponent component) {
    return new SetActiveProfileUseCase(component.userSessionProvider.get(), new ProfileHandler(component.userSessionProvider.get(), 2));
  }

  /**
   * Each call builds a new ProfileCacheFactory from the application Context and the shared Gson,
   * and wraps it. injectMobileApplication builds the same shape inline.
   */
  public static HasChosenProfileUseCase hasChosenProfileUseCase(AppComponent component) {
    return new HasChosenProfileUseCase(component.profileCacheFactory());
  }

  /**
   * ProfileWatchRepository variant 3 over the shared ProfileRepository. The MovieDetails,
   * PlayerActivity, ProgramDetails, SeriesDetails and VodDetails view models request it next to
   * the variant 1 from profileWatchRepository().
   */
  public static ProfileWatchRepository profileWatchRepositoryCase3(AppComponent component) {
    return new ProfileWatchRepository(component.userSessionProvider.get(), 3);
  }

  /**
   * FavoriteRepository variant 3 over the shared ProfileDataSource2. PlayerActivityViewModel's
   * factory, ProfileViewModel, ProgramListViewModel and TvChannelsViewModel request it.
   */
  public static FavoriteRepository favoriteRepositoryCase3(AppComponent component) {
    return new FavoriteRepository(component.profileDataSourceProvider.get(), 3);
  }

  /**
   * Builds a WillProgramHaveCatchUpUseCase from the same two singletons that
   * isChannelRecordableUseCase gives IsProgramRecordableUseCase. The PlayerActivity,
   * ProgramDetails and ProgramList view models receive it.
   */
  public static WillProgramHaveCatchUpUseCase isProgramRecordableUseCase(AppComponent component) {
    return new WillProgramHaveCatchUpUseCase(component.channelRecordingPolicyProvider.get(), component.channelRepositoryProvider.get());
  }

  /**
   * FavoriteRepository variant 26. ProgramDetailsViewModel, ProgramListViewModel and
   * ReminderListViewModel call this, while case 34 of the application switch builds the same
   * variant inline.
   */
  public static FavoriteRepository favoriteRepositoryCase26(AppComponent component) {
    return new FavoriteRepository(component.profileDataSourceProvider.get(), 26);
  }

  /**
   * Reads the log API base URL from the application's manifest metadata on each call. Nothing
   * caches the result, so case 2 and every apiClientProvider() call repeat the PackageManager
   * lookup.
   */
  public final String apiLogBaseUrl() {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    Bundle metaData;
    try {
      // Looks up this app's own ApplicationInfo, whose metaData Bundle holds the manifest's
      // meta-data entries. When the manifest declares none, metaData is null and the get call
      // below throws NullPointerException.
      ApplicationInfo applicationInfo = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), 128);
      metaData = applicationInfo.metaData;
    } catch (PackageManager.NameNotFoundException exception) {
      // The checked NameNotFoundException becomes an unchecked RuntimeException with only a
      // message, so callers need no throws clause and do not receive the original exception as its
      // cause.
      throw new RuntimeException("Cannot get ApplicationInfo");
    }
    // String.valueOf(Object) turns a missing key into the text "null" instead of failing here.
    // Case 2 passes that text to Retrofit's baseUrl, which throws IllegalArgumentException because
    // it is not an http or https URL.
    return String.valueOf(metaData.get("lv.lmt.straume.ApiLogBaseUrl"));
  }

  /**
   * SettingsViewModel calls this twice per build, once for itself and once inside
   * DeleteUserUseCase, so those two hold different LogoutUserUseCase objects over the same
   * singletons.
   */
  public final LogoutUserUseCase logoutUserUseCase() {
    // The ProfileCache inside wraps ProfileHandler(…, 1). Each call builds all four parts anew
    // except the three shared repositories.
    return new LogoutUserUseCase(userSessionProvider.get(), sessionManagerProvider.get(), authRepositoryProvider.get(), new ProfileCache(new ProfileHandler(userSessionProvider.get(), 1)));
  }

  /**
   * Sets the application's fields. If nothing has been built yet, the first loggerProvider.get()
   * builds a chain: LogQueue (id 0) needs LogRepository (1), which needs AuthenticationRepository
   * (2). That in turn needs the Retrofit builder (3), the OkHttp client (4), the user agent (5)
   * and ids 6 to 10, and the ApiClientProvider of case 1 then brings in the Gson of id 11.
   */
  @Override
  public void injectMobileApplication(MobileApplication application) {
    application.logQueue = loggerProvider.get();
    // The same OkHttpClient object the Retrofit builder uses, so the application shares its cache
    // and interceptors.
    application.httpClient = okHttpClientProvider.get();
    // Built the same way as hasChosenProfileUseCase(this), but not shared with the objects view
    // models receive.
    application.setHasChosenProfileSinceLastBootTimeUseCase = new HasChosenProfileUseCase(profileCacheFactory());
  }

  /**
   * Returns the LogQueue that injectMobileApplication stored, since both read the wrapped provider
   * of id 0.
   */
  @Override
  public LogQueue logQueue() {
    return loggerProvider.get();
  }

  /**
   * Builds a new ApiClientProvider on every call. It wraps the shared auth repository, OkHttp
   * client and preferences, a new app.auth.SourceHolder variant 0 over a new ProfileCacheFactory,
   * both manifest base URLs and a new TvClientChecker. Each repository case that calls this
   * therefore holds its own ApiClientProvider.
   */
  public final ApiClientProvider apiClientProvider() {
    return new ApiClientProvider(authRepositoryProvider.get(), new app.auth.SourceHolder(profileCacheFactory(), 0), apiBaseUrl(), apiLogBaseUrl(), okHttpClientProvider.get(), sharedPreferenceManagerProvider.get(), tvClientChecker());
  }

  /**
   * Same lookup as apiLogBaseUrl but for the main API base URL key; the same null-Bundle and
   * missing-key behavior applies. Case 2, case 18 and every apiClientProvider() call use it.
   */
  public final String apiBaseUrl() {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    Bundle metaData;
    try {
      ApplicationInfo applicationInfo = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), 128);
      metaData = applicationInfo.metaData;
    } catch (PackageManager.NameNotFoundException exception) {
      throw new RuntimeException("Cannot get ApplicationInfo");
    }
    return String.valueOf(metaData.get("lv.lmt.straume.ApiBaseUrl"));
  }

  public final ChannelFetcher channelSourceFactory() {
    // A new ChannelSourceImpl on each call, over the single channel repository.
    return new ChannelSourceImpl(channelRepositoryProvider.get());
  }

  /**
   * Builds two separate ProfileWatchRepository variant 1 objects: one for the outer use case and
   * one inside the new GetContentProgressPercentByIdUseCase. Both use the shared
   * ProgressCalculator, and only the outer one also gets the WindowChecker.
   */
  public final GetContentProgressPercentUseCase getContentProgressPercentUseCase() {
    return new GetContentProgressPercentUseCase(profileWatchRepository(), progressCalculatorProvider.get(), windowCheckerProvider.get(), new GetContentProgressPercentByIdUseCase(profileWatchRepository(), progressCalculatorProvider.get()));
  }

  /**
   * A RecordingChecker over the shared ProfileDataSource2 plus FavoriteRepository variant 19. This
   * method is the only place that builds variant 19.
   */
  public final RecordingChecker recordingChecker() {
    return new RecordingChecker(profileDataSourceProvider.get(), new FavoriteRepository(profileDataSourceProvider.get(), 19));
  }

  /**
   * New on each call, over the application Context and the shared Gson. Callers include
   * hasChosenProfileUseCase, apiClientProvider, case 14 and the app.auth.SourceHolder objects
   * built here.
   */
  public final ProfileCacheFactory profileCacheFactory() {
    return new ProfileCacheFactory(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), gsonProvider.get());
  }

  /**
   * FavoriteRepository variant 21. Case 34 and the AppStatus, ProgramDetails, ProgramList and
   * RecordingList view models call this together with favoriteRepositoryCase22.
   */
  public final FavoriteRepository favoriteRepositoryCase21() {
    return new FavoriteRepository(profileDataSourceProvider.get(), 21);
  }

  /**
   * Variant 22. Each caller in this class requests it right after variant 21 and passes the two in
   * that order.
   */
  public final FavoriteRepository favoriteRepositoryCase22() {
    return new FavoriteRepository(profileDataSourceProvider.get(), 22);
  }

  /**
   * Each call gives a new ServiceCBuilder bound to this component; the null fills the args slot.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(appComponent, null);
  }

  /**
   * Each call gives a new builder, and each build of it gives a new ActivityRetainedCImpl with its
   * own lifecycle object and AppLinkResolver.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(appComponent, null);
  }

  public final ProfileStore profileDataHandler() {
    // Variant 1 is used by channelSourceFactory, PusherEventManager, MainViewModel and
    // ProcessWebSocketEventUseCase. PageViewModel and ProfileViewModel build variant 2, and ProcessWebSocketEventUseCase
    // also gets variant 0.
    return new ProfileStore(profileDataSourceProvider.get(), 1);
  }

  /**
   * ProfileWatchRepository variant 1 over the shared ProfileRepository, new per call.
   * getContentProgressPercentUseCase, case 46 and several view models use it.
   */
  public final ProfileWatchRepository profileWatchRepository() {
    return new ProfileWatchRepository(userSessionProvider.get(), 1);
  }

  /**
   * New GetContentUseCase over the DefaultDispatcherProvider (id 32) and ContentRepository (id 20)
   * singletons. Most content view models and case 46 take one.
   */
  public final GetContentUseCase contentFetcher() {
    return new GetContentUseCase(defaultDispatcherProvider.get(), contentRepositoryProvider.get());
  }

  /**
   * Variant 1 of AccessRightsProvider over the shared SessionRepository. Case 24 also builds
   * variant 0 inline over the same repository and passes both to AccessRightsRepository.
   */
  public final AccessRightsProvider accessRightsProvider() {
    return new AccessRightsProvider(sessionManagerProvider.get(), 1);
  }

  /**
   * Variant 0 over the shared AuthenticationRepository, new per call. Case 27 builds variant 1
   * inline for the channel repository.
   */
  public final TvClientChecker tvClientChecker() {
    return new TvClientChecker(authRepositoryProvider.get(), 0);
  }

  /**
   * Builds its own RecordingChecker through recordingChecker(), so a caller that also calls
   * recordingChecker() holds a different one.
   */
  public final IsProgramRecordedUseCase isProgramRecordedUseCase() {
    return new IsProgramRecordedUseCase(recordingChecker(), channelRecordingPolicyProvider.get(), channelRepositoryProvider.get());
  }

  /**
   * Turns an id into a newly built object. DoubleCheck guards each instance with double-checked
   * locking, so concurrent first calls still end with one object per field. Every case reaches
   * other objects through the component's fields, which keeps dependencies between singletons
   * shared.
   */
  public static final class ApplicationSwitchingProvider<T> implements Provider<T> {
    /**
     * Back-reference through which every case reads the singleton fields and calls the per-call
     * helper methods.
     */
    public final AppComponent appComponent;

    /**
     * Selects the case in get(). Each value from 0 to 47 is given to exactly one field in the
     * AppComponent constructor.
     */
    public final int switchId;

    /**
     * The (T) casts are unchecked. Because of erasure, a mismatch between id and field type is
     * caught only where the caller assigns the result, as ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // A case may call get() on other fields, which builds those first. A case that reached its
      // own field again while still building would re-enter get() for the same id before it had a
      // value. In the chain 13 → 15 → 14, id 14 is already finished when case 15 asks for it.
      switch (switchId) {
        case 0:
          {
            AppComponent component = appComponent;
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            // The LogRepository of id 1 is fetched here, so building the log queue builds the
            // whole authentication chain behind it.
            LogRepository logRepository = component.logRepositoryProvider.get();
            return (T) new LogQueue(context, logRepository);
          }
        case 1:
          {
            AppComponent component = appComponent;
            // The auth repository is fetched before the ApiClientProvider; building the
            // ApiClientProvider fetches it again and receives the same instance.
            AuthenticationRepository authRepository = component.authRepositoryProvider.get();
            ApiClientProvider apiClientProvider = component.apiClientProvider();
            return (T) new LogRepository(authRepository, apiClientProvider);
          }
        case 2:
          {
            AppComponent component = appComponent;
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            // First use of the shared builder in this case: its base URL is set and build called
            // before the log URL is set below, so this Retrofit keeps the main API URL.
            Retrofit.Builder retrofitBuilder = component.retrofitBuilderProvider.get();
            String baseUrl = component.apiBaseUrl();
            retrofitBuilder.baseUrl(baseUrl);
            Retrofit retrofit = retrofitBuilder.build();
            Object createdAuthApiClient = retrofit.create(OAuthApi.class);
            OAuthApi authApiClient = (OAuthApi) createdAuthApiClient;
            // Returns the same builder object as above, not a copy. Setting the log URL now does
            // not change the Retrofit already built, because build has already taken the builder's
            // settings.
            Retrofit.Builder logRetrofitBuilder = component.retrofitBuilderProvider.get();
            String logBaseUrl = component.apiLogBaseUrl();
            logRetrofitBuilder.baseUrl(logBaseUrl);
            Retrofit logRetrofit = logRetrofitBuilder.build();
            Object createdAuthLogApiClient = logRetrofit.create(OAuthApi.class);
            OAuthApi authLogApiClient = (OAuthApi) createdAuthLogApiClient;
            // The scope comes from case 6. The session and serial number singletons come next, and
            // their first get() builds ids 7, 8, 9 and 10.
            String authScope = component.authScopeProvider.get();
            AuthSession authPersistenceManager = component.authPersistenceManagerProvider.get();
            SerialNumberRepository serialNumberRepository = component.serialNumberRepositoryProvider.get();
            Bundle metaData;
            // The metadata is looked up twice in this case, once per key, and each lookup fails
            // the same way as in apiLogBaseUrl.
            try {
              ApplicationInfo applicationInfo = context.getPackageManager()
                  .getApplicationInfo(context.getPackageName(), 128);
              metaData = applicationInfo.metaData;
            } catch (PackageManager.NameNotFoundException exception) {
              throw new RuntimeException("Cannot get ApplicationInfo");
            }
            // A missing key yields the text "null" through String.valueOf rather than an
            // exception.
            String clientId = String.valueOf(metaData.get("lv.lmt.straume.ApiClientId"));
            Bundle secretMetaData;
            try {
              ApplicationInfo applicationInfo = context.getPackageManager()
                  .getApplicationInfo(context.getPackageName(), 128);
              secretMetaData = applicationInfo.metaData;
            } catch (PackageManager.NameNotFoundException exception) {
              throw new RuntimeException("Cannot get ApplicationInfo");
            }
            String clientSecret = String.valueOf(secretMetaData.get("lv.lmt.straume.ApiClientSecret"));
            // Argument order: client id, second manifest value, scope ("Android" from case 6),
            // main API client, log API client, auth session, serial number repository. The two
            // OAuthApi values share a type, so swapping them would still compile.
            return (T) new AuthenticationRepository(clientId, clientSecret, authScope, authApiClient, authLogApiClient, authPersistenceManager, serialNumberRepository);
          }
        case 3:
          {
            AppComponent component = appComponent;
            // The client is fetched first, so building the Retrofit builder also builds the OkHttp
            // client (id 4) and the user agent (id 5) if needed.
            OkHttpClient okHttpClient = component.okHttpClientProvider.get();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // A factory from createWithScheduler makes RxJava2 calls subscribe on the given
            // scheduler by default, here RxJava's I/O scheduler.
            Scheduler scheduler = Schedulers.io();
            Objects.requireNonNull(scheduler, "scheduler == null");
            RxJava2CallAdapterFactory rxCallAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler);
            // The RxJava2 adapter goes into the call adapters before CallAdapterFactory, with the converter added in
            // between. Moving either add changes their relative position among the call adapters.
            retrofitBuilder.addCallAdapterFactory(rxCallAdapterFactory);
            Gson gson = GsonProvider.GSON;
            Objects.requireNonNull(gson, "gson == null");
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
            // Gson is the only converter added, and it reads the same static GsonProvider.GSON as
            // case 11.
            retrofitBuilder.addConverterFactory(gsonConverterFactory);
            CallAdapterFactory callAdapterFactory = new CallAdapterFactory();
            // Retrofit asks call adapter factories in the order they were added and uses the first
            // that returns an adapter, so a return type both accept goes to the RxJava2 one.
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            // No baseUrl is set here. Every user must call baseUrl before build, because
            // Retrofit's build throws IllegalStateException without one.
            retrofitBuilder.client(okHttpClient);
            return (T) retrofitBuilder;
          }
        case 4:
          {
            AppComponent component = appComponent;
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            // getDir creates the named directory in the app's private storage if it is missing and
            // returns it. The HTTP cache lives there.
            File cacheDirectory = context.getDir("straume_okhttp_cache", 0);
            // The maximum size is in bytes: 104857600 = 100 × 1024 × 1024, so up to 100 MiB. This
            // case runs once per AppComponent, so one Cache object owns the directory.
            Cache cache = new Cache(cacheDirectory, 104857600L);
            String userAgent = component.userAgentProvider.get();
            ArrayList customNetworkInterceptors = new ArrayList<>();
            HeadersBuilder headers = new HeadersBuilder();
            // The User-Agent from id 5 goes in as a fixed header. The UserAgentInterceptor added
            // below is a separate interceptor.
            headers.addHeader("User-Agent", userAgent);
            headers.addHeader("api-minor-version", "2");
            headers.addHeader("stb-rom", "");
            // Formatted once, when this case runs, as an ISO date-time with milliseconds and
            // offset in the device's default zone. The client is kept for the AppComponent's life,
            // so this string stays as it was at that moment.
            String dateTime = ISODateTimeFormat.dateTime().print(new DateTime());
            headers.addHeader("Datetime", dateTime);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.cache(cache);
            TimeUnit unit = TimeUnit.SECONDS;
            // Connect and read timeouts are 20 seconds each; the write timeout keeps OkHttp's
            // default.
            clientBuilder.connectTimeout(20L, unit);
            clientBuilder.readTimeout(20L, unit);
            // OkHttp runs application interceptors in the order they are added: this header
            // interceptor first, then the user agent one, then the retry one.
            clientBuilder.addInterceptor(headers);
            clientBuilder.addInterceptor(new UserAgentInterceptor("OkHttp (Retrofit)"));
            clientBuilder.followRedirects(true);
            clientBuilder.followSslRedirects(true);
            // Added last, so among these three it runs closest to the network call.
            clientBuilder.addInterceptor(new RetryInterceptor(0, 1));
            for (Interceptor interceptor : (ArrayList<Interceptor>) customNetworkInterceptors) {
              clientBuilder.addNetworkInterceptor(interceptor);
            }
            return (T) clientBuilder.build();
          }
        case 5:
          {
            // A fixed app prefix followed by the http.agent system property. If that property is
            // unset, string concatenation appends the text "null".
            String userAgent = "VTV-Android/3.0.3  com.example.tvapp " + System.getProperty("http.agent");
            return (T) userAgent;
          }
        case 6:
          // The scope value that case 2 passes to AuthenticationRepository.
          return (T) "Android";
        case 7:
          {
            // AuthSession and SerialNumberRepository (case 10) both sit on the one UserPreferences
            // of id 8.
            UserPreferences sharedPreferenceManager = appComponent.sharedPreferenceManagerProvider.get();
            return (T) new AuthSession(sharedPreferenceManager);
          }
        case 8:
          {
            EncryptedPreferenceStore sharedPreferenceStorage = appComponent.sharedPreferenceStorageProvider.get();
            return (T) new UserPreferences(sharedPreferenceStorage);
          }
        case 9:
          {
            // Only the application Context is needed, so this store can be built before any
            // network object.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
            return (T) new EncryptedPreferenceStore(context);
          }
        case 10:
          {
            UserPreferences sharedPreferenceManager = appComponent.sharedPreferenceManagerProvider.get();
            return (T) new SerialNumberRepository(sharedPreferenceManager);
          }
        case 11:
          {
            // Returns the static instance, not a new Gson, so gsonProvider and the converter in
            // case 3 share it.
            Gson gson = GsonProvider.GSON;
            return (T) gson;
          }
        case 12:
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
            return (T) new NetworkStatusLiveData(context);
          }
        case 13:
          {
            AppComponent component = appComponent;
            // The ProfileRepository needs a fresh ApiClientProvider, the ProfileDataSource2 of id
            // 14, the event manager of id 15, the auth repository and preferences. Id 14 is
            // fetched before id 15, and case 15 asks for id 14 again through profileDataHandler,
            // getting the finished instance.
            ApiClientProvider apiClientProvider = component.apiClientProvider();
            ProfileDataSource profileDataSource = component.profileDataSourceProvider.get();
            EventSource eventSource = component.webSocketClientProvider.get();
            AuthenticationRepository authRepository = component.authRepositoryProvider.get();
            UserPreferences sharedPreferenceManager = component.sharedPreferenceManagerProvider.get();
            return (T) new ProfileRepository(apiClientProvider, profileDataSource, eventSource, authRepository, sharedPreferenceManager);
          }
        case 14:
          {
            AppComponent component = appComponent;
            UserPreferences sharedPreferenceManager = component.sharedPreferenceManagerProvider.get();
            // ProfileDataSource2 needs a new ProfileCacheFactory and a ProfileRemoteDataSource
            // over a fresh ApiClientProvider. ReminderListViewModel builds a second, separate
            // ProfileRemoteDataSource.
            ProfileCacheFactory profileCacheFactory = component.profileCacheFactory();
            ApiClientProvider apiClientProvider = component.apiClientProvider();
            ProfileRemoteDataSource remoteDataSource = new ProfileRemoteDataSource(apiClientProvider);
            return (T) new ProfileDataSource2(sharedPreferenceManager, profileCacheFactory, remoteDataSource);
          }
        case 15:
          {
            AppComponent component = appComponent;
            // Host, key and auth URL come from three separate metadata lookups, each with its own
            // Context. A missing key gives the text "null" for that value, and a missing metaData
            // Bundle throws NullPointerException.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            Bundle metaData;
            try {
              ApplicationInfo applicationInfo = context.getPackageManager()
                  .getApplicationInfo(context.getPackageName(), 128);
              metaData = applicationInfo.metaData;
            } catch (PackageManager.NameNotFoundException exception) {
              throw new RuntimeException("Cannot get ApplicationInfo");
            }
            String pusherHost = String.valueOf(metaData.get("lv.lmt.straume.PusherAppHost"));
            Context keyContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            Bundle keyMetaData;
            try {
              ApplicationInfo applicationInfo = keyContext.getPackageManager()
                  .getApplicationInfo(keyContext.getPackageName(), 128);
              keyMetaData = applicationInfo.metaData;
            } catch (PackageManager.NameNotFoundException exception) {
              throw new RuntimeException("Cannot get ApplicationInfo");
            }
            String pusherKey = String.valueOf(keyMetaData.get("lv.lmt.straume.PusherAppKey"));
            Context authUrlContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            Bundle authUrlMetaData;
            try {
              ApplicationInfo applicationInfo = authUrlContext.getPackageManager()
                  .getApplicationInfo(authUrlContext.getPackageName(), 128);
              authUrlMetaData = applicationInfo.metaData;
            } catch (PackageManager.NameNotFoundException exception) {
              throw new RuntimeException("Cannot get ApplicationInfo");
            }
            String webSocketAuthUrl = String.valueOf(authUrlMetaData.get("lv.lmt.straume.WebSocketAuthUrl"));
            AuthenticationRepository authRepository = component.authRepositoryProvider.get();
            // profileDataHandler() gives ProfileStore variant 1 over id 14, so building this
            // manager builds id 14 if it is not built yet.
            ProfileStore profileDataHandler = component.profileDataHandler();
            UserPreferences sharedPreferenceManager = component.sharedPreferenceManagerProvider.get();
            return (T) new PusherEventManager(pusherHost, pusherKey, webSocketAuthUrl, authRepository, profileDataHandler, sharedPreferenceManager);
          }
        case 16:
          {
            AppComponent component = appComponent;
            // SessionRepository needs the ProfileRepository of id 13, which needs ids 14 and 15.
            // The first SessionRepository get() can therefore also set up the event manager.
            AuthenticationRepository authRepository = component.authRepositoryProvider.get();
            ApiClientProvider apiClientProvider = component.apiClientProvider();
            AuthSession authPersistenceManager = component.authPersistenceManagerProvider.get();
            UserPreferences sharedPreferenceManager = component.sharedPreferenceManagerProvider.get();
            ProfileRepository profileRepository = component.userSessionProvider.get();
            return (T) new SessionRepository(authRepository, apiClientProvider, authPersistenceManager, sharedPreferenceManager, profileRepository);
          }
        case 17:
          {
            MonitoringApi monitoringApiClient = appComponent.monitoringApiClientProvider.get();
            return (T) new ApiStatusRepository(monitoringApiClient);
          }
        case 18:
          {
            AppComponent component = appComponent;
            // Uses the shared Retrofit builder, so the Rx and Gson factories from case 3 apply.
            // The client set below replaces, on that same builder, the client case 3 set.
            Retrofit.Builder retrofitBuilder = component.retrofitBuilderProvider.get();
            String baseUrl = component.apiBaseUrl();
            retrofitBuilder.baseUrl(baseUrl);
            // This client starts from a fresh OkHttpClient, not from okHttpClientProvider. It carries none
            // of the headers, cache directory or 20-second settings from case 4, only the
            // user-agent interceptor added next.
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.addInterceptor(new UserAgentInterceptor("OkHttp (Retrofit)"));
            retrofitBuilder.client(clientBuilder.build());
            Object monitoringApiClient = retrofitBuilder.build().create(MonitoringApi.class);
            return (T) monitoringApiClient;
          }
        case 19:
          {
            ApiClientProvider apiClientProvider = appComponent.apiClientProvider();
            return (T) new AppVersionRepository(apiClientProvider);
          }
        case 20:
          {
            AppComponent component = appComponent;
            ApiClientProvider apiClientProvider = component.apiClientProvider();
            ProfileDataSource2 profileDataSource = component.profileDataSourceProvider.get();
            // FavoriteRepository variants 14 and 13 over the same ProfileDataSource2; only the
            // variant numbers differ.
            FavoriteRepository favoriteRepository14 = new FavoriteRepository(profileDataSource, 14);
            ProfileDataSource2 profileDataSource13 = component.profileDataSourceProvider.get();
            FavoriteRepository favoriteRepository13 = new FavoriteRepository(profileDataSource13, 13);
            return (T) new ContentRepository(apiClientProvider, favoriteRepository14, favoriteRepository13);
          }
        case 21:
          {
            AppComponent component = appComponent;
            // The ChannelSourceImpl here is its own object, not one from channelSourceFactory(),
            // but it wraps the same channel repository.
            ContentUiModelHelper contentUiModelHelper = component.contentUiModelHelperProvider.get();
            PromotionUiModelHelper promotionUiModelHelper = component.promotionUiModelHelperProvider.get();
            ChannelRepositoryImpl channelRepository = component.channelRepositoryProvider.get();
            ChannelSourceImpl channelSource = new ChannelSourceImpl(channelRepository);
            return (T) new SectionUiModelHelper(contentUiModelHelper, promotionUiModelHelper, channelSource);
          }
        case 22:
          {
            AppComponent component = appComponent;
            // Building this helper can build much of the graph. The subscription repository (23)
            // pulls in 24 and 16, the progress use case pulls in id 13 through its watch
            // repositories, and the channel source pulls in 27 with 28 and 29.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            TvSubscriptionRepository tvSubscriptionRepository = component.purchaseRepositoryProvider.get();
            GetContentProgressPercentUseCase progressUseCase = component.getContentProgressPercentUseCase();
            ProgressCalculator progressCalculator = component.progressCalculatorProvider.get();
            ChannelRepositoryImpl channelRepository = component.channelRepositoryProvider.get();
            ChannelSourceImpl channelSource = new ChannelSourceImpl(channelRepository);
            return (T) new ContentUiModelHelper(context, tvSubscriptionRepository, progressUseCase, progressCalculator, channelSource);
          }
        case 23:
          {
            AppComponent component = appComponent;
            ApiClientProvider apiClientProvider = component.apiClientProvider();
            // AccessRightsRepository (id 24) and SessionRepository (id 16) are singletons, so this
            // repository and every AnalyticsTracker see the same ones.
            AccessRightsRepository accessRightsRepository = component.accountRepositoryProvider.get();
            SessionRepository sessionRepository = component.sessionManagerProvider.get();
            return (T) new TvSubscriptionRepository(apiClientProvider, accessRightsRepository, sessionRepository);
          }
        case 24:
          {
            AppComponent component = appComponent;
            ApiClientProvider apiClientProvider = component.apiClientProvider();
            AccessRightsProvider accessRightsProvider = component.accessRightsProvider();
            SessionRepository sessionRepository = component.sessionManagerProvider.get();
            // Variant 0 here and the variant 1 from accessRightsProvider() wrap the same
            // SessionRepository.
            AccessRightsProvider sessionAccessRightsProvider = new AccessRightsProvider(sessionRepository, 0);
            TvClientChecker tvClientChecker = component.tvClientChecker();
            return (T) new AccessRightsRepository(apiClientProvider, accessRightsProvider, sessionAccessRightsProvider, tvClientChecker);
          }
        case 25:
          return (T) new ProgressCalculator();
        case 26:
          return (T) new WindowChecker();
        case 27:
          {
            AppComponent component = appComponent;
            ChannelLocalDataSource localDataSource = component.channelLocalDataSourceProvider.get();
            ChannelRemoteDataSource remoteDataSource = component.channelRemoteDataSourceProvider.get();
            AuthenticationRepository authRepository = component.authRepositoryProvider.get();
            // TvClientChecker variant 1 is built only here; tvClientChecker() gives variant 0.
            TvClientChecker tvClientChecker = new TvClientChecker(authRepository, 1);
            return (T) new ChannelRepositoryImpl(localDataSource, remoteDataSource, tvClientChecker);
          }
        case 28:
          return (T) new ChannelLocalDataSource();
        case 29:
          {
            ApiClientProvider apiClientProvider = appComponent.apiClientProvider();
            return (T) new ChannelRemoteDataSource(apiClientProvider);
          }
        case 30:
          {
            AppComponent component = appComponent;
            // Reading id 22 here means the first promotion helper get() also builds the content
            // helper. The two helpers then share it with every view model that takes both.
            ContentUiModelHelper contentUiModelHelper = component.contentUiModelHelperProvider.get();
            SettingsRepository settingsRepository = component.settingsRepositoryProvider.get();
            return (T) new PromotionUiModelHelper(contentUiModelHelper, settingsRepository);
          }
        case 31:
          {
            AppComponent component = appComponent;
            ApiClientProvider apiClientProvider = component.apiClientProvider();
            UserPreferences sharedPreferenceManager = component.sharedPreferenceManagerProvider.get();
            return (T) new SettingsRepository(apiClientProvider, sharedPreferenceManager);
          }
        case 32:
          return (T) new DefaultDispatcherProvider();
        case 33:
          {
            ApiClientProvider apiClientProvider = appComponent.apiClientProvider();
            return (T) new CategoryRepository(apiClientProvider);
          }
        case 34:
          {
            AppComponent component = appComponent;
            // Eight FavoriteRepository variants over the one ProfileDataSource2, passed in the
            // order 24, 26, 11, 12, 16, 18, 21, 22. All share one type, so a swapped pair would
            // still compile.
            ProfileDataSource2 profileDataSource24 = component.profileDataSourceProvider.get();
            FavoriteRepository favoriteRepository24 = new FavoriteRepository(profileDataSource24, 24);
            ProfileDataSource2 profileDataSource26 = component.profileDataSourceProvider.get();
            FavoriteRepository favoriteRepository26 = new FavoriteRepository(profileDataSource26, 26);
            ProfileDataSource2 profileDataSource11 = component.profileDataSourceProvider.get();
            FavoriteRepository favoriteRepository11 = new FavoriteRepository(profileDataSource11, 11);
            ProfileDataSource2 profileDataSource12 = component.profileDataSourceProvider.get();
            FavoriteRepository favoriteRepository12 = new FavoriteRepository(profileDataSource12, 12);
            ProfileDataSource2 profileDataSource16 = component.profileDataSourceProvider.get();
            FavoriteRepository favoriteRepository16 = new FavoriteRepository(profileDataSource16, 16);
            ProfileDataSource2 profileDataSource18 = component.profileDataSourceProvider.get();
            FavoriteRepository favoriteRepository18 = new FavoriteRepository(profileDataSource18, 18);
            FavoriteRepository favoriteRepository21 = component.favoriteRepositoryCase21();
            FavoriteRepository favoriteRepository22 = component.favoriteRepositoryCase22();
            return (T) new ContentActionRepository(favoriteRepository24, favoriteRepository26, favoriteRepository11, favoriteRepository12, favoriteRepository16, favoriteRepository18, favoriteRepository21, favoriteRepository22);
          }
        case 35:
          {
            SettingsRepository settingsRepository = appComponent.settingsRepositoryProvider.get();
            // The same SourceHolder type also wraps preferences, the channel repository, a
            // ProfileDataSource and a ProfileRemoteDataSource elsewhere in this class; here it
            // wraps settings.
            SourceHolder sourceHolder = new SourceHolder(settingsRepository);
            return (T) new ChannelRecordingPolicy(sourceHolder);
          }
        case 36:
          {
            ApiClientProvider apiClientProvider = appComponent.apiClientProvider();
            return (T) new PromotionsRepository(apiClientProvider);
          }
        case 37:
          {
            ApiClientProvider apiClientProvider = appComponent.apiClientProvider();
            return (T) new InterestsDataRepository(apiClientProvider);
          }
        case 38:
          {
            ApiClientProvider apiClientProvider = appComponent.apiClientProvider();
            return (T) new LanguageRepository(apiClientProvider);
          }
        case 39:
          {
            // LiveStatusWatcher holds the shared ContentRepository. The LiveStream and
            // PlayerActivity view models get this one watcher.
            ContentRepository contentRepository = appComponent.contentRepositoryProvider.get();
            return (T) new LiveStatusWatcher(contentRepository);
          }
        case 40:
          {
            UserPreferences sharedPreferenceManager = appComponent.sharedPreferenceManagerProvider.get();
            return (T) new LaunchSettings(sharedPreferenceManager);
          }
        case 41:
          {
            AppComponent component = appComponent;
            AuthenticationRepository authRepository = component.authRepositoryProvider.get();
            ApiClientProvider apiClientProvider = component.apiClientProvider();
            UserPreferences sharedPreferenceManager = component.sharedPreferenceManagerProvider.get();
            return (T) new DataRepository(authRepository, apiClientProvider, sharedPreferenceManager);
          }
        case 42:
          {
            ApiClientProvider apiClientProvider = appComponent.apiClientProvider();
            return (T) new EpgDataRepository(apiClientProvider);
          }
        case 43:
          {
            AppComponent component = appComponent;
            // DrmRepository rests on the session and settings singletons, so building it first can
            // build the profile and event chain behind id 16.
            SessionRepository sessionRepository = component.sessionManagerProvider.get();
            SettingsRepository settingsRepository = component.settingsRepositoryProvider.get();
            return (T) new DrmRepository(sessionRepository, settingsRepository);
          }
        case 44:
          return (T) new RetryManager();
        case 45:
          {
            ApiClientProvider apiClientProvider = appComponent.apiClientProvider();
            return (T) new SearchRepository(apiClientProvider);
          }
        case 46:
          {
            AppComponent component = appComponent;
            // SeriesProgressRepository builds its own PlayableContentFinder with
            // ProfileWatchRepository variant 0, the same shape as
            // ViewModelCImpl.playableContentFinder(). It also builds an IsContentWatchedUseCase
            // over variant 1.
            ContentRepository contentRepository = component.contentRepositoryProvider.get();
            ProfileRepository profileRepository = component.userSessionProvider.get();
            ProfileWatchRepository profileWatchRepository = new ProfileWatchRepository(profileRepository, 0);
            GetContentUseCase contentFetcher = component.contentFetcher();
            PlayableContentFinder playableContentFinder = new PlayableContentFinder(contentRepository, profileWatchRepository, contentFetcher);
            ProfileWatchRepository watchRepository = component.profileWatchRepository();
            ProgressCalculator progressCalculator = component.progressCalculatorProvider.get();
            IsContentWatchedUseCase isContentWatchedUseCase = new IsContentWatchedUseCase(watchRepository, progressCalculator);
            return (T) new SeriesProgressRepository(playableContentFinder, isContentWatchedUseCase);
          }
        case 47:
          {
            UserPreferences sharedPreferenceManager = appComponent.sharedPreferenceManagerProvider.get();
            return (T) new NotificationIdRepository(sharedPreferenceManager);
          }
        // An id outside 0 to 47 throws AssertionError carrying the id. This happens at the first
        // get(), not when the provider is constructed.
        default:
          {
            int id = switchId;
            throw new AssertionError(id);
          }
      }
    }

    public ApplicationSwitchingProvider(AppComponent appComponent, int switchId) {
      this.appComponent = appComponent;
      this.switchId = switchId;
    }
  }

  /**
   * Service-scope component. It holds the application component so that service injection reads
   * the application singletons.
   */
  public static final class ServiceCImpl extends ServiceComponentBase {
    public final AppComponent appComponent;

    public ServiceCImpl(AppComponent appComponent, Service service) {
      this.appComponent = appComponent;
    }

    @Override
    public void injectMobileFirebaseMessagingService(MobileFirebaseMessagingService service) {
      // This is the same NotificationIdRepository that case 47 builds once, so it is shared with
      // every other user of that field.
      service.notificationIdRepository = appComponent.userPreferencesRepositoryProvider.get();
    }
  }

  /**
   * One per retained activity scope. Its two wrapped providers build the lifecycle object and
   * AppLinkResolver at most once per instance, so every activity component made from it shares
   * them.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    /**
     * Self reference handed to each ActivityCBuilder, so activity components made from this
     * instance share its retained objects.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final AppComponent appComponent;

    /**
     * Raw Provider; getActivityRetainedLifecycle casts its result.
     */
    public Provider activityRetainedLifecycleProvider;

    /**
     * Switch id 1 of the nested SwitchingProvider: the AppLinkResolver that injectMainActivity
     * reads.
     */
    public Provider<AppLinkResolver> promotionScopeProvider;

    /**
     * Uses the same id-plus-wrap pattern as the AppComponent constructor, with this class's nested
     * SwitchingProvider.
     */
    public ActivityRetainedCImpl(AppComponent appComponent, ComponentArgs args) {
      this.appComponent = appComponent;
      Provider rawLifecycle = new SwitchingProvider<>(appComponent, this, 0);
      this.activityRetainedLifecycleProvider = !(rawLifecycle instanceof DoubleCheck) ? DoubleCheck.provider(rawLifecycle) : rawLifecycle;
      Provider rawPromotionScope = new SwitchingProvider<>(appComponent, this, 1);
      this.promotionScopeProvider = !(rawPromotionScope instanceof DoubleCheck) ? DoubleCheck.provider(rawPromotionScope) : rawPromotionScope;
    }

    /**
     * A new builder per call, tied to this retained instance and the application component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponent, activityRetainedCImpl, null);
    }

    /**
     * The cast to ActivityRetainedLifecycle relies on id 0 of the nested SwitchingProvider
     * producing the lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * 0 or 1, set by the ActivityRetainedCImpl constructor.
       */
      public final int switchId;

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Id 0 builds the lifecycle object and id 1 builds AppLinkResolver. Any other id fails with
        // AssertionError.
        int id = switchId;
        if (id != 0) {
          if (id != 1) {
            throw new AssertionError(switchId);
          }
          return (T) new AppLinkResolver();
        }
        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      }

      public SwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
          int switchId) {
        this.switchId = switchId;
      }
    }
  }

  /**
   * View-model-scope component. Unlike the application and retained components, its providers are
   * stored without DoubleCheck, so every get() builds a new view model. It keeps the application
   * and retained components so each case can reach their shared objects, and its helper methods
   * build per-call objects used by several view models.
   */
  public static final class ViewModelCImpl extends ViewModelComponentBase {
    public final ViewModelCImpl viewModelCImpl = this;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The ids below run from 0 to 47 in alphabetical order of the view model's simple class name.
     * getHiltViewModelMap keys the same providers by full class name.
     */
    public Provider<AcceptancesViewModel> acceptancesViewModelProvider;

    public Provider<AppStatusViewModel> appStatusViewModelProvider;

    public Provider<AppUpdateViewModel> appUpdateViewModelProvider;

    public Provider<AuthorizedProfileViewModel> authorizedProfileViewModelProvider;

    public Provider<BaseActivityViewModel> baseActivityViewModelProvider;

    public Provider<CalendarSectionViewModel> calendarSectionViewModelProvider;

    public Provider<CategoryFilterViewModel> categoryFilterViewModelProvider;

    public Provider<ContentActionViewModel> contentActionViewModelProvider;

    public Provider<DevicesViewModel> devicesViewModelProvider;

    public Provider<EmailUpdateViewModel> emailUpdateViewModelProvider;

    public Provider<ErrorDialogViewModel> errorDialogViewModelProvider;

    public Provider<FavoritesViewModel> favoritesViewModelProvider;

    public Provider<FilteredGridViewModel> filteredGridViewModelProvider;

    public Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    public Provider<InterestsViewModel> interestsViewModelProvider;

    public Provider<LanguageSelectViewModel> languageSelectViewModelProvider;

    public Provider<LiveStreamViewModel> liveStreamViewModelProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    public Provider<MainViewModel> mainViewModelProvider;

    public Provider<MergeAccountsViewModel> mergeAccountsViewModelProvider;

    public Provider<MovieDetailsViewModel> movieDetailsViewModelProvider;

    public Provider<NotificationListViewModel> notificationListViewModelProvider;

    public Provider<PackSubscriptionViewModel> packSubscriptionViewModelProvider;

    public Provider<PageViewModel> pageViewModelProvider;

    public Provider<PageWrapperViewModel> pageWrapperViewModelProvider;

    public Provider<PasswordUpdateViewModel> passwordUpdateViewModelProvider;

    public Provider<PlayerActivityViewModel> playerActivityViewModelProvider;

    public Provider<PlayerSeekViewModel> playerSeekViewModelProvider;

    public Provider<PlaylistDetailsViewModel> playlistDetailsViewModelProvider;

    public Provider<ProfileEditViewModel> profileEditViewModelProvider;

    public Provider<ProfileViewModel> profileViewModelProvider;

    public Provider<ProgramDetailsViewModel> programDetailsViewModelProvider;

    public Provider<ProgramListViewModel> programListViewModelProvider;

    public Provider<RecordingListViewModel> recordingListViewModelProvider;

    public Provider<RegistrationViewModel> registrationViewModelProvider;

    public Provider<ReminderListViewModel> reminderListViewModelProvider;

    public Provider<SearchSectionGridViewModel> searchSectionGridViewModelProvider;

    public Provider<SearchViewModel> searchViewModelProvider;

    public Provider<SectionGridViewModel> sectionGridViewModelProvider;

    public Provider<SeriesDetailsViewModel> seriesDetailsViewModelProvider;

    public Provider<SettingsViewModel> settingsViewModelProvider;

    public Provider<SocialProfileStatusViewModel> socialProfileStatusViewModelProvider;

    public Provider<TechSupportViewModel> techSupportViewModelProvider;

    public Provider<TvChannelsViewModel> tvChannelsViewModelProvider;

    public Provider<TvSubscriptionStatusViewModel> tvSubscriptionStatusViewModelProvider;

    public Provider<TvSubscriptionsViewModel> tvSubscriptionsViewModelProvider;

    public Provider<VodDetailsViewModel> vodDetailsViewModelProvider;

    public Provider<WelcomeScreenViewModel> welcomeScreenViewModelProvider;

    /**
     * Wires each view model field to its id. Nothing is built here; each view model is built when
     * its provider's get() is called.
     */
    public ViewModelCImpl(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandle, ComponentArgs args) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.acceptancesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 0);
      this.appStatusViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 1);
      this.appUpdateViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 2);
      this.authorizedProfileViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 3);
      this.baseActivityViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 4);
      this.calendarSectionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 5);
      this.categoryFilterViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 6);
      this.contentActionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 7);
      this.devicesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 8);
      this.emailUpdateViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 9);
      this.errorDialogViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 10);
      this.favoritesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 11);
      this.filteredGridViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 12);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 13);
      this.interestsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 14);
      this.languageSelectViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 15);
      this.liveStreamViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 16);
      this.loginViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 17);
      this.mainViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 18);
      this.mergeAccountsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 19);
      this.movieDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 20);
      this.notificationListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 21);
      this.packSubscriptionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 22);
      this.pageViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 23);
      this.pageWrapperViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 24);
      this.passwordUpdateViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 25);
      this.playerActivityViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 26);
      this.playerSeekViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 27);
      this.playlistDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 28);
      this.profileEditViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 29);
      this.profileViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 30);
      this.programDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 31);
      this.programListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 32);
      this.recordingListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 33);
      this.registrationViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 34);
      this.reminderListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 35);
      this.searchSectionGridViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 36);
      this.searchViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 37);
      this.sectionGridViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 38);
      this.seriesDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 39);
      this.settingsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 40);
      this.socialProfileStatusViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 41);
      this.techSupportViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 42);
      this.tvChannelsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 43);
      this.tvSubscriptionStatusViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 44);
      this.tvSubscriptionsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 45);
      this.vodDetailsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 46);
      this.welcomeScreenViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, this, 47);
    }

    /**
     * Keys are the view model class names as strings. ImmutableMap.Builder.build throws
     * IllegalArgumentException if a key was added twice, so each name must appear once.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // 48 matches the number of put calls below and the 48 names in
      // ActivityCImpl.getViewModelKeys. Guava treats the size only as a hint for the builder.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(48);
      builder.put("lv.lmt.straume.mobile.viewmodel.AcceptancesViewModel", acceptancesViewModelProvider);
      builder.put("lv.lmt.straume.common.viewmodel.AppStatusViewModel", appStatusViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.AppUpdateViewModel", appUpdateViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.AuthorizedProfileViewModel", authorizedProfileViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.BaseActivityViewModel", baseActivityViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel", calendarSectionViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.CategoryFilterViewModel", categoryFilterViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.ContentActionViewModel", contentActionViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.DevicesViewModel", devicesViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.EmailUpdateViewModel", emailUpdateViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.ErrorDialogViewModel", errorDialogViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.FavoritesViewModel", favoritesViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.FilteredGridViewModel", filteredGridViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.ForgotPasswordViewModel", forgotPasswordViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.InterestsViewModel", interestsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel", languageSelectViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.LiveStreamViewModel", liveStreamViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.LoginViewModel", loginViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.MainViewModel", mainViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.MergeAccountsViewModel", mergeAccountsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.MovieDetailsViewModel", movieDetailsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.NotificationListViewModel", notificationListViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.PackSubscriptionViewModel", packSubscriptionViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.PageViewModel", pageViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.PageWrapperViewModel", pageWrapperViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.PasswordUpdateViewModel", passwordUpdateViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel", playerActivityViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.player.PlayerSeekViewModel", playerSeekViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel", playlistDetailsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel", profileEditViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.ProfileViewModel", profileViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel", programDetailsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.ProgramListViewModel", programListViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.RecordingListViewModel", recordingListViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.RegistrationViewModel", registrationViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.ReminderListViewModel", reminderListViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.SearchSectionGridViewModel", searchSectionGridViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.SearchViewModel", searchViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.SectionGridViewModel", sectionGridViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel", seriesDetailsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.SettingsViewModel", settingsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel", socialProfileStatusViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.TechSupportViewModel", techSupportViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel", tvChannelsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.TvSubscriptionStatusViewModel", tvSubscriptionStatusViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.TvSubscriptionsViewModel", tvSubscriptionsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.VodDetailsViewModel", vodDetailsViewModelProvider);
      builder.put("lv.lmt.straume.mobile.viewmodel.WelcomeScreenViewModel", welcomeScreenViewModelProvider);
      return builder.build();
    }

    /**
     * New AnalyticsTracker per call over the AccessRightsRepository and TvSubscriptionRepository
     * singletons.
     */
    public final AnalyticsTracker contentAccessChecker() {
      return new AnalyticsTracker(appComponent.accountRepositoryProvider.get(), appComponent.purchaseRepositoryProvider.get());
    }

    /**
     * New PageContentLoader per call over the content repository and section helper singletons.
     * The MovieDetails, SeriesDetails and VodDetails view models each get their own.
     */
    public final PageContentLoader pageContentLoader() {
      return new PageContentLoader(appComponent.contentRepositoryProvider.get(), appComponent.sectionUiModelHelperProvider.get());
    }

    /**
     * Built like the PlayableContentFinder inside case 46 of the application switch, with
     * ProfileWatchRepository variant 0 and a new GetContentUseCase. PlayerActivityViewModel's case
     * calls this twice: once for the view model and once for PlayerContentFactory.
     */
    public final PlayableContentFinder playableContentFinder() {
      ContentRepository contentRepository = appComponent.contentRepositoryProvider.get();
      ProfileRepository profileRepository = appComponent.userSessionProvider.get();
      ProfileWatchRepository profileWatchRepository = new ProfileWatchRepository(profileRepository, 0);
      GetContentUseCase contentFetcher = appComponent.contentFetcher();
      return new PlayableContentFinder(contentRepository, profileWatchRepository, contentFetcher);
    }

    /**
     * Cases reach singletons through viewModelCImpl.appComponent and this component's own helper
     * methods.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ViewModelCImpl viewModelCImpl;

      public final int switchId;

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds the arguments in the order its view model's constructor takes them.
        // Many arguments share a type (FavoriteRepository, ProfileWatchRepository, ProfileHandler,
        // GetContentProgressPercentUseCase), so a swapped pair would still compile.
        switch (switchId) {
          case 0:
            {
              ViewModelCImpl impl = viewModelCImpl;
              ProfileRepository profileRepository = impl.appComponent.userSessionProvider.get();
              SessionRepository sessionRepository = impl.appComponent.sessionManagerProvider.get();
              // Both get() calls return the single SessionRepository, so the view model and its
              // SubscriptionSyncer(…, 1) share it.
              SessionRepository handlerSessionRepository = impl.appComponent.sessionManagerProvider.get();
              SubscriptionSyncer sessionHandler = new SubscriptionSyncer(handlerSessionRepository, 1);
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              return (T) new AcceptancesViewModel(profileRepository, sessionRepository, sessionHandler, tvClientChecker);
            }
          case 1:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ApiStatusRepository apiStatusRepository = impl.appComponent.apiRepositoryProvider.get();
              ProfileRepository profileRepository = impl.appComponent.userSessionProvider.get();
              SessionRepository sessionRepository = impl.appComponent.sessionManagerProvider.get();
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              AppComponent component = impl.appComponent;
              // The same ProfileRepository singleton as profileRepository above; it goes into
              // ProfileHolder, so AppStatusViewModel reaches that repository two ways.
              ProfileRepository statusProfileRepository = component.userSessionProvider.get();
              FavoriteRepository favoriteRepository21 = component.favoriteRepositoryCase21();
              FavoriteRepository favoriteRepository22 = component.favoriteRepositoryCase22();
              ProfileDataSource2 profileDataSource17 = component.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository17 = new FavoriteRepository(profileDataSource17, 17);
              ProfileDataSource2 profileDataSource15 = component.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository15 = new FavoriteRepository(profileDataSource15, 15);
              ProfileDataSource2 handlerProfileDataSource = component.profileDataSourceProvider.get();
              // ProfileStore variant 0 is built here, and profileDataHandler() below gives variant
              // 1; the use case takes both.
              ProfileStore profileDataHandler0 = new ProfileStore(handlerProfileDataSource, 0);
              SessionRepository handlerSessionRepository = component.sessionManagerProvider.get();
              SubscriptionSyncer sessionHandler = new SubscriptionSyncer(handlerSessionRepository, 0);
              ProfileDataSource2 profileDataSource5 = component.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository5 = new FavoriteRepository(profileDataSource5, 5);
              ProfileDataSource2 profileDataSource0 = component.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository0 = new FavoriteRepository(profileDataSource0, 0);
              ProfileDataSource2 profileDataSource9 = component.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository9 = new FavoriteRepository(profileDataSource9, 9);
              ProfileDataSource2 profileDataSource25 = component.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository25 = new FavoriteRepository(profileDataSource25, 25);
              ProfileDataSource2 profileDataSource23 = component.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository23 = new FavoriteRepository(profileDataSource23, 23);
              ProfileRepository handlerProfileRepository0 = component.userSessionProvider.get();
              ProfileHandler profileHandler0 = new ProfileHandler(handlerProfileRepository0, 0);
              ProfileRepository handlerProfileRepository5 = component.userSessionProvider.get();
              ProfileHandler profileHandler5 = new ProfileHandler(handlerProfileRepository5, 5);
              ProfileRepository handlerProfileRepository3 = component.userSessionProvider.get();
              ProfileHandler profileHandler3 = new ProfileHandler(handlerProfileRepository3, 3);
              ProfileStore profileDataHandler = component.profileDataHandler();
              ProfileRepository resolverProfileRepository = component.userSessionProvider.get();
              ProfileCacheFactory profileCacheFactory = component.profileCacheFactory();
              // app.auth.SourceHolder is a different class from the app.channels SourceHolder
              // built next. This one wraps a ProfileCacheFactory with variant 2.
              app.auth.SourceHolder profileCacheUseCase = new app.auth.SourceHolder(profileCacheFactory, 2);
              UserPreferences sharedPreferenceManager = component.sharedPreferenceManagerProvider.get();
              SourceHolder preferencesHolder = new SourceHolder(sharedPreferenceManager);
              // Eighteen arguments in this order: FavoriteRepository variants 21, 22, 17 and 15,
              // ProfileStore variant 0, SubscriptionSyncer variant 0, FavoriteRepository variants
              // 5, 0, 9, 25 and 23, ProfileHandler variants 0, 5 and 3, ProfileStore variant 1,
              // the ProfileRepository, the profile cache holder and the preferences holder.
              ProcessWebSocketEventUseCase appStatusResolver = new ProcessWebSocketEventUseCase(favoriteRepository21, favoriteRepository22, favoriteRepository17, favoriteRepository15, profileDataHandler0, sessionHandler, favoriteRepository5, favoriteRepository0, favoriteRepository9, favoriteRepository25, favoriteRepository23, profileHandler0, profileHandler5,
                  profileHandler3, profileDataHandler, resolverProfileRepository, profileCacheUseCase, preferencesHolder);
              ProfileHolder statusSources = new ProfileHolder(statusProfileRepository, appStatusResolver);
              return (T) new AppStatusViewModel(dispatcher, apiStatusRepository, profileRepository, sessionRepository, tvClientChecker, statusSources);
            }
          case 2:
            {
              AppVersionRepository appVersionRepository = viewModelCImpl.appComponent.appVersionRepositoryProvider.get();
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              return (T) new AppUpdateViewModel(appVersionRepository, dispatcher);
            }
          case 3:
            {
              // AuthorizedProfileViewModel gets ProfilePlaybackTimeSaver variant 1 through
              // profileActionUseCase.
              ProfilePlaybackTimeSaver profileActionUseCase = AppComponent.profileActionUseCase(viewModelCImpl.appComponent);
              return (T) new AuthorizedProfileViewModel(profileActionUseCase);
            }
          case 4:
            {
              SessionRepository sessionRepository = viewModelCImpl.appComponent.sessionManagerProvider.get();
              return (T) new BaseActivityViewModel(sessionRepository);
            }
          case 5:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              SectionUiModelHelper helper = impl.appComponent.sectionUiModelHelperProvider.get();
              // The repository and section helper are shared, while the AnalyticsTracker, progress
              // use case and GetContentUseCase are built for this view model alone.
              AnalyticsTracker contentAccessChecker = impl.contentAccessChecker();
              GetContentProgressPercentUseCase progressUseCase = impl.appComponent.getContentProgressPercentUseCase();
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              return (T) new CalendarSectionViewModel(dispatcher, contentRepository, helper, contentAccessChecker, progressUseCase, contentFetcher);
            }
          case 6:
            {
              CategoryRepository categoryRepository = viewModelCImpl.appComponent.categoryRepositoryProvider.get();
              return (T) new CategoryFilterViewModel(categoryRepository);
            }
          case 7:
            {
              ViewModelCImpl impl = viewModelCImpl;
              ContentActionRepository contentActionRepository = impl.appComponent.contentActionRepositoryProvider.get();
              ReminderChecker reminderRepository = AppComponent.reminderRepository(impl.appComponent);
              AppComponent component = impl.appComponent;
              ProfileDataSource2 profileDataSource = component.profileDataSourceProvider.get();
              TvClientChecker pairTvClientChecker = component.tvClientChecker();
              // favorites.FavoriteRepository is a different class from
              // app.favorite.FavoriteRepository. It is built from the profile data source and a
              // TvClientChecker, not a variant number.
              favorites.FavoriteRepository profileSources = new favorites.FavoriteRepository(profileDataSource, pairTvClientChecker);
              // This view model receives two RecordingChecker objects: this one and the one inside
              // isProgramRecordedUseCase() below.
              RecordingChecker recordingChecker = impl.appComponent.recordingChecker();
              IsProgramRecordableUseCase isChannelRecordableUseCase = AppComponent.isChannelRecordableUseCase(impl.appComponent);
              ChannelRecordingPolicy channelRecordingPolicy = impl.appComponent.channelRecordingPolicyProvider.get();
              IsProgramRecordedUseCase isProgramRecordedUseCase = impl.appComponent.isProgramRecordedUseCase();
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              SubscriptionChecker subscriptionChecker = AppComponent.subscriptionChecker(impl.appComponent);
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              return (T) new ContentActionViewModel(contentActionRepository, reminderRepository, profileSources, recordingChecker, isChannelRecordableUseCase, channelRecordingPolicy, isProgramRecordedUseCase, tvClientChecker, subscriptionChecker, contentFetcher);
            }
          case 8:
            {
              ProfileRepository profileRepository = viewModelCImpl.appComponent.userSessionProvider.get();
              return (T) new DevicesViewModel(profileRepository);
            }
          case 9:
            {
              ProfileRepository profileRepository = viewModelCImpl.appComponent.userSessionProvider.get();
              return (T) new EmailUpdateViewModel(profileRepository);
            }
          case 10:
            return (T) new ErrorDialogViewModel();
          case 11:
            {
              ViewModelCImpl impl = viewModelCImpl;
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              // FavoritesViewModel receives FavoriteRepository variants 1, 6, 10, 7 and 4, all
              // over the same ProfileDataSource2.
              ProfileDataSource2 profileDataSource1 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository1 = new FavoriteRepository(profileDataSource1, 1);
              ProfileDataSource2 profileDataSource6 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository6 = new FavoriteRepository(profileDataSource6, 6);
              ProfileDataSource2 profileDataSource10 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository10 = new FavoriteRepository(profileDataSource10, 10);
              ProfileDataSource2 profileDataSource7 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository7 = new FavoriteRepository(profileDataSource7, 7);
              // channelSourceFactory() and the favorite channels use case each build their own
              // ChannelSourceImpl over the same channel repository.
              ChannelFetcher channelSourceFactory = impl.appComponent.channelSourceFactory();
              GetFavoriteChannelListChannelsUseCase favoriteChannelsUseCase = AppComponent.getFavoriteChannelListChannelsUseCase(impl.appComponent);
              ProfileDataSource2 profileDataSource4 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository4 = new FavoriteRepository(profileDataSource4, 4);
              return (T) new FavoritesViewModel(settingsRepository, favoriteRepository1, favoriteRepository6, favoriteRepository10, favoriteRepository7, channelSourceFactory, favoriteChannelsUseCase, favoriteRepository4);
            }
          case 12:
            {
              ViewModelCImpl impl = viewModelCImpl;
              // This view model, ProgramDetails, ProgramList and Search take
              // ImmediateDispatcherModule's dispatcher. The other view models that take a
              // CoroutineDispatcher get theirs from DispatcherModule.
              kotlinx.coroutines.CoroutineDispatcher dispatcher = ImmediateDispatcherModule.provideDispatcher();
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              ContentUiModelHelper contentUiModelHelper = impl.appComponent.contentUiModelHelperProvider.get();
              PromotionsRepository promotionsRepository = impl.appComponent.promotionsRepositoryProvider.get();
              PromotionUiModelHelper promotionUiModelHelper = impl.appComponent.promotionUiModelHelperProvider.get();
              return (T) new FilteredGridViewModel(dispatcher, contentRepository, contentUiModelHelper, promotionsRepository, promotionUiModelHelper);
            }
          case 13:
            {
              SessionRepository sessionRepository = viewModelCImpl.appComponent.sessionManagerProvider.get();
              return (T) new ForgotPasswordViewModel(sessionRepository);
            }
          case 14:
            {
              ViewModelCImpl impl = viewModelCImpl;
              InterestsDataRepository interestsDataRepository = impl.appComponent.interestsDataRepositoryProvider.get();
              ProfileRepository profileRepository = impl.appComponent.userSessionProvider.get();
              return (T) new InterestsViewModel(interestsDataRepository, profileRepository);
            }
          case 15:
            {
              ViewModelCImpl impl = viewModelCImpl;
              LanguageRepository languageRepository = impl.appComponent.languageRepositoryProvider.get();
              UserPreferences sharedPreferenceManager = impl.appComponent.sharedPreferenceManagerProvider.get();
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              return (T) new LanguageSelectViewModel(languageRepository, sharedPreferenceManager, tvClientChecker);
            }
          case 16:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              ContentUiModelHelper contentUiModelHelper = impl.appComponent.contentUiModelHelperProvider.get();
              AnalyticsTracker contentAccessChecker = impl.contentAccessChecker();
              PromotionsRepository promotionsRepository = impl.appComponent.promotionsRepositoryProvider.get();
              LiveStatusWatcher liveStatusWatcher = impl.appComponent.liveStatusWatcherProvider.get();
              PromotionUiModelHelper promotionUiModelHelper = impl.appComponent.promotionUiModelHelperProvider.get();
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              return (T) new LiveStreamViewModel(dispatcher, contentRepository, contentUiModelHelper, contentAccessChecker, promotionsRepository, liveStatusWatcher, promotionUiModelHelper, contentFetcher);
            }
          case 17:
            {
              ViewModelCImpl impl = viewModelCImpl;
              SessionRepository sessionRepository = impl.appComponent.sessionManagerProvider.get();
              // getProfileCountUseCase and profileActionUseCase each build their own
              // ProfilePlaybackTimeSaver variant 1, so LoginViewModel holds two of them.
              GetProfileCountUseCase getProfileCountUseCase = AppComponent.getProfileCountUseCase(impl.appComponent);
              LogoutUserUseCase logoutUserUseCase = impl.appComponent.logoutUserUseCase();
              SetActiveProfileUseCase setActiveProfileUseCase = AppComponent.setActiveProfileUseCase(impl.appComponent);
              HasChosenProfileUseCase hasChosenProfileUseCase = AppComponent.hasChosenProfileUseCase(impl.appComponent);
              ProfilePlaybackTimeSaver profileActionUseCase = AppComponent.profileActionUseCase(impl.appComponent);
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              GetLoginFooterConfigUrlImpl loginFooterConfigUrl = new GetLoginFooterConfigUrlImpl(settingsRepository);
              return (T) new LoginViewModel(sessionRepository, getProfileCountUseCase, logoutUserUseCase, setActiveProfileUseCase, hasChosenProfileUseCase, profileActionUseCase, loginFooterConfigUrl);
            }
          case 18:
            {
              ViewModelCImpl impl = viewModelCImpl;
              LaunchSettings launchSettings = impl.appComponent.launchSettingsProvider.get();
              DataRepository dataRepository = impl.appComponent.dataRepositoryProvider.get();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              ProfileStore profileDataHandler = impl.appComponent.profileDataHandler();
              HasChosenProfileUseCase hasChosenProfileUseCase = AppComponent.hasChosenProfileUseCase(impl.appComponent);
              GetProfileCountUseCase getProfileCountUseCase = AppComponent.getProfileCountUseCase(impl.appComponent);
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              SubscriptionChecker subscriptionChecker = AppComponent.subscriptionChecker(impl.appComponent);
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              return (T) new MainViewModel(launchSettings, dataRepository, settingsRepository, profileDataHandler, hasChosenProfileUseCase, getProfileCountUseCase, tvClientChecker, subscriptionChecker, contentRepository);
            }
          case 19:
            {
              ViewModelCImpl impl = viewModelCImpl;
              AppComponent component = impl.appComponent;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ApiClientProvider apiClientProvider = component.apiClientProvider();
              // BelvaDorSourceImpl over a new ApiClientProvider, wrapped by TveRepositoryImpl and
              // then by the use case with the dispatcher. TvSubscriptionStatusViewModel builds the
              // same chain but ends in ComponentHolder.
              BelvaDorSourceImpl userApiDataSource = new BelvaDorSourceImpl(apiClientProvider);
              TveRepositoryImpl useCaseHolder = new TveRepositoryImpl(userApiDataSource);
              PostUserTveCodeUseCase mergeAccountsUseCase = new PostUserTveCodeUseCase(dispatcher, useCaseHolder);
              SessionRepository sessionRepository = impl.appComponent.sessionManagerProvider.get();
              // SubscriptionSyncer variant 1, the variant AcceptancesViewModel also gets;
              // AppStatusViewModel's use case gets variant 0.
              SubscriptionSyncer sessionHandler = new SubscriptionSyncer(sessionRepository, 1);
              return (T) new MergeAccountsViewModel(mergeAccountsUseCase, sessionHandler);
            }
          case 20:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              TvSubscriptionRepository tvSubscriptionRepository = impl.appComponent.purchaseRepositoryProvider.get();
              // MovieDetailsViewModel gets its own PageContentLoader and AnalyticsTracker, and
              // later ProfileWatchRepository variants 1 and 3 as separate arguments.
              PageContentLoader pageContentLoader = impl.pageContentLoader();
              AnalyticsTracker contentAccessChecker = impl.contentAccessChecker();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              PromotionsRepository promotionsRepository = impl.appComponent.promotionsRepositoryProvider.get();
              ContentUiModelHelper contentUiModelHelper = impl.appComponent.contentUiModelHelperProvider.get();
              PromotionUiModelHelper promotionUiModelHelper = impl.appComponent.promotionUiModelHelperProvider.get();
              ProgressCalculator progressCalculator = impl.appComponent.progressCalculatorProvider.get();
              ProfileWatchRepository profileWatchRepository = impl.appComponent.profileWatchRepository();
              ProfileWatchRepository profileWatchRepository3 = AppComponent.profileWatchRepositoryCase3(impl.appComponent);
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              return (T) new MovieDetailsViewModel(dispatcher, contentRepository, tvSubscriptionRepository, pageContentLoader, contentAccessChecker, settingsRepository, promotionsRepository, contentUiModelHelper, promotionUiModelHelper, progressCalculator, profileWatchRepository, profileWatchRepository3,
                  contentFetcher);
            }
          case 21:
            {
              ProfileRepository profileRepository = viewModelCImpl.appComponent.userSessionProvider.get();
              return (T) new NotificationListViewModel(profileRepository);
            }
          case 22:
            {
              ViewModelCImpl impl = viewModelCImpl;
              TvSubscriptionRepository tvSubscriptionRepository = impl.appComponent.purchaseRepositoryProvider.get();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              ProfileRepository profileRepository = impl.appComponent.userSessionProvider.get();
              return (T) new PackSubscriptionViewModel(tvSubscriptionRepository, settingsRepository, profileRepository);
            }
          case 23:
            {
              ViewModelCImpl impl = viewModelCImpl;
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              SectionUiModelHelper helper = impl.appComponent.sectionUiModelHelperProvider.get();
              PromotionsRepository promotionsRepository = impl.appComponent.promotionsRepositoryProvider.get();
              ProfileDataSource2 profileDataSource = impl.appComponent.profileDataSourceProvider.get();
              ProfileStore profileDataHandler = new ProfileStore(profileDataSource, 2);
              return (T) new PageViewModel(contentRepository, helper, promotionsRepository, profileDataHandler);
            }
          case 24:
            {
              ContentRepository contentRepository = viewModelCImpl.appComponent.contentRepositoryProvider.get();
              return (T) new PageWrapperViewModel(contentRepository);
            }
          case 25:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ProfileRepository profileRepository = impl.appComponent.userSessionProvider.get();
              return (T) new PasswordUpdateViewModel(dispatcher, profileRepository);
            }
          case 26:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              // Two dispatchers are fetched separately, one for the view model and one for
              // PlayerContentFactory, while PlaybackTimeTracker gets the immediate dispatcher.
              PlayableContentFinder playableContentFinder = impl.playableContentFinder();
              kotlinx.coroutines.CoroutineDispatcher factoryDispatcher = DispatcherModule.provideDispatcher();
              EpgDataRepository epgDataRepository = impl.appComponent.epgDataRepositoryProvider.get();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              ChannelRepositoryImpl channelRepository = impl.appComponent.channelRepositoryProvider.get();
              // A second PlayableContentFinder, separate from the view model's, goes to the
              // factory.
              PlayableContentFinder factoryContentFinder = impl.playableContentFinder();
              kotlinx.coroutines.CoroutineDispatcher trackerDispatcher = ImmediateDispatcherModule.provideDispatcher();
              PlaybackTimeTracker playbackTimeTracker = new PlaybackTimeTracker(trackerDispatcher);
              FavoriteRepository favoriteRepository3 = AppComponent.favoriteRepositoryCase3(impl.appComponent);
              GetFavoriteChannelListChannelsUseCase favoriteChannelsUseCase = AppComponent.getFavoriteChannelListChannelsUseCase(impl.appComponent);
              ChannelRepositoryImpl holderChannelRepository = impl.appComponent.channelRepositoryProvider.get();
              SourceHolder channelHolder = new SourceHolder(holderChannelRepository);
              AppComponent component = impl.appComponent;
              TvClientChecker tvClientChecker = component.tvClientChecker();
              ProfileRepository profileRepository = component.userSessionProvider.get();
              // ProfilePlaybackTimeSaver variant 0 is built only here; profileActionUseCase gives
              // variant 1.
              ProfilePlaybackTimeSaver profileActionUseCase = new ProfilePlaybackTimeSaver(tvClientChecker, profileRepository, 0);
              ProfileRepository watchProfileRepository = impl.appComponent.userSessionProvider.get();
              ProfileWatchRepository profileWatchRepository2 = new ProfileWatchRepository(watchProfileRepository, 2);
              ProfileWatchRepository profileWatchRepository = impl.appComponent.profileWatchRepository();
              ProfileWatchRepository profileWatchRepository3 = AppComponent.profileWatchRepositoryCase3(impl.appComponent);
              WillProgramHaveCatchUpUseCase isProgramRecordableUseCase = AppComponent.isProgramRecordableUseCase(impl.appComponent);
              RecordingChecker recordingChecker = impl.appComponent.recordingChecker();
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              AccessRightsProvider accessRightsProvider = impl.appComponent.accessRightsProvider();
              // The AccessRightsProvider from accessRightsProvider() is passed to the one-argument
              // AccessRightsProvider constructor, and the factory receives that second object.
              AccessRightsProvider copiedAccessRightsProvider = new AccessRightsProvider(accessRightsProvider);
              // Eighteen arguments, including ProfileWatchRepository variants 2, 1 and 3 in that
              // order.
              PlayerContentFactory playerContentFactory = new PlayerContentFactory(factoryDispatcher, epgDataRepository, settingsRepository, contentRepository, channelRepository, factoryContentFinder, playbackTimeTracker, favoriteRepository3, favoriteChannelsUseCase, channelHolder, profileActionUseCase, profileWatchRepository2, profileWatchRepository, profileWatchRepository3,
                  isProgramRecordableUseCase, recordingChecker, contentFetcher, copiedAccessRightsProvider);
              DrmRepository drmRepository = impl.appComponent.drmRepositoryProvider.get();
              RetryManager retryManager = impl.appComponent.retryManagerProvider.get();
              LiveStatusWatcher liveStatusWatcher = impl.appComponent.liveStatusWatcherProvider.get();
              ContentUiModelHelper contentUiModelHelper = impl.appComponent.contentUiModelHelperProvider.get();
              // Both get() calls return the settings singleton: one is passed directly and one
              // goes inside ContentSettingsHelper.
              SettingsRepository viewModelSettingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              SettingsRepository helperSettingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              ContentSettingsHelper contentSettingsHelper = new ContentSettingsHelper(helperSettingsRepository);
              // The view model gets its own ProfileWatchRepository variants 1, 3 and 2 and its own
              // GetContentUseCase, apart from those given to the factory; variant 2 is its last
              // argument.
              ProfileWatchRepository viewModelWatchRepository = impl.appComponent.profileWatchRepository();
              ProfileWatchRepository viewModelWatchRepository3 = AppComponent.profileWatchRepositoryCase3(impl.appComponent);
              GetContentUseCase viewModelContentFetcher = impl.appComponent.contentFetcher();
              ProfileRepository secondWatchProfileRepository = impl.appComponent.userSessionProvider.get();
              ProfileWatchRepository viewModelWatchRepository2 = new ProfileWatchRepository(secondWatchProfileRepository, 2);
              return (T) new PlayerActivityViewModel(dispatcher, playableContentFinder, playerContentFactory, drmRepository, retryManager, liveStatusWatcher, contentUiModelHelper, viewModelSettingsRepository, contentSettingsHelper, viewModelWatchRepository, viewModelWatchRepository3,
                  viewModelContentFetcher, viewModelWatchRepository2);
            }
          case 27:
            return (T) new PlayerSeekViewModel();
          case 28:
            {
              ViewModelCImpl impl = viewModelCImpl;
              Object companion = PlaylistDetailsViewModel.Companion;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              ContentUiModelHelper contentUiModelHelper = impl.appComponent.contentUiModelHelperProvider.get();
              AnalyticsTracker contentAccessChecker = impl.contentAccessChecker();
              PromotionsRepository promotionsRepository = impl.appComponent.promotionsRepositoryProvider.get();
              PromotionUiModelHelper promotionUiModelHelper = impl.appComponent.promotionUiModelHelperProvider.get();
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              return (T) new PlaylistDetailsViewModel(dispatcher, contentRepository, contentUiModelHelper, contentAccessChecker, promotionsRepository, promotionUiModelHelper, contentFetcher);
            }
          case 29:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              ProfileRepository profileRepository6 = impl.appComponent.userSessionProvider.get();
              // ProfileEditViewModel receives ProfileHandler variants 6, 4 and 2 in that order,
              // all over the same ProfileRepository.
              ProfileHandler profileHandler6 = new ProfileHandler(profileRepository6, 6);
              ProfileRepository profileRepository4 = impl.appComponent.userSessionProvider.get();
              ProfileHandler profileHandler4 = new ProfileHandler(profileRepository4, 4);
              ProfilePlaybackTimeSaver profileActionUseCase = AppComponent.profileActionUseCase(impl.appComponent);
              SubscriptionChecker subscriptionChecker = AppComponent.subscriptionChecker(impl.appComponent);
              ProfileRepository profileRepository2 = impl.appComponent.userSessionProvider.get();
              ProfileHandler profileHandler2 = new ProfileHandler(profileRepository2, 2);
              return (T) new ProfileEditViewModel(dispatcher, settingsRepository, profileHandler6, profileHandler4, profileActionUseCase, subscriptionChecker, profileHandler2);
            }
          case 30:
            {
              ViewModelCImpl impl = viewModelCImpl;
              SetActiveProfileUseCase setActiveProfileUseCase = AppComponent.setActiveProfileUseCase(impl.appComponent);
              ProfileDataSource2 profileDataSource = impl.appComponent.profileDataSourceProvider.get();
              ProfileStore profileDataHandler = new ProfileStore(profileDataSource, 2);
              HasChosenProfileUseCase hasChosenProfileUseCase = AppComponent.hasChosenProfileUseCase(impl.appComponent);
              FavoriteRepository favoriteRepository3 = AppComponent.favoriteRepositoryCase3(impl.appComponent);
              ProfileDataSource2 profileDataSource8 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository8 = new FavoriteRepository(profileDataSource8, 8);
              ProfileRepository profileRepository2 = impl.appComponent.userSessionProvider.get();
              ProfileHandler profileHandler2 = new ProfileHandler(profileRepository2, 2);
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              ProfileRepository profileRepository1 = impl.appComponent.userSessionProvider.get();
              ProfileHandler profileHandler1 = new ProfileHandler(profileRepository1, 1);
              // A second HasChosenProfileUseCase, separate from the one above; the view model
              // takes it as its last argument.
              HasChosenProfileUseCase handlerHasChosenProfileUseCase = AppComponent.hasChosenProfileUseCase(impl.appComponent);
              return (T) new ProfileViewModel(setActiveProfileUseCase, profileDataHandler, hasChosenProfileUseCase, favoriteRepository3, favoriteRepository8, profileHandler2, tvClientChecker, handlerHasChosenProfileUseCase);
            }
          case 31:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = ImmediateDispatcherModule.provideDispatcher();
              EpgDataRepository epgDataRepository = impl.appComponent.epgDataRepositoryProvider.get();
              AnalyticsTracker contentAccessChecker = impl.contentAccessChecker();
              // Three separate GetContentProgressPercentUseCase objects: one passed directly and
              // one inside each refresh use case.
              GetContentProgressPercentUseCase progressUseCase = impl.appComponent.getContentProgressPercentUseCase();
              GetContentProgressPercentUseCase listProgressUseCase = impl.appComponent.getContentProgressPercentUseCase();
              RefreshEpgItemUiModelListProgressUseCase refreshListProgressUseCase = new RefreshEpgItemUiModelListProgressUseCase(listProgressUseCase);
              GetContentProgressPercentUseCase itemProgressUseCase = impl.appComponent.getContentProgressPercentUseCase();
              RefreshEpgItemUiModelProgressUseCase refreshProgressUseCase = new RefreshEpgItemUiModelProgressUseCase(itemProgressUseCase);
              WindowChecker windowChecker = impl.appComponent.windowCheckerProvider.get();
              GetFavoriteChannelListChannelsUseCase favoriteChannelsUseCase = AppComponent.getFavoriteChannelListChannelsUseCase(impl.appComponent);
              AppComponent component = impl.appComponent;
              IsProgramRecordedUseCase isProgramRecordedUseCase = component.isProgramRecordedUseCase();
              ChannelRecordingPolicy statusRecordingPolicy = component.channelRecordingPolicyProvider.get();
              // The status use case builds on a new IsProgramRecordedUseCase with its own
              // RecordingChecker, separate from the recordingChecker passed later.
              ProgramRecordingStatusUseCase recordingStatusUseCase = new ProgramRecordingStatusUseCase(isProgramRecordedUseCase, statusRecordingPolicy);
              WillProgramHaveCatchUpUseCase isProgramRecordableUseCase = AppComponent.isProgramRecordableUseCase(impl.appComponent);
              ProfileWatchRepository profileWatchRepository3 = AppComponent.profileWatchRepositoryCase3(impl.appComponent);
              ProfileWatchRepository profileWatchRepository = impl.appComponent.profileWatchRepository();
              ChannelRepositoryImpl channelRepository = impl.appComponent.channelRepositoryProvider.get();
              // ChannelSourceHolder over the channel repository, wrapped by GetActualOnAirEpgItem;
              // TvChannelsViewModel builds the same pair.
              ChannelSourceHolder channelHolder = new ChannelSourceHolder(channelRepository);
              GetActualOnAirEpgItem channelListUseCase = new GetActualOnAirEpgItem(channelHolder);
              ChannelRecordingPolicy channelRecordingPolicy = impl.appComponent.channelRecordingPolicyProvider.get();
              IsProgramRecordableUseCase isChannelRecordableUseCase = AppComponent.isChannelRecordableUseCase(impl.appComponent);
              TvSubscriptionRepository tvSubscriptionRepository = impl.appComponent.purchaseRepositoryProvider.get();
              ProfileDataSource2 profileDataSource16 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository16 = new FavoriteRepository(profileDataSource16, 16);
              ProfileDataSource2 profileDataSource18 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository18 = new FavoriteRepository(profileDataSource18, 18);
              RecordingChecker recordingChecker = impl.appComponent.recordingChecker();
              ReminderChecker reminderRepository = AppComponent.reminderRepository(impl.appComponent);
              ProfileDataSource2 profileDataSource24 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository24 = new FavoriteRepository(profileDataSource24, 24);
              FavoriteRepository favoriteRepository26 = AppComponent.favoriteRepositoryCase26(impl.appComponent);
              FavoriteRepository favoriteRepository21 = impl.appComponent.favoriteRepositoryCase21();
              FavoriteRepository favoriteRepository22 = impl.appComponent.favoriteRepositoryCase22();
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              SubscriptionChecker subscriptionChecker = AppComponent.subscriptionChecker(impl.appComponent);
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              // Twenty-seven arguments. refreshProgressUseCase is passed before
              // refreshListProgressUseCase, the reverse of their build order, and the
              // FavoriteRepository variants go in as 16 and 18, then later 24, 26, 21 and 22.
              return (T) new ProgramDetailsViewModel(dispatcher, epgDataRepository, contentAccessChecker, progressUseCase, refreshProgressUseCase, refreshListProgressUseCase, windowChecker, favoriteChannelsUseCase, recordingStatusUseCase, isProgramRecordableUseCase, profileWatchRepository3, profileWatchRepository,
                  channelListUseCase, channelRecordingPolicy, isChannelRecordableUseCase, tvSubscriptionRepository, favoriteRepository16, favoriteRepository18, recordingChecker, reminderRepository, favoriteRepository24, favoriteRepository26, favoriteRepository21, favoriteRepository22, tvClientChecker, subscriptionChecker, contentFetcher);
            }
          case 32:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = ImmediateDispatcherModule.provideDispatcher();
              EpgDataRepository epgDataRepository = impl.appComponent.epgDataRepositoryProvider.get();
              TvSubscriptionRepository tvSubscriptionRepository = impl.appComponent.purchaseRepositoryProvider.get();
              AnalyticsTracker contentAccessChecker = impl.contentAccessChecker();
              GetFavoriteChannelListChannelsUseCase favoriteChannelsUseCase = AppComponent.getFavoriteChannelListChannelsUseCase(impl.appComponent);
              FavoriteRepository favoriteRepository3 = AppComponent.favoriteRepositoryCase3(impl.appComponent);
              ChannelRecordingPolicy channelRecordingPolicy = impl.appComponent.channelRecordingPolicyProvider.get();
              GetContentProgressPercentUseCase progressUseCase = impl.appComponent.getContentProgressPercentUseCase();
              WillProgramHaveCatchUpUseCase isProgramRecordableUseCase = AppComponent.isProgramRecordableUseCase(impl.appComponent);
              ProfileDataSource2 profileDataSource16 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository16 = new FavoriteRepository(profileDataSource16, 16);
              ProfileDataSource2 profileDataSource18 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository18 = new FavoriteRepository(profileDataSource18, 18);
              AppComponent component = impl.appComponent;
              IsProgramRecordedUseCase isProgramRecordedUseCase = component.isProgramRecordedUseCase();
              ChannelRecordingPolicy statusRecordingPolicy = component.channelRecordingPolicyProvider.get();
              ProgramRecordingStatusUseCase recordingStatusUseCase = new ProgramRecordingStatusUseCase(isProgramRecordedUseCase, statusRecordingPolicy);
              RecordingChecker recordingChecker = impl.appComponent.recordingChecker();
              ReminderChecker reminderRepository = AppComponent.reminderRepository(impl.appComponent);
              IsProgramRecordableUseCase isChannelRecordableUseCase = AppComponent.isChannelRecordableUseCase(impl.appComponent);
              ProfileDataSource2 profileDataSource24 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository24 = new FavoriteRepository(profileDataSource24, 24);
              FavoriteRepository favoriteRepository26 = AppComponent.favoriteRepositoryCase26(impl.appComponent);
              FavoriteRepository favoriteRepository21 = impl.appComponent.favoriteRepositoryCase21();
              FavoriteRepository favoriteRepository22 = impl.appComponent.favoriteRepositoryCase22();
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              SubscriptionChecker subscriptionChecker = AppComponent.subscriptionChecker(impl.appComponent);
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              // Twenty-two arguments. FavoriteRepository variant 3 comes early, then 16 and 18,
              // and later 24, 26, 21 and 22.
              return (T) new ProgramListViewModel(dispatcher, epgDataRepository, tvSubscriptionRepository, contentAccessChecker, favoriteChannelsUseCase, favoriteRepository3, channelRecordingPolicy, progressUseCase, isProgramRecordableUseCase, favoriteRepository16, favoriteRepository18, recordingStatusUseCase,
                  recordingChecker, reminderRepository, isChannelRecordableUseCase, favoriteRepository24, favoriteRepository26, favoriteRepository21, favoriteRepository22, tvClientChecker, subscriptionChecker, contentFetcher);
            }
          case 33:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              FavoriteRepository favoriteRepository21 = impl.appComponent.favoriteRepositoryCase21();
              FavoriteRepository favoriteRepository22 = impl.appComponent.favoriteRepositoryCase22();
              ProfileDataSource2 profileDataSource = impl.appComponent.profileDataSourceProvider.get();
              // Variant 20 is built only here.
              FavoriteRepository favoriteRepository20 = new FavoriteRepository(profileDataSource, 20);
              return (T) new RecordingListViewModel(dispatcher, favoriteRepository21, favoriteRepository22, favoriteRepository20);
            }
          case 34:
            {
              SessionRepository sessionRepository = viewModelCImpl.appComponent.sessionManagerProvider.get();
              return (T) new RegistrationViewModel(sessionRepository);
            }
          case 35:
            {
              ViewModelCImpl impl = viewModelCImpl;
              ApiClientProvider apiClientProvider = impl.appComponent.apiClientProvider();
              // This ProfileRemoteDataSource is separate from the one inside ProfileDataSource2
              // and has its own ApiClientProvider.
              ProfileRemoteDataSource remoteDataSource = new ProfileRemoteDataSource(apiClientProvider);
              SourceHolder remoteHolder = new SourceHolder(remoteDataSource);
              FavoriteRepository favoriteRepository26 = AppComponent.favoriteRepositoryCase26(impl.appComponent);
              TvSubscriptionRepository tvSubscriptionRepository = impl.appComponent.purchaseRepositoryProvider.get();
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              return (T) new ReminderListViewModel(remoteHolder, favoriteRepository26, tvSubscriptionRepository, dispatcher);
            }
          case 36:
            {
              ViewModelCImpl impl = viewModelCImpl;
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              ContentUiModelHelper contentUiModelHelper = impl.appComponent.contentUiModelHelperProvider.get();
              PromotionsRepository promotionsRepository = impl.appComponent.promotionsRepositoryProvider.get();
              PromotionUiModelHelper promotionUiModelHelper = impl.appComponent.promotionUiModelHelperProvider.get();
              return (T) new SearchSectionGridViewModel(contentRepository, contentUiModelHelper, promotionsRepository, promotionUiModelHelper);
            }
          case 37:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = ImmediateDispatcherModule.provideDispatcher();
              SearchRepository searchRepository = impl.appComponent.searchRepositoryProvider.get();
              SectionUiModelHelper helper = impl.appComponent.sectionUiModelHelperProvider.get();
              return (T) new SearchViewModel(dispatcher, searchRepository, helper);
            }
          case 38:
            {
              ViewModelCImpl impl = viewModelCImpl;
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              ContentUiModelHelper contentUiModelHelper = impl.appComponent.contentUiModelHelperProvider.get();
              PromotionsRepository promotionsRepository = impl.appComponent.promotionsRepositoryProvider.get();
              PromotionUiModelHelper promotionUiModelHelper = impl.appComponent.promotionUiModelHelperProvider.get();
              return (T) new SectionGridViewModel(contentRepository, contentUiModelHelper, promotionsRepository, promotionUiModelHelper);
            }
          case 39:
            {
              ViewModelCImpl impl = viewModelCImpl;
              Object companion = SeriesDetailsViewModel.Companion;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              TvSubscriptionRepository tvSubscriptionRepository = impl.appComponent.purchaseRepositoryProvider.get();
              ProgressCalculator progressCalculator = impl.appComponent.progressCalculatorProvider.get();
              PlayableContentFinder playableContentFinder = impl.playableContentFinder();
              PageContentLoader pageContentLoader = impl.pageContentLoader();
              AnalyticsTracker contentAccessChecker = impl.contentAccessChecker();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              PromotionsRepository promotionsRepository = impl.appComponent.promotionsRepositoryProvider.get();
              ContentUiModelHelper contentUiModelHelper = impl.appComponent.contentUiModelHelperProvider.get();
              // The SeriesProgressRepository singleton (id 46) has its own PlayableContentFinder,
              // separate from the one built above for this view model.
              SeriesProgressRepository seriesProgressRepository = impl.appComponent.seriesProgressRepositoryProvider.get();
              PromotionUiModelHelper promotionUiModelHelper = impl.appComponent.promotionUiModelHelperProvider.get();
              AppComponent component = impl.appComponent;
              ProfileWatchRepository byIdWatchRepository = component.profileWatchRepository();
              ProgressCalculator byIdProgressCalculator = component.progressCalculatorProvider.get();
              // The by-id progress use case uses a new ProfileWatchRepository variant 1, separate
              // from the variant 1 passed a few arguments later.
              GetContentProgressPercentByIdUseCase progressByIdUseCase = new GetContentProgressPercentByIdUseCase(byIdWatchRepository, byIdProgressCalculator);
              ProfileWatchRepository profileWatchRepository = impl.appComponent.profileWatchRepository();
              ProfileWatchRepository profileWatchRepository3 = AppComponent.profileWatchRepositoryCase3(impl.appComponent);
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              return (T) new SeriesDetailsViewModel(dispatcher, contentRepository, tvSubscriptionRepository, progressCalculator, playableContentFinder, pageContentLoader, contentAccessChecker, settingsRepository, promotionsRepository, contentUiModelHelper, seriesProgressRepository, promotionUiModelHelper,
                  progressByIdUseCase, profileWatchRepository, profileWatchRepository3, contentFetcher);
            }
          case 40:
            {
              ViewModelCImpl impl = viewModelCImpl;
              ProfileRepository profileRepository = impl.appComponent.userSessionProvider.get();
              SessionRepository sessionRepository = impl.appComponent.sessionManagerProvider.get();
              AppVersionRepository appVersionRepository = impl.appComponent.appVersionRepositoryProvider.get();
              LogoutUserUseCase logoutUserUseCase = impl.appComponent.logoutUserUseCase();
              AppComponent component = impl.appComponent;
              ApiClientProvider apiClientProvider = component.apiClientProvider();
              LogoutUserUseCase deleteLogoutUseCase = component.logoutUserUseCase();
              DeleteUserUseCase deleteUserUseCase = new DeleteUserUseCase(apiClientProvider, deleteLogoutUseCase);
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              // SettingsViewModel takes the DispatcherProvider singleton (id 32) rather than a
              // CoroutineDispatcher from DispatcherModule.
              DispatcherProvider dispatcherProvider = impl.appComponent.defaultDispatcherProvider.get();
              return (T) new SettingsViewModel(profileRepository, sessionRepository, appVersionRepository, logoutUserUseCase, deleteUserUseCase, tvClientChecker, settingsRepository, dispatcherProvider);
            }
          case 41:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              SessionRepository sessionRepository = impl.appComponent.sessionManagerProvider.get();
              LogoutUserUseCase logoutUserUseCase = impl.appComponent.logoutUserUseCase();
              SubscriptionChecker subscriptionChecker = AppComponent.subscriptionChecker(impl.appComponent);
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              GetMaxSocialAuthLimitUseCaseImpl socialAuthLimitUseCase = new GetMaxSocialAuthLimitUseCaseImpl(settingsRepository);
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              return (T) new SocialProfileStatusViewModel(dispatcher, sessionRepository, logoutUserUseCase, subscriptionChecker, socialAuthLimitUseCase, tvClientChecker);
            }
          case 42:
            {
              ViewModelCImpl impl = viewModelCImpl;
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              DataRepository dataRepository = impl.appComponent.dataRepositoryProvider.get();
              // TechSupportViewModel gets the log, API status and serial number singletons
              // directly, plus a LogoutUserUseCase of its own.
              LogRepository logRepository = impl.appComponent.logRepositoryProvider.get();
              ApiStatusRepository apiStatusRepository = impl.appComponent.apiRepositoryProvider.get();
              SerialNumberRepository serialNumberRepository = impl.appComponent.serialNumberRepositoryProvider.get();
              LogoutUserUseCase logoutUserUseCase = impl.appComponent.logoutUserUseCase();
              return (T) new TechSupportViewModel(settingsRepository, dataRepository, logRepository, apiStatusRepository, serialNumberRepository, logoutUserUseCase);
            }
          case 43:
            {
              ViewModelCImpl impl = viewModelCImpl;
              TvSubscriptionRepository tvSubscriptionRepository = impl.appComponent.purchaseRepositoryProvider.get();
              ProgressCalculator progressCalculator = impl.appComponent.progressCalculatorProvider.get();
              ProfileDataSource profileDataSource = impl.appComponent.profileDataSourceProvider.get();
              // SourceHolder over the ProfileDataSource2 singleton, held through its
              // ProfileDataSource type.
              SourceHolder profileHolder = new SourceHolder(profileDataSource);
              FavoriteRepository favoriteRepository3 = AppComponent.favoriteRepositoryCase3(impl.appComponent);
              ProfileDataSource2 profileDataSource8 = impl.appComponent.profileDataSourceProvider.get();
              FavoriteRepository favoriteRepository8 = new FavoriteRepository(profileDataSource8, 8);
              GetFavoriteChannelListChannelsUseCase favoriteChannelsUseCase = AppComponent.getFavoriteChannelListChannelsUseCase(impl.appComponent);
              TvClientChecker tvClientChecker = impl.appComponent.tvClientChecker();
              ChannelRepositoryImpl channelRepository = impl.appComponent.channelRepositoryProvider.get();
              ChannelSourceHolder channelHolder = new ChannelSourceHolder(channelRepository);
              GetActualOnAirEpgItem channelListUseCase = new GetActualOnAirEpgItem(channelHolder);
              return (T) new TvChannelsViewModel(tvSubscriptionRepository, progressCalculator, profileHolder, favoriteRepository3, favoriteRepository8, favoriteChannelsUseCase, tvClientChecker, channelListUseCase);
            }
          case 44:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ProfileRepository profileRepository = impl.appComponent.userSessionProvider.get();
              SessionRepository sessionRepository = impl.appComponent.sessionManagerProvider.get();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              LogoutUserUseCase logoutUserUseCase = impl.appComponent.logoutUserUseCase();
              AppComponent component = impl.appComponent;
              kotlinx.coroutines.CoroutineDispatcher statusDispatcher = DispatcherModule.provideDispatcher();
              ApiClientProvider apiClientProvider = component.apiClientProvider();
              BelvaDorSourceImpl userApiDataSource = new BelvaDorSourceImpl(apiClientProvider);
              TveRepositoryImpl useCaseHolder = new TveRepositoryImpl(userApiDataSource);
              // Same BelvaDorSourceImpl and TveRepositoryImpl chain as MergeAccountsViewModel,
              // with a second dispatcher; here ComponentHolder is the outer object.
              ComponentHolder statusUseCase = new ComponentHolder(statusDispatcher, useCaseHolder);
              return (T) new TvSubscriptionStatusViewModel(dispatcher, profileRepository, sessionRepository, settingsRepository, logoutUserUseCase, statusUseCase);
            }
          case 45:
            {
              ViewModelCImpl impl = viewModelCImpl;
              ProfileRepository profileRepository = impl.appComponent.userSessionProvider.get();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              return (T) new TvSubscriptionsViewModel(profileRepository, settingsRepository);
            }
          case 46:
            {
              ViewModelCImpl impl = viewModelCImpl;
              kotlinx.coroutines.CoroutineDispatcher dispatcher = DispatcherModule.provideDispatcher();
              ContentRepository contentRepository = impl.appComponent.contentRepositoryProvider.get();
              AnalyticsTracker contentAccessChecker = impl.contentAccessChecker();
              SettingsRepository settingsRepository = impl.appComponent.settingsRepositoryProvider.get();
              PromotionsRepository promotionsRepository = impl.appComponent.promotionsRepositoryProvider.get();
              ContentUiModelHelper contentUiModelHelper = impl.appComponent.contentUiModelHelperProvider.get();
              PageContentLoader pageContentLoader = impl.pageContentLoader();
              PromotionUiModelHelper promotionUiModelHelper = impl.appComponent.promotionUiModelHelperProvider.get();
              ProgressCalculator progressCalculator = impl.appComponent.progressCalculatorProvider.get();
              ProfileWatchRepository profileWatchRepository = impl.appComponent.profileWatchRepository();
              ProfileWatchRepository profileWatchRepository3 = AppComponent.profileWatchRepositoryCase3(impl.appComponent);
              GetContentUseCase contentFetcher = impl.appComponent.contentFetcher();
              return (T) new VodDetailsViewModel(dispatcher, contentRepository, contentAccessChecker, settingsRepository, promotionsRepository, contentUiModelHelper, pageContentLoader, promotionUiModelHelper, progressCalculator, profileWatchRepository, profileWatchRepository3, contentFetcher);
            }
          case 47:
            {
              SettingsRepository settingsRepository = viewModelCImpl.appComponent.settingsRepositoryProvider.get();
              return (T) new WelcomeScreenViewModel(settingsRepository);
            }
          default:
            {
              int id = switchId;
              // Ids outside 0 to 47 throw AssertionError with the id.
              throw new AssertionError(id);
            }
        }
      }

      public SwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int switchId) {
        this.viewModelCImpl = viewModelCImpl;
        this.switchId = switchId;
      }
    }
  }

  /**
   * Activity-scope component. It injects activities and supplies the view model factory, using the
   * retained component for the AppLinkResolver and for new view model components.
   */
  public static final class ActivityCImpl extends ActivityComponentBase {
    public final ActivityCImpl activityCImpl = this;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Builds a new factory object per call from the Application, the 48 view model keys and a new
     * ViewModelCBuilder bound to this activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule);
      Set<String> viewModelKeys = getViewModelKeys();
      ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(appComponent, activityRetainedCImpl, null);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelCBuilder);
    }

    /**
     * Returns the same 48 names that getHiltViewModelMap uses as keys, in the same order.
     */
    @Override
    public Set<String> getViewModelKeys() {
      String[] remainingKeys = {"lv.lmt.straume.mobile.viewmodel.CategoryFilterViewModel",
          "lv.lmt.straume.mobile.viewmodel.ContentActionViewModel",
          "lv.lmt.straume.mobile.viewmodel.DevicesViewModel",
          "lv.lmt.straume.mobile.viewmodel.EmailUpdateViewModel",
          "lv.lmt.straume.mobile.viewmodel.ErrorDialogViewModel",
          "lv.lmt.straume.mobile.viewmodel.FavoritesViewModel",
          "lv.lmt.straume.mobile.viewmodel.FilteredGridViewModel",
          "lv.lmt.straume.mobile.viewmodel.ForgotPasswordViewModel",
          "lv.lmt.straume.mobile.viewmodel.InterestsViewModel",
          "lv.lmt.straume.mobile.viewmodel.LanguageSelectViewModel",
          "lv.lmt.straume.mobile.viewmodel.LiveStreamViewModel",
          "lv.lmt.straume.mobile.viewmodel.LoginViewModel", "lv.lmt.straume.mobile.viewmodel.MainViewModel",
          "lv.lmt.straume.mobile.viewmodel.MergeAccountsViewModel",
          "lv.lmt.straume.mobile.viewmodel.MovieDetailsViewModel",
          "lv.lmt.straume.mobile.viewmodel.NotificationListViewModel",
          "lv.lmt.straume.mobile.viewmodel.PackSubscriptionViewModel",
          "lv.lmt.straume.mobile.viewmodel.PageViewModel",
          "lv.lmt.straume.mobile.viewmodel.PageWrapperViewModel",
          "lv.lmt.straume.mobile.viewmodel.PasswordUpdateViewModel",
          "lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel",
          "lv.lmt.straume.mobile.viewmodel.player.PlayerSeekViewModel",
          "lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel",
          "lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel",
          "lv.lmt.straume.mobile.viewmodel.ProfileViewModel",
          "lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel",
          "lv.lmt.straume.mobile.viewmodel.ProgramListViewModel",
          "lv.lmt.straume.mobile.viewmodel.RecordingListViewModel",
          "lv.lmt.straume.mobile.viewmodel.RegistrationViewModel",
          "lv.lmt.straume.mobile.viewmodel.ReminderListViewModel",
          "lv.lmt.straume.mobile.viewmodel.SearchSectionGridViewModel",
          "lv.lmt.straume.mobile.viewmodel.SearchViewModel",
          "lv.lmt.straume.mobile.viewmodel.SectionGridViewModel",
          "lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel",
          "lv.lmt.straume.mobile.viewmodel.SettingsViewModel",
          "lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel",
          "lv.lmt.straume.mobile.viewmodel.TechSupportViewModel",
          "lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel",
          "lv.lmt.straume.mobile.viewmodel.TvSubscriptionStatusViewModel",
          "lv.lmt.straume.mobile.viewmodel.TvSubscriptionsViewModel",
          "lv.lmt.straume.mobile.viewmodel.VodDetailsViewModel",
          "lv.lmt.straume.mobile.viewmodel.WelcomeScreenViewModel"};
      // The first six names are set one by one and the other 42 are copied in at index 6. Since 6
      // + 42 = 48, every slot of the array is filled.
      String[] keys = new String[48];
      keys[0] = "lv.lmt.straume.mobile.viewmodel.AcceptancesViewModel";
      keys[1] = "lv.lmt.straume.common.viewmodel.AppStatusViewModel";
      keys[2] = "lv.lmt.straume.mobile.viewmodel.AppUpdateViewModel";
      keys[3] = "lv.lmt.straume.mobile.viewmodel.AuthorizedProfileViewModel";
      keys[4] = "lv.lmt.straume.mobile.viewmodel.BaseActivityViewModel";
      keys[5] = "lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel";
      // Copies remainingKeys[0..41] into keys[6..47]. If remainingKeys had fewer than 42 entries,
      // this would throw ArrayIndexOutOfBoundsException.
      System.arraycopy(remainingKeys, 0, keys, 6, 42);
      // ImmutableSet.copyOf keeps the array order and drops duplicates, so a repeated name would
      // leave fewer than 48 entries. It throws NullPointerException if any slot were left null.
      return ImmutableSet.copyOf(keys);
    }

    /**
     * MainActivity gets the shared NetworkStatusLiveData and a new NavigationHelper on the
     * immediate dispatcher.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
      activity.activeNetworkHandleLiveData = appComponent.appContextHolderProvider.get();
      activity.navigationHelper = new NavigationHelper(ImmediateDispatcherModule.provideDispatcher());
      // The AppLinkResolver held by the retained component, so activities built from it share it.
      activity.appLinkResolver = activityRetainedCImpl.promotionScopeProvider.get();
    }

    /**
     * Same as the MainActivity injection minus the AppLinkResolver. Each injection builds a new
     * NavigationHelper.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      baseActivity.activeNetworkHandleLiveData = appComponent.appContextHolderProvider.get();
      baseActivity.navigationHelper = new NavigationHelper(ImmediateDispatcherModule.provideDispatcher());
    }

    /**
     * Each call gives a new builder over this activity's retained component, so each build yields
     * a fresh view model component.
     */
    @Override
    public ViewModelComponentBuilder viewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponent, activityRetainedCImpl, null);
    }

    /**
     * A new builder per call, carrying this activity component so fragment components can reach
     * it.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponent, activityRetainedCImpl, activityCImpl, null);
    }
  }

  /**
   * Fragment-scope component. It keeps only its activity component and hands view model factory
   * requests to it.
   */
  public static final class FragmentCImpl extends FragmentComponentBase {
    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, androidx.fragment.app.Fragment fragment) {
      this.activityCImpl = activityCImpl;
    }

    /**
     * Returns a new factory from the activity component on each call, so fragment view models use
     * the same keys and retained scope as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectBaseScreenFragment(BaseScreenFragment fragment) {}

    @Override
    public ViewModelFactoryProvider factoryProvider() {
      // The activity's provider: the same view model keys and view model component builder.
      return activityCImpl.factoryProvider();
    }
  }

  /**
   * Collects the Service, then build makes a ServiceCImpl bound to the application component.
   * build passes whatever service was last set, or null if none was.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public Service service;

    public final AppComponent appComponent;

    public ServiceCBuilder(AppComponent appComponent, ComponentArgs args) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = service;
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      return new ServiceCImpl(appComponent, service);
    }
  }

  /**
   * Collects a SavedStateHandle, then build makes a new ViewModelCImpl over the application and
   * retained components. Each build gives a fresh component.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        ComponentArgs args) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle, null);
    }
  }

  /**
   * Holds the fragment and all three enclosing components; build passes them on unchanged.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public androidx.fragment.app.Fragment fragment;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, ComponentArgs args) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(androidx.fragment.app.Fragment fragment) {
      this.fragment = fragment;
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Holds the activity; each build makes a new ActivityCImpl that shares the retained component
   * given to this builder.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final AppComponent appComponent;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        ComponentArgs args) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = activity;
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      return new ActivityCImpl(appComponent, activityRetainedCImpl, activity);
    }
  }

  /**
   * Each build makes a new ActivityRetainedCImpl, while the application singletons it reads
   * through appComponent stay shared.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ActivityRetainedCBuilder(AppComponent appComponent, ComponentArgs args) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedCImpl(appComponent, null);
    }
  }
}
