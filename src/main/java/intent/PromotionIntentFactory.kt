package intent

import android.content.Intent
import android.net.Uri

/**
 * The browser intent for a subscription page, with the subscriber's number as its msisdn
 * parameter (as the pack subscription screen builds its own).
 */
object PromotionIntentFactory {

    fun buildIntent(url: String, msisdn: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("$url?msisdn=$msisdn"))
}
