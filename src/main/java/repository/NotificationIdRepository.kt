package repository

import app.preferences.UserPreferences
import java.util.concurrent.atomic.AtomicInteger

/**
 * The id of the last notification shown, kept in the preferences under "lastNotificationId" so
 * that ids keep counting up across process starts (0 when none was stored yet).
 */
class NotificationIdRepository(val preferences: UserPreferences) {
    val lastId = AtomicInteger(preferences.store.get("lastNotificationId", Int::class.javaObjectType) ?: 0)
}
