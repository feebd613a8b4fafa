/*
 * Turns the navigation Bundle of the subscription status screen into typed arguments; fromBundle
 * fails fast on a missing id and passes both values to the constructor.
 */
package ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the TvSubscriptionStatusFragment: the subscription's id (bundle key "id") and the
 * screen's title.
 */
public final class TvSubscriptionStatusArgs implements NavArgs {
    public final int subscriptionId;
    public final String title;

    public static TvSubscriptionStatusArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(TvSubscriptionStatusArgs.class.getClassLoader());
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        // Bundle.getInt gives 0 for an absent key, so the check above is what makes the id
        // required; an absent title just comes back null.
        return new TvSubscriptionStatusArgs(bundle.getInt("id"), bundle.getString("title"));
    }

    public TvSubscriptionStatusArgs(int subscriptionId, String title) {
        this.subscriptionId = subscriptionId;
        this.title = title;
    }
}
