package lv.lmt.straume.mobile.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import b0.l_2
import ia.y_2
import javax.inject.Inject
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.activity.MainActivity
import app.messaging.InjectedMessagingService
import r.a_2
import repository.NotificationIdRepository

class MobileFirebaseMessagingService : InjectedMessagingService() {

    @Inject
    lateinit var notificationIdRepository: NotificationIdRepository

    override fun c(remoteMessage: y_2) {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP closes any activities above an existing MainActivity instead of stacking a new
        // one on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Builds the data payload once from the message bundle, leaving out reserved keys.
        if (remoteMessage.g == null) {
            val extras = remoteMessage.f
            val map = a_2<String, String>()
            for (key in extras.keySet()) {
                val value = extras.get(key)
                // Only String values are kept; keys with reserved prefixes or names are skipped,
                // so they never reach the intent extras.
                if (value is String && !key.startsWith("google.") &&
                    !key.startsWith("gcm.") &&
                    key != "from" &&
                    key != "message_type" &&
                    key != "collapse_key"
                ) {
                    map[key] = value
                }
            }
            remoteMessage.g = map
        }
        val data = remoteMessage.g
        intent.putExtra("type", data["type"])
        intent.putExtra("id", data["id"])
        intent.putExtra("content_type", data["content_type"])
        intent.putExtra("title", data["title"])
        intent.putExtra("url", data["url"])
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = l_2(this, channelId)
        // Title and body come from the notification part of the message.
        builder.e(remoteMessage.l()?.a)
        builder.d(remoteMessage.l()?.b)
        builder.s.icon = R.drawable.ic_straume_shape
        builder.c(true)
        builder.g(defaultSoundUri)
        builder.g = pendingIntent
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating a channel that already exists
        // does not create a second one, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val repository = notificationIdRepository
        // A fresh id per message keeps notify from replacing an earlier notification that has the
        // same id. The new value is also written to storage.
        val id = repository.lastId.incrementAndGet()
        repository.preferences.storage.putInt("lastNotificationId", id)
        manager.notify(id, builder.a())
    }
}
