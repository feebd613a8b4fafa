/*
 * Supplies a tech-support screen with live device, app and network details and the support phone
 * number. On construction, loadFields starts a once-per-second ticker that writes timeLabel, then
 * fills the support number, IP address, ping time and API version from the repositories and a ping
 * source. buildListItems turns those ObservableFields, plus values read once from the Context and
 * Build, into display rows. Rows bound to a field change on screen whenever loadFields sets that
 * field. onCleared stops the ticker, which runs outside the coroutine scope.
 */
package lv.lmt.straume.mobile.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import formatter.PingResultFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import ping.PingCallable
import app.data.ApiStatusRepository
import app.data.DataRepository
import app.data.LogRepository
import app.data.SerialNumberRepository
import app.data.SettingsRepository
import usecase.profile.LogoutUserUseCase
import viewmodel.ReferrerScreen

class TechSupportViewModel(
    private val settingsRepository: SettingsRepository,
    private val dataRepository: DataRepository,
    private val logRepository: LogRepository,
    private val apiStatusRepository: ApiStatusRepository,
    val serialNumberRepository: SerialNumberRepository,
    private val logoutUseCase: LogoutUserUseCase,
) : ReferrerScreen() {
    /**
     * These fields are bound to list rows. The "-" start value shows until loadFields sets a real
     * one, while timeLabel and techSupportNumber start empty.
     */
    val timeLabel = ObservableField("")
    val techSupportNumber = ObservableField("")
    val ipAddress = ObservableField("-")
    val pingTime = ObservableField("-")
    val apiVersion = ObservableField("-")

    /**
     * Handle of the RxJava ticker, kept so loadFields can replace it and onCleared can stop it,
     * because it is not tied to viewModelScope.
     */
    private var timerDisposable: io.reactivex.disposables.Disposable? = null

    init {
        // Runs at construction, so values start loading before any list is built.
        loadFields()
    }

    /**
     * Suspends on the settings repository and returns only the support phone number taken from the
     * settings.
     */
    suspend fun fetchTechSupportNumber(): String = settingsRepository.getSettings().technical_support_phone_number

    /**
     * Builds the rows in a fixed order: the contact group, the call button, the device and app
     * group, the network group, Wi-Fi rows only on Wi-Fi, and the response-time row. Build values
     * and the network state are read once per call, so a network change shows only after the list
     * is rebuilt.
     */
    fun buildListItems(context: Context): List<ListItemUiModel> {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkType = connectivityManager.activeNetworkInfo?.typeName
        // A null active network, or any type name other than "WIFI" or "MOBILE", falls to the
        // unknown label.
        val networkTypeLabel = when (networkType) {
            "WIFI" -> context.getString(R.string.network_type_wifi)
            "MOBILE" -> context.getString(R.string.network_type_mobile)
            else -> context.getString(R.string.network_type_unknown)
        }
        // Rows given an observable follow later sets of that field, while rows given statusText
        // keep a fixed string. Group headers are uppercased with the default locale. The
        // app-version row fills its placeholder with the literal values shown, not values read at
        // runtime.
        val items = listOf(
            ListItemUiModel(
                isGroup = true,
                text = context.getString(R.string.tech_support_title_contact_support).uppercase(Locale.getDefault()),
                textColor = R.color.textGrey,
            ),
            ListItemUiModel(
                viewType = 1,
                buttonText = context.getString(R.string.tech_support_label_call).uppercase(Locale.getDefault()),
                buttonTextColor = R.color.cl_white,
                textBackground = context.getDrawable(R.drawable.button_background),
                iconDrawableResId = R.drawable.ic_phone_old,
                subtitleObservable = techSupportNumber,
            ),
            ListItemUiModel(
                isGroup = true,
                text = context.getString(R.string.tech_support_title_about_device_and_app).uppercase(Locale.getDefault()),
                textColor = R.color.textGrey,
            ),
            ListItemUiModel(
                text = context.getString(R.string.tech_support_item_time),
                statusTextObservable = timeLabel,
            ),
            ListItemUiModel(
                text = context.getString(R.string.tech_support_app_version),
                statusText =
                    context.getString(
                        R.string.tech_info_app_version_placeholder,
                        "3.0.3 ",
                        99,
                    ),
            ),
            ListItemUiModel(
                text = context.getString(R.string.tech_support_item_api_version),
                statusTextObservable = apiVersion,
            ),
            ListItemUiModel(
                text = context.getString(R.string.tech_support_os_version),
                statusText = "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ')',
            ),
            ListItemUiModel(
                text = context.getString(R.string.tech_support_device_name),
                statusText = Build.MANUFACTURER + " " + Build.MODEL,
            ),
            ListItemUiModel(
                isGroup = true,
                text = context.getString(R.string.tech_support_title_about_network).uppercase(Locale.getDefault()),
                textColor = R.color.textGrey,
            ),
            ListItemUiModel(
                text = context.getString(R.string.tech_support_network_type),
                statusText = networkTypeLabel,
            ),
            ListItemUiModel(
                text = context.getString(R.string.tech_support_item_ip),
                statusTextObservable = ipAddress,
            ),
        )

        // Uses the same raw type-name test as the label above, so the Wi-Fi rows appear exactly
        // when the Wi-Fi label is shown.
        val wifiItems = if (networkType == "WIFI") {
            val wifiManager = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifiManager.connectionInfo
            // Buckets the RSSI into 5 levels, 0 to 4, each mapped to a strength string. The else
            // branch is reached only for a value outside that range.
            val signalLevel = WifiManager.calculateSignalLevel(info.rssi, 5)
            val signalLevelResId = when (signalLevel) {
                0 -> R.string.network_wifi_strength_weak
                1 -> R.string.network_wifi_strength_fair
                2 -> R.string.network_wifi_strength_good
                3 -> R.string.network_wifi_strength_very_good
                4 -> R.string.network_wifi_strength_excellent
                else -> R.string.network_type_unknown
            }
            // Frequency comes in MHz and is divided by 1000 with one decimal under Locale.US, so
            // the separator is always a dot. For example, 2437 becomes "2.4 GHz" and 5180 becomes
            // "5.2 GHz".
            listOf(
                ListItemUiModel(
                    text = context.getString(R.string.tech_support_wifi_signal_strength_dbm),
                    statusText = info.rssi.toString(),
                ),
                ListItemUiModel(
                    text = context.getString(R.string.tech_support_item_signal_strength),
                    statusText = context.getString(signalLevelResId),
                ),
                ListItemUiModel(
                    text = context.getString(R.string.tech_support_item_network_frequency),
                    statusText = String.format(Locale.US, "%.1f GHz", (info.frequency / 1000f)),
                ),
            )
        } else {
            emptyList()
        }

        // The response-time row is appended after the optional Wi-Fi rows, so it is always last.
        return items + wifiItems + ListItemUiModel(
            text = context.getString(R.string.tech_support_item_network_response_time),
            statusTextObservable = pingTime,
        )
    }

    fun loadFields() {
        // The empty handler absorbs any exception. A failed step therefore leaves later fields at
        // their current values, and the steps after it do not run.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Disposing the old ticker first keeps repeated calls from stacking timers that all
            // write timeLabel.
            timerDisposable?.dispose()
            // Emits 0, 1, 2 and so on, the first at once and then one each second, delivered on
            // the main thread. Tick 3 is passed on as 3000 along with null and "-".
            timerDisposable =
                io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { time -> timeLabel.set(formatTvTimeRangeSync(time * 1_000, null, "-")) }

            // withContext returns only after its child async has finished. Each of these four
            // blocks therefore completes on the IO dispatcher before the next starts, a failure
            // surfaces from withContext itself, and the awaits below return at once.
            val fetchTechSupportNumberResult = withContext(kotlinx.coroutines.Dispatchers.IO) { async { techSupportNumber.set(fetchTechSupportNumber()) } }
            val fetchIpAddressResult = withContext(kotlinx.coroutines.Dispatchers.IO) { async { ipAddress.set(dataRepository.getInternalIpAddress()) } }
            val pingTimeResult = withContext(kotlinx.coroutines.Dispatchers.IO) {
                async {
                    // The callable's result is mapped through the formatter into the response-time
                    // text. Nothing runs until the subscribe below, which executes on the current
                    // IO thread.
                    val pingSource: io.reactivex.Single<String> = io.reactivex.Single.fromCallable(PingCallable.INSTANCE).map(PingResultFormatter.INSTANCE)
                    // Suspends until the first value emitted by the ping source
                    pingTime.set(
                        suspendCancellableCoroutine<String> { continuation ->
                            pingSource.subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
                        }
                    )
                }
            }
            val fetchApiVersionResult = withContext(kotlinx.coroutines.Dispatchers.IO) { async { apiVersion.set(apiStatusRepository.getApiVersion()) } }

            fetchTechSupportNumberResult.await()
            fetchIpAddressResult.await()
            pingTimeResult.await()
            fetchApiVersionResult.await()
        }
    }

    /**
     * Sends the log entry before logging out, so a failing send throws here and logoutUseCase is
     * not invoked.
     */
    suspend fun logDeletingAppDataAndLogoutUser() {
        logRepository.send(LogEntry("INFO", 40, null, false, null))

        logoutUseCase()
    }

    /**
     * Stops the ticker, which is not tied to viewModelScope and would otherwise keep writing
     * timeLabel after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        timerDisposable?.dispose()
    }
}
