package lv.lmt.straume.common.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.data.ApiStatusRepository
import app.data.ProfileRepository
import app.data.SessionRepository
import event.Event
import event.TimestampedEvent
import flow.ApiEventSource
import java.net.InetAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.common.model.NavigationEvent
import profile.ProfileHolder
import session.TvClientChecker
import app.support.LoggingExceptionHandler
import usecase.profile.WebSocketEventFlow
import viewmodel.AcceptancesCheckCoroutine

class AppStatusViewModel(
    val mainDispatcher: CoroutineDispatcher,
    val apiStatusRepository: ApiStatusRepository,
    val profileRepository: ProfileRepository,
    val sessionRepository: SessionRepository,
    val streamSource: TvClientChecker,
    val profileHolder: ProfileHolder
) : ViewModel() {

    @JvmField
    var notificationJob: Job? = null
    var connectionJob: Job? = null

    /**
     * Whether the user's acceptances are settled; until then back is held on the acceptances
     * screen. The acceptances screen sets it.
     */
    var isInitialized = false

    /**
     * The holder's repository must be a ProfileRepository, or the cast throws while the view model
     * is being built.
     */
    @JvmField
    val webSocketEvents: LiveData<TimestampedEvent<WebSocketUiEvent>> =
        WebSocketEventFlow(
            ApiEventSource(
                (profileHolder.repository as ProfileRepository).webSocketDataSource.events()
            ),
            profileHolder
        ).map { TimestampedEvent(it) }.asLiveData()

    @JvmField
    val additionalLoadings = mutableListOf<LiveData<Boolean>>()
    @JvmField
    val loadingState = MediatorLiveData<Boolean>()
    @JvmField
    val isLoading: LiveData<Boolean>

    internal val mutableErrorEvent = MutableLiveData<Event<Throwable>>()
    @JvmField
    val errorEvent: LiveData<Event<Throwable>> = mutableErrorEvent

    private val mutableApiStatus = MutableLiveData<Int>()
    @JvmField
    val apiStatus: LiveData<Int> = mutableApiStatus

    private val mutableTimestamp = MutableLiveData<Event<Long>>()
    @JvmField
    val timestamp: LiveData<Event<Long>> = mutableTimestamp

    private val mutableNoConnection = MutableLiveData<Boolean>()
    @JvmField
    val noNetworkConnection: LiveData<Boolean> = mutableNoConnection

    private val mutableNavigationEvent = MutableLiveData<Event<NavigationEvent>>()
    @JvmField
    val navigationEvent: LiveData<Event<NavigationEvent>> = mutableNavigationEvent

    @JvmField val mutableNotificationCount = MutableLiveData<Int>()
    @JvmField
    val notificationCount: LiveData<Int> = mutableNotificationCount

    /** The network handle the access rights were last refreshed for. */
    var networkHandle = 0L

    /** Each network handle once the access rights have been checked for it. */
    @JvmField
    val networkHandleEvent = MutableLiveData<Event<Long>>()

    private val mutableRetry = MutableLiveData<Event<Boolean>>()
    @JvmField
    val retryRequest: LiveData<Event<Boolean>> = mutableRetry

    init {
        // Loading is shown while any of the added loading sources holds true
        val additionalMap = object : Function<Boolean, Boolean> {
            override fun apply(input: Boolean?): Boolean {
                return additionalLoadings.any { it.value == true }
            }
        }
        val isLoadingRes = MediatorLiveData<Boolean>()
        // The value loadingState emits is ignored. Each emission recomputes whether any registered
        // source currently holds true.
        isLoadingRes.addSource(loadingState) { isLoadingRes.value = additionalMap.apply(it) }
        isLoading = isLoadingRes
    }

    fun startNotificationFetchJob() {
        // Cancels any previous loop so that only one poll runs at a time.
        notificationJob?.cancel()
        // Polls the unseen notification count every five minutes
        notificationJob =
            viewModelScope.launch(mainDispatcher + LoggingExceptionHandler("Error getting notification count", null)) {
                // The first fetch runs at once and then every 300,000 ms. If the repository
                // throws, the coroutine ends and polling stops until this is called again.
                while (true) {
                    val count = profileRepository.getUnseenNotificationCount()
                    // setValue must run on the main thread, so mainDispatcher has to dispatch there.
                    // The same holds for the other launches below.
                    mutableNotificationCount.value = count
                    delay(5 * 60_000L)
                    ensureActive()
                }
            }
    }

    override fun onCleared() {
        notificationJob?.cancel()
        connectionJob?.cancel()
    }

    fun addLoadingSource(additionalLoading: LiveData<Boolean>) {
        additionalLoadings.add(additionalLoading)
        // Any change in this source makes loadingState emit, which recomputes isLoading.
        loadingState.addSource(additionalLoading) { loadingState.value = it }
    }

    fun checkApiStatus() {
        viewModelScope.launch(mainDispatcher + LoggingExceptionHandler("Error checking for connection?", null)) {
            val res = apiStatusRepository.getApiStatus()
            mutableApiStatus.value = res
        }
    }

    fun checkNetworkConnection() {
        viewModelScope.launch(mainDispatcher + LoggingExceptionHandler("Error checking network!", null)) {
            val resolved = try {
                // Name resolution serves as the connectivity probe, and any exception counts as no
                // connection.
                val res = withContext(Dispatchers.IO) { InetAddress.getByName("google.com").toString() }
                res.isNotEmpty()
            } catch (ex: Exception) {
                false
            }
            mutableNoConnection.value = !resolved
            // The API status is only checked when the name resolved.
            if (resolved)
                checkApiStatus()
        }
    }

    fun retry() {
        mutableRetry.value = Event(true)
    }

    fun navigate(event: NavigationEvent) {
        mutableNavigationEvent.value = Event(event)
    }

    fun postError(e: Throwable) {
        mutableErrorEvent.value = Event(e)
    }

    /** The player screen lost the network: the no-connection state shows. */
    fun showNoNetwork() {
        mutableNoConnection.value = true
    }

    /**
     * Checks for new acceptances now and then about every 10 minutes, until the calling coroutine
     * is cancelled.
     */
    suspend fun checkAcceptances() {
        coroutineScope {
            AcceptancesCheckCoroutine(this, this@AppStatusViewModel)()
        }
    }

    /** A deep link opens another screen, so the status is refreshed as on any change of screen. */
    fun onDeeplinkReceived() {
        refresh()
    }

    /** Marks a change of screen, so observers of [timestamp] refresh what they show. */
    fun refresh() {
        mutableTimestamp.value = Event(System.currentTimeMillis())
    }

    /** A deactivated user is logged out, so the app goes on as a guest. */
    fun handleUserDeactivated() {
        viewModelScope.launch(mainDispatcher + LoggingExceptionHandler("Error logging out deactivated user", null)) {
            sessionRepository.logoutUser()
        }
    }

    fun clearLoadingSources() {
        // Setting false after the list is emptied makes isLoading recompute over no sources, which
        // yields false.
        additionalLoadings.forEach(loadingState::removeSource)
        additionalLoadings.clear()
        loadingState.value = false
    }
}
