/*
 * Pairs each event type with an exact event-name string, and channelName returns that string.
 * Renaming a constant therefore leaves what channelName returns unchanged, while editing a string
 * changes it.
 */
package app.download

/**
 * The websocket events the profile channel is subscribed to; channelName gives the event name
 * bound on the channel.
 */
enum class SubscriptionType(val eventName: String) {
    EPG_RECORD_CREATED("EpgRecordCreated"),
    EPG_RECORD_DELETED("EpgRecordDeleted"),
    PROFILE_CREATED("ProfileCreated"),
    PROFILE_DELETED("ProfileDeleted"),
    PROFILE_UPDATED("ProfileUpdated"),
    KTN_SUBSCRIPTION_CREATED("KtnSubscriptionCreated"),
    KTN_SUBSCRIPTION_DELETED("KtnSubscriptionDeleted"),
    KTN_SUBSCRIPTION_UPDATED("KtnSubscriptionUpdated"),
    KTN_SUBSCRIPTION_PACK_CREATED("KtnSubscriptionPackCreated"),
    KTN_SUBSCRIPTION_PACK_DELETED("KtnSubscriptionPackDeleted"),
    KTN_SUBSCRIPTION_PACK_UPDATED("KtnSubscriptionPackUpdated"),
    FAVORITE_LIST_CREATED("FavoriteListCreated"),
    FAVORITE_LIST_DELETED("FavoriteListDeleted"),
    FAVORITE_LIST_UPDATED("FavoriteListUpdated"),
    REMINDER_CREATED("ReminderCreated"),
    REMINDER_DELETED("ReminderDeleted"),
    CONTENT_WATCH_SECONDS_UPDATED("ContentWatchSecondsUpdated"),
    CONTENT_WATCH_SECONDS_CREATED("ContentWatchSecondsCreated"),
    USER_TVE_CODE_PROCESSED("UserTveCodeProcessed"),
    /**
     * The lone semicolon closes the constant list so that the companion object can follow, and it
     * lets the last constant keep its trailing comma.
     */
    ;

    companion object {
        /**
         * For example, channelName(PROFILE_UPDATED) gives "ProfileUpdated": the constant's
         * eventName, unchanged.
         */
        @JvmStatic
        fun channelName(type: SubscriptionType): String = type.eventName
    }
}
