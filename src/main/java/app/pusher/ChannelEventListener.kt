package app.pusher

import com.google.gson.JsonParser
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import kotlinx.coroutines.channels.trySendBlocking
import timber.log.Timber

/**
 * Listener of the profile channel: each event's data is parsed by the manager under the event's
 * name, and a parsed event is handed on to the manager's event channel.
 */
class ChannelEventListener(private val manager: PusherEventManager) : PrivateChannelEventListener {

  override fun onEvent(event: PusherEvent) {
    val data = event.data?.let { JsonParser.parseString(it) }
    manager.parseEvent(event.eventName, data)?.let { manager.eventChannel.trySendBlocking(it) }
  }

  override fun onSubscriptionSucceeded(channelName: String) {
    Timber.i("Subscribed to pusher channel $channelName")
  }

  override fun onAuthenticationFailure(message: String, e: Exception) {
    Timber.e(e, "Pusher channel authentication failed: $message")
  }
}
