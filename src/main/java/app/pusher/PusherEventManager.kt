package app.pusher

import app.data.AuthenticationRepository
import app.download.DownloadTrackInfo
import app.download.SubscriptionType
import app.exception.ConnectionConfig
import app.preferences.UserPreferences
import api.gson.GsonProvider
import bc.PusherChannel
import cc.ChannelBase
import cc.ChannelSubscribeAction
import cc.ChannelUnsubscribeAction
import cc.PrivateChannel
import connection.ConnectionListener
import connection.ConnectionStateUpdate
import connection.ConnectionStatus
import fc.ConnectAction
import fc.DisconnectAction
import fc.PusherConnectionImpl
import gc.ClientOptions
import gc.HttpAuthorizer
import he.EventChannel
import ie.ChannelAsFlow
import ie.ContentSource
import la.JsonElement
import la.JsonFactory
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.ContentWatchSecondsCreated
import lv.lmt.straume.common.api.model.ContentWatchSecondsUpdated
import lv.lmt.straume.common.api.model.EpgRecordCreated
import lv.lmt.straume.common.api.model.EpgRecordDeleted
import lv.lmt.straume.common.api.model.FavoriteTvChannelList
import lv.lmt.straume.common.api.model.FavouriteListAdded
import lv.lmt.straume.common.api.model.FavouriteListDeleted
import lv.lmt.straume.common.api.model.FavouriteListUpdated
import lv.lmt.straume.common.api.model.KtnSubscription
import lv.lmt.straume.common.api.model.KtnSubscriptionCreated
import lv.lmt.straume.common.api.model.KtnSubscriptionDeleted
import lv.lmt.straume.common.api.model.KtnSubscriptionPack
import lv.lmt.straume.common.api.model.KtnSubscriptionPackCreated
import lv.lmt.straume.common.api.model.KtnSubscriptionPackDeleted
import lv.lmt.straume.common.api.model.KtnSubscriptionPackUpdated
import lv.lmt.straume.common.api.model.KtnSubscriptionUpdated
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.ProfileCreated
import lv.lmt.straume.common.api.model.ProfileDeleted
import lv.lmt.straume.common.api.model.ProfileUpdated
import lv.lmt.straume.common.api.model.ReminderCreated
import lv.lmt.straume.common.api.model.ReminderDeleted
import lv.lmt.straume.common.api.model.UserTveCodeProcessed
import lv.lmt.straume.common.api.model.WebSocketApiEvent
import lv.lmt.straume.common.api.model.content.Notifiable
import lv.lmt.straume.common.api.model.profile.EpgRecord
import usecase.profile.ProfileRepository
import v8.createChannel
import wi.Logger2

class PusherEventManager(
  private val host: String,
  private val appKey: String,
  private val authUrl: String,
  private val authenticationRepository: AuthenticationRepository,
  private val profileRepository: ProfileRepository,
  private val sharedPreferenceManager: UserPreferences,
) : EventSource {
  private val scheduler: JsonFactory = GsonProvider.GSON
  private val eventChannel: EventChannel<WebSocketApiEvent> = createChannel()
  private var connection: DownloadTrackInfo? = null
  private var channel: PusherChannel? = null

  override fun connect() {
    // An already connected previous client is told to disconnect on its own event thread before a
    // new client may replace it. If the key or host check below fails, the old client stays
    // referenced.
    connection?.let { connection ->
      if ((connection.pusherConnection as PusherConnectionImpl).state == ConnectionStatus.CONNECTED) {
        val pusherConnection = connection.pusherConnection as PusherConnectionImpl
        pusherConnection.factory.queueOnEventThread(DisconnectAction(pusherConnection))
      }
    }

    val isAuthenticated = authenticationRepository.isLoggedIn()
    if (isAuthenticated) {
      return
    }

    // Both the app key and the host must be non-empty; otherwise no client is built and only a
    // warning is logged.
    if (appKey.isNotEmpty() && host.isNotEmpty()) {
      val client = DownloadTrackInfo(
        appKey,
        ConnectionOptions().apply {
          authorizer = HttpAuthorizer(authUrl).apply {
            // The authorization header is built once from the token present at connect time, as
            // "<token_type> <access_token>". Headers are null when there is no access token.
            headers = authenticationRepository.tokenStore.getAccessToken()?.let { auth ->
              hashMapOf("authorization" to "${auth.token_type} ${auth.access_token}")
            }
          }
          this.host = this@PusherEventManager.host
          encrypted = true
          activityTimeout = 10000
          pongTimeout = 50000
          reconnectAttempts = 10
        },
        ClientOptions(),
      )
      connection = client

      val connectionListener = object : ConnectionListener {
        override fun onStateChanged(change: ConnectionStateUpdate) {
          Logger2.info("Pusher connection state changed from ${change.previousState} to ${change.currentState}")
          when (change.currentState) {
            ConnectionStatus.CONNECTED -> {
              Logger2.info("Connecting pusher listener")

              val allSubscriptions = SubscriptionType.values().map {
                SubscriptionType.channelName(
                  it,
                )
              }
              // With no profile or profile ID, the previous channel is neither unsubscribed nor
              // replaced, and only the socket ID below is stored.
              profileRepository.getProfile()?.id?.let { profileId ->
                Logger2.info("Connect pusher listener with profile ID: $profileId")

                // Leave the previously subscribed profile channel first
                val currentChannel = channel
                if (currentChannel != null) {
                  val currentConnection = connection
                  if (currentConnection != null) {
                    val channelName = (currentChannel as ChannelBase).name
                    val channelRegistry = currentConnection.channelRegistry
                    // The previous channel must have a name to be removed; a null name aborts the
                    // whole CONNECTED handling with an exception.
                    if (channelName == null) {
                      throw IllegalArgumentException("Cannot unsubscribe from null channel")
                    }
                    // The channel is dropped from the registry first. The unsubscribe is queued
                    // only when that name was registered and the connection is still CONNECTED;
                    // otherwise the old entry is just removed locally.
                    val removed = channelRegistry.channels.remove(channelName)
                    if (removed != null &&
                      (channelRegistry.connection as PusherConnectionImpl).state == ConnectionStatus.CONNECTED
                    ) {
                      channelRegistry.factory.queueOnEventThread(ChannelUnsubscribeAction(channelRegistry, removed))
                    }
                  }
                }

                val channelEventListener = ChannelEventListener(this@PusherEventManager)
                channel = connection?.let { pusher ->
                  val channelName = "private-profile_$profileId"
                  val eventNames = allSubscriptions.toTypedArray()
                  pusher.checkAuthorizer()
                  val privateChannel = PrivateChannel(
                    pusher.pusherConnection,
                    channelName,
                    (pusher.options as ConnectionConfig).authorizer,
                    pusher.factory,
                  )
                  val channelRegistry = pusher.channelRegistry
                  // A second subscription under the same name throws, so the removal of the
                  // previous channel above must run first. A reconnect with an unchanged profile
                  // ID depends on that removal.
                  if (channelRegistry.channels.containsKey(privateChannel.name)) {
                    throw IllegalArgumentException("Already subscribed to a channel with name ${privateChannel.name}")
                  }
                  // Every SubscriptionType channel name is bound as an event name on the profile
                  // channel, all to the same listener, which is also set as the channel's general
                  // listener.
                  for (eventName in eventNames) {
                    privateChannel.bind(eventName, channelEventListener)
                  }
                  privateChannel.eventListener = channelEventListener
                  // The registry entry is written here, synchronously; the actual subscribe runs
                  // later on the event thread.
                  channelRegistry.channels[privateChannel.name] = privateChannel
                  channelRegistry.factory.queueOnEventThread(ChannelSubscribeAction(channelRegistry, privateChannel))
                  privateChannel
                }
              }

              // The socket ID is stored on every CONNECTED change, even when no profile channel
              // was set up. States other than CONNECTED and DISCONNECTED leave the stored value
              // untouched.
              sharedPreferenceManager.store.put(
                "socketConnectionId",
                (connection?.pusherConnection as PusherConnectionImpl?)?.socketId,
              )
            }

            ConnectionStatus.DISCONNECTED -> {
              sharedPreferenceManager.store.put("socketConnectionId", null)
            }

            else -> return
          }
        }

        override fun onError(message: String, code: String?, e: Exception?) {
          Logger2.error(e, "Pusher error connecting with message: $message and code: $code")
        }
      }

      // The listener is registered only under the ALL key, so it gets every state change and
      // filters them in onStateChanged.
      arrayOf(ConnectionStatus.ALL).forEach { status ->
        (client.pusherConnection as PusherConnectionImpl).eventListeners[status]!!.add(connectionListener)
      }
      val pusherConnection = client.pusherConnection as PusherConnectionImpl
      // Connecting is queued on the event thread after the listener is added, so the first state
      // change is not missed.
      pusherConnection.factory.queueOnEventThread(ConnectAction(pusherConnection))
    } else {
      Logger2.warn("Pusher mandatory parameters missing or empty - Pusher app key : $appKey, Pusher app host : $host")
    }
  }

  /**
   * Exposes eventChannel to consumers as a flow.
   */
  override fun events(): ContentSource<WebSocketApiEvent> = ChannelAsFlow(eventChannel, false)

  /**
   * Maps an event name to a typed event. Unknown names give null. A parse failure is logged and
   * gives null instead of throwing, and a null parse result also gives null. The case strings must
   * match the incoming event names exactly, so "FavoriteList*" names map to the "FavouriteList*"
   * event types.
   */
  internal fun parseEvent(channelName: String, eventData: JsonElement?): WebSocketApiEvent? =
    when (channelName) {
      "EpgRecordCreated" -> {
        val element = try {
          scheduler.fromJson(eventData, EpgRecord::class.java)
        } catch (e: Exception) {
          Logger2.error(e, "Failed parsing WebSocket element")
          null
        }
        element?.let(::EpgRecordCreated)
      }

      "EpgRecordDeleted" -> {
        val element = try {
          scheduler.fromJson(eventData, EpgRecord::class.java)
        } catch (e: Exception) {
          Logger2.error(e, "Failed parsing WebSocket element")
          null
        }
        element?.let(::EpgRecordDeleted)
      }

      "ProfileCreated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, Profile::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ProfileCreated)
      }

      "ProfileDeleted" -> {
        val element =
          try {
            scheduler.fromJson(eventData, Profile::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ProfileDeleted)
      }

      "ProfileUpdated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, Profile::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ProfileUpdated)
      }

      "KtnSubscriptionCreated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, KtnSubscription::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionCreated)
      }

      "KtnSubscriptionDeleted" -> {
        val element =
          try {
            scheduler.fromJson(eventData, KtnSubscription::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionDeleted)
      }

      "KtnSubscriptionUpdated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, KtnSubscription::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionUpdated)
      }

      "KtnSubscriptionPackCreated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, KtnSubscriptionPack::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionPackCreated)
      }

      "KtnSubscriptionPackDeleted" -> {
        val element =
          try {
            scheduler.fromJson(eventData, KtnSubscriptionPack::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionPackDeleted)
      }

      "KtnSubscriptionPackUpdated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, KtnSubscriptionPack::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionPackUpdated)
      }

      "FavoriteListCreated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, FavoriteTvChannelList::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::FavouriteListAdded)
      }

      "FavoriteListDeleted" -> {
        val element =
          try {
            scheduler.fromJson(eventData, FavoriteTvChannelList::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::FavouriteListDeleted)
      }

      "FavoriteListUpdated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, FavoriteTvChannelList::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::FavouriteListUpdated)
      }

      "ReminderCreated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, Notifiable::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ReminderCreated)
      }

      "ReminderDeleted" -> {
        val element =
          try {
            scheduler.fromJson(eventData, Notifiable::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ReminderDeleted)
      }

      "ContentWatchSecondsUpdated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, ContentWatchSeconds::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ContentWatchSecondsUpdated)
      }

      "ContentWatchSecondsCreated" -> {
        val element =
          try {
            scheduler.fromJson(eventData, ContentWatchSeconds::class.java)
          } catch (e: Exception) {
            Logger2.error(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ContentWatchSecondsCreated)
      }

      "UserTveCodeProcessed" -> {
        // This event carries no payload: eventData is ignored and the same value is returned every
        // time.
        UserTveCodeProcessed
      }

      else -> null
    }
}
