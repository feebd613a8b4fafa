package restrictions

import lv.lmt.lmtapplication.R

/**
 * Restrictions that a subscription lifts: the message ui.AnalyticsTracker gives for a missing TV
 * pack or subscription.
 */
object SubscriptionRestrictions {
    val missingSubscriptionCodes = setOf(R.string.access_rights_dialog_subscription_description)
}
