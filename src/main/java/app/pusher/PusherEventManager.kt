/*
 * Keeps one Pusher client for the signed-in profile and turns its events into a Flow of
 * WebSocketApiEvent values. connect builds the client with a bearer-token authorizer. On each
 * CONNECTED change, its connection listener leaves any earlier profile channel, subscribes to the
 * current profile's private channel with every SubscriptionType name as an event, and stores the
 * socket id in preferences. Events on that channel go to a ChannelEventListener built with this
 * manager, parseEvent maps an event name and JSON payload to a typed event, and events exposes
 * eventChannel to collectors. disconnect drops the client and channel references, so the next
 * connect starts from nothing.
 */
package app.pusher

import app.data.AuthenticationRepository
import app.download.SubscriptionType
import app.preferences.UserPreferences
import api.gson.GsonProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel as PusherChannel
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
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
import profile.ProfileSource
import timber.log.Timber

/**
 * host and appKey must both be non-empty for connect to build a client. authUrl is the endpoint
 * HttpAuthorizer calls to authorize private channel subscriptions.
 */
class PusherEventManager(
  private val host: String,
  private val appKey: String,
  private val authUrl: String,
  private val authenticationRepository: AuthenticationRepository,
  private val profileRepository: ProfileSource,
  private val sharedPreferenceManager: UserPreferences,
) : EventSource {
  /**
   * One shared Gson instance, used by every parseEvent branch.
   */
  private val gson: Gson = GsonProvider.GSON
  /**
   * Channel() with no capacity is a rendezvous channel, so a send suspends until a collector of
   * events() takes the value, and nothing is buffered while nobody collects.
   */
  internal val eventChannel: Channel<WebSocketApiEvent> = Channel()
  /**
   * Null before the first connect and after disconnect. Each connect that passes the key and host
   * check replaces it.
   */
  private var pusher: Pusher? = null
  /**
   * The profile channel from the last subscription, kept so the next CONNECTED change can
   * unsubscribe it by name before subscribing again.
   */
  private var channel: PusherChannel? = null

  override fun connect() {
    // A previous client that is not yet disconnected is told to disconnect before a new client may
    // replace it. If the key or host check below fails, the old client stays referenced.
    pusher?.let { pusher ->
      if (pusher.connection.state != ConnectionState.DISCONNECTED) {
        pusher.disconnect()
      }
    }

    // When isLoggedIn() returns true, connect ends here and builds no client. A previous client
    // was already told to disconnect above but is still held in pusher.
    val isGuest = authenticationRepository.isLoggedIn()
    if (isGuest) {
      return
    }

    // If either value is empty, only a warning is logged and pusher keeps whatever it held before.
    if (appKey.isNotEmpty() && host.isNotEmpty()) {
      val client = Pusher(
        appKey,
        PusherOptions().apply {
          setAuthorizer(
            HttpAuthorizer(authUrl).apply {
              // The header is read from the token store once, when the client is built. For
              // example, token_type "Bearer" and access_token "abc" give "Bearer abc". A token
              // changed later is used only after connect runs again.
              setHeaders(
                authenticationRepository.tokenStore.loadOauth2Response()?.let { auth ->
                  hashMapOf("authorization" to "${auth.token_type} ${auth.access_token}")
                },
              )
            },
          )
          setHost(this@PusherEventManager.host)
          setEncrypted(true)
          // Pusher options take milliseconds, so 10000 is a ten-second activity timeout and 50000
          // a fifty-second pong timeout.
          setActivityTimeout(10000)
          setPongTimeout(50000)
          setMaxReconnectionAttempts(10)
        },
      )
      // Assigned before connecting, so the listener's reads of the pusher field and isConnected
      // see the new client.
      pusher = client

      val connectionListener = object : ConnectionEventListener {
        override fun onConnectionStateChange(change: ConnectionStateChange) {
          Timber.i("Pusher connection state changed from ${change.previousState} to ${change.currentState}")
          when (change.currentState) {
            ConnectionState.CONNECTED -> {
              Timber.i("Connecting pusher listener")

              // Computed on each CONNECTED change, so every reconnect binds the same event names
              // again.
              val allSubscriptions = SubscriptionType.values().map {
                SubscriptionType.channelName(
                  it,
                )
              }
              // With no profile or no id, no channel is subscribed, yet the socket id below is
              // still stored.
              profileRepository.getProfile()?.id?.let { profileId ->
                Timber.i("Connect pusher listener with profile ID: $profileId")

                // Leave the previously subscribed profile channel first
                val currentChannel = channel
                if (currentChannel != null) {
                  // Reads the field rather than the local client, so after disconnect has cleared
                  // it the unsubscribe is skipped.
                  val currentConnection = pusher
                  if (currentConnection != null) {
                    // The previous channel must have a name to be removed; a null name aborts the
                    // whole CONNECTED handling with an exception. The unsubscribe is sent only
                    // while the connection is CONNECTED; otherwise the old entry is just removed
                    // locally.
                    currentConnection.unsubscribe(currentChannel.name)
                  }
                }

                val channelEventListener = ChannelEventListener(this@PusherEventManager)
                // If disconnect has set pusher to null, channel becomes null and nothing is
                // subscribed.
                channel = pusher?.let { pusher ->
                  val channelName = "private-profile_$profileId"
                  val eventNames = allSubscriptions.toTypedArray()
                  // A second subscription under the same name throws, so the removal of the
                  // previous channel above must run first. A reconnect with an unchanged profile
                  // ID depends on that removal. Every SubscriptionType channel name is bound as an
                  // event name on the profile channel, all to the same listener.
                  pusher.subscribePrivate(channelName, channelEventListener, *eventNames)
                }
              }

              // Stores the live socket's id under "socketConnectionId". The stored value is null
              // if pusher was cleared in the meantime.
              sharedPreferenceManager.store.put(
                "socketConnectionId",
                pusher?.connection?.socketId,
              )
            }

            ConnectionState.DISCONNECTED -> {
              // Clears the stored id so that no stale socket id stays after the socket closes. All
              // other states fall through to the else branch and are ignored.
              sharedPreferenceManager.store.put("socketConnectionId", null)
            }

            else -> return
          }
        }

        // Errors are only logged. The held client, channel and stored socket id are left
        // unchanged.
        override fun onError(message: String, code: String?, e: Exception?) {
          Timber.e(e, "Pusher error connecting with message: $message and code: $code")
        }
      }

      // The listener is registered under ALL, so it gets every state change and filters them in
      // onConnectionStateChange; connecting starts after the listener is bound, so the first state
      // change is not missed.
      client.connect(connectionListener, ConnectionState.ALL)
    } else {
      // The log line includes the actual key and host values, which shows which of them was empty.
      Timber.w("Pusher mandatory parameters missing or empty - Pusher app key : $appKey, Pusher app host : $host")
    }
  }

  /**
   * Reports whether a client object is held, not whether its socket is open. After a failed
   * connection or a DISCONNECTED change it stays true until disconnect runs.
   */
  override fun isConnected() = pusher != null

  /** Closes the connection, and with it the profile's channel (log out): no client is left. */
  override fun disconnect() {
    pusher?.disconnect()
    pusher = null
    channel = null
  }

  /**
   * receiveAsFlow lets several collectors share one channel, with each event going to exactly one
   * of them.
   */
  override fun events(): Flow<WebSocketApiEvent> = eventChannel.receiveAsFlow()

  /**
   * channelName holds the Pusher event name, one of the SubscriptionType names bound at
   * subscription. Each branch parses eventData with Gson into its payload type and wraps it. A
   * parse exception is logged and gives null, and a null eventData makes Gson return null, so the
   * result is null too. An unknown name also gives null.
   */
  internal fun parseEvent(channelName: String, eventData: JsonElement?): WebSocketApiEvent? =
    when (channelName) {
      "EpgRecordCreated" -> {
        val element = try {
          gson.fromJson(eventData, EpgRecord::class.java)
        } catch (e: Exception) {
          Timber.e(e, "Failed parsing WebSocket element")
          null
        }
        // For example, a JSON object for an EpgRecord becomes EpgRecordCreated(record), while a
        // malformed payload yields null and no event.
        element?.let(::EpgRecordCreated)
      }

      "EpgRecordDeleted" -> {
        val element = try {
          gson.fromJson(eventData, EpgRecord::class.java)
        } catch (e: Exception) {
          Timber.e(e, "Failed parsing WebSocket element")
          null
        }
        element?.let(::EpgRecordDeleted)
      }

      "ProfileCreated" -> {
        val element =
          try {
            gson.fromJson(eventData, Profile::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ProfileCreated)
      }

      "ProfileDeleted" -> {
        val element =
          try {
            gson.fromJson(eventData, Profile::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ProfileDeleted)
      }

      "ProfileUpdated" -> {
        val element =
          try {
            gson.fromJson(eventData, Profile::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ProfileUpdated)
      }

      "KtnSubscriptionCreated" -> {
        val element =
          try {
            gson.fromJson(eventData, KtnSubscription::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionCreated)
      }

      "KtnSubscriptionDeleted" -> {
        val element =
          try {
            gson.fromJson(eventData, KtnSubscription::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionDeleted)
      }

      "KtnSubscriptionUpdated" -> {
        val element =
          try {
            gson.fromJson(eventData, KtnSubscription::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionUpdated)
      }

      "KtnSubscriptionPackCreated" -> {
        val element =
          try {
            gson.fromJson(eventData, KtnSubscriptionPack::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionPackCreated)
      }

      "KtnSubscriptionPackDeleted" -> {
        val element =
          try {
            gson.fromJson(eventData, KtnSubscriptionPack::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionPackDeleted)
      }

      "KtnSubscriptionPackUpdated" -> {
        val element =
          try {
            gson.fromJson(eventData, KtnSubscriptionPack::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::KtnSubscriptionPackUpdated)
      }

      "FavoriteListCreated" -> {
        // The event names spell "Favorite" while the wrapper types spell "Favourite", and the
        // Created event maps to FavouriteListAdded.
        val element =
          try {
            gson.fromJson(eventData, FavoriteTvChannelList::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::FavouriteListAdded)
      }

      "FavoriteListDeleted" -> {
        val element =
          try {
            gson.fromJson(eventData, FavoriteTvChannelList::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::FavouriteListDeleted)
      }

      "FavoriteListUpdated" -> {
        val element =
          try {
            gson.fromJson(eventData, FavoriteTvChannelList::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::FavouriteListUpdated)
      }

      "ReminderCreated" -> {
        val element =
          try {
            // Both reminder events parse their payload as Notifiable.
            gson.fromJson(eventData, Notifiable::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ReminderCreated)
      }

      "ReminderDeleted" -> {
        val element =
          try {
            gson.fromJson(eventData, Notifiable::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ReminderDeleted)
      }

      "ContentWatchSecondsUpdated" -> {
        val element =
          try {
            // The Updated and Created events share the ContentWatchSeconds payload type and differ
            // only in the wrapper.
            gson.fromJson(eventData, ContentWatchSeconds::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ContentWatchSecondsUpdated)
      }

      "ContentWatchSecondsCreated" -> {
        val element =
          try {
            gson.fromJson(eventData, ContentWatchSeconds::class.java)
          } catch (e: Exception) {
            Timber.e(e, "Failed parsing WebSocket element")
            null
          }
        element?.let(::ContentWatchSecondsCreated)
      }

      "UserTveCodeProcessed" -> {
        // The payload is ignored, so the same UserTveCodeProcessed value is returned for every
        // such event, even when eventData is null.
        UserTveCodeProcessed
      }

      else -> null
    }
}
