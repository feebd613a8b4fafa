/*
 * Runs the app's one-time process setup: it resets the chosen-profile flag, wires logging and
 * crash handling, starts a coroutine that runs LogFlushLoop, and registers plugins and defaults on
 * the global PlayerSDK before setting the locale provider. The player's HTTP plugin gets its own
 * OkHttp builder carrying a user-agent interceptor. Player SDK init runs only when no context is
 * set and init has not been called. onTerminate undoes the log listener registration and cancels
 * the flush job.
 */
package lv.lmt.straume.mobile

import android.content.Context
import com.branovex.android.PlayerSDK
import com.branovex.sdk.subtitles.SubtitlesPlugin
import connectivity.ConnectivityChecker
import i18n.LocaleHolder
import i18n.SharedPreferencesProvider
import javax.inject.Inject
import drm.license.SharedPrefsKeyStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import localization.LocaleResolver
import localization.PreferenceLocaleSource
import logs.LogListener
import log.queue.LogQueue
import log.queue.LogSender
import app.network.UserAgentInterceptor
import okhttp3.OkHttpClient
import playerhttp.HttpPlugin
import app.injection.AppLogCallbacks
import startup.BaseApplication
import startup.LogCrashHandler
import app.injection.LogFlushLoop
import startup.LogQueueListener
import app.injection.SignatureLicenseLoader
import app.support.CrashlyticsLogTree
import app.support.LoggingExceptionHandler
import app.support.SessionTracker
import timber.log.Timber
import app.usecase.profile.HasChosenProfileUseCase
import app.player.core.VideoSizeClassifier

class MobileApplication : BaseApplication() {

    @Inject
    lateinit var logQueue: LogQueue

    @Inject
    lateinit var httpClient: OkHttpClient

    @Inject
    lateinit var setHasChosenProfileSinceLastBootTimeUseCase: HasChosenProfileUseCase

    val activityLifecycleTracker = SessionTracker()
    var logQueueJob: Job? = null
    var logListener: LogListener? = null

    override fun onCreate() {
        super.onCreate()

        // Set first so code reached from the later steps can read MobileApplication.instance.
        instance = this

        // Called on every process start, so the chosen-profile flag is false at the start of each
        // launch.
        setHasChosenProfileSinceLastBootTimeUseCase.setHasChosen(false)

        registerActivityLifecycleCallbacks(activityLifecycleTracker)

        Timber.plant(CrashlyticsLogTree())
        // Errors reported through LoggingExceptionHandler go to Timber, and so to every tree
        // planted there, including the Crashlytics tree above.
        LoggingExceptionHandler.logger = { ex, m -> Timber.e(ex, m) }
        Thread.setDefaultUncaughtExceptionHandler(LogCrashHandler())

        logListener = LogQueueListener(this).apply {
            LogSender.listeners.add(this)
        }
        // Any earlier flush job is cancelled before the field is replaced, so this field holds at
        // most one running loop.
        logQueueJob?.cancel()
        // The context has no dispatcher, so the loop runs on Dispatchers.Default, and failures go
        // to the handler with this message.
        logQueueJob = CoroutineScope(LoggingExceptionHandler("Error processing pending logQueue", null)).launch {
            LogFlushLoop(this@MobileApplication).run()
        }

        activityLifecycleTracker.listener = AppLogCallbacks()

        // This builder is separate from the injected httpClient, so only the player's HttpPlugin
        // requests carry this user agent.
        val builder = OkHttpClient().newBuilder()
        val userAgent = "OkHttp (Player)"
        builder.addNetworkInterceptor(UserAgentInterceptor(userAgent))

        PlayerSDK.waitForConnectivity = true
        PlayerSDK.registerPlugin(SubtitlesPlugin())
        val httpPlugin = HttpPlugin(builder)
        PlayerSDK.registerPlugin(httpPlugin)

        val signatureLicenseLoader = SignatureLicenseLoader(this)
        // One-time player SDK setup: context, license loader and default components
        if (PlayerSDK.appContext == null && !PlayerSDK.initCalled) {
            val context: Context = applicationContext
            PlayerSDK.appContext = context
            PlayerSDK.licenseLoader = signatureLicenseLoader
            PlayerSDK.initCalled = true
            PlayerSDK.initError = null
            // Each default is assigned only when the field is still null, so a value set earlier
            // is kept.
            if (PlayerSDK.sdkHelper == null) {
                PlayerSDK.sdkHelper = SharedPrefsKeyStorage(context)
            }
            if (PlayerSDK.log == null) {
                PlayerSDK.log = ConnectivityChecker(this, "google.com")
            }
            if (PlayerSDK.sdkState == null) {
                PlayerSDK.sdkState = VideoSizeClassifier()
            }
            // On any failure the exception is passed to onInitError and the acquire on initSemaphore is
            // undone; on success initSemaphore stays acquired here.
            try {
                PlayerSDK.initSemaphore.acquire()
                PlayerSDK.InitThread().start()
            } catch (e: Throwable) {
                PlayerSDK.onInitError(e)
                PlayerSDK.initSemaphore.release()
            }
        }

        LocaleHolder.localeProvider = LocaleResolver(PreferenceLocaleSource(SharedPreferencesProvider(this)))
    }

    override fun onTerminate() {
        LogSender.listeners.remove(logListener)
        logQueueJob?.cancel()
        super.onTerminate()
    }

    companion object {
        /**
         * This is lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MobileApplication
    }

}
