/*
 * Handles taps on the pack subscription content. Each click starts a coroutine in the fragment's
 * lifecycle scope that runs PackSubscriptionOpenAppCoroutine, and failures go to a
 * LoggingExceptionHandler.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.support.LoggingExceptionHandler;

import app.ui.PackSubscriptionOpenAppCoroutine;

public final class PackSubscriptionClickListener implements View.OnClickListener {

    public final PackSubscriptionFragment fragment;

    public PackSubscriptionClickListener(PackSubscriptionFragment packSubscriptionFragment) {
        this.fragment = packSubscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        PackSubscriptionFragment fragment = this.fragment;
        int defaultValue = PackSubscriptionFragment.DEFAULT_VALUE;
        Objects.requireNonNull(fragment);
        // The job belongs to the fragment's lifecycle scope, so it is cancelled when the fragment
        // is destroyed. Repeated taps each launch their own coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), new LoggingExceptionHandler("Error launching Example App!", null, 2), CoroutineStart.DEFAULT, new PackSubscriptionOpenAppCoroutine(fragment, null));
    }
}
