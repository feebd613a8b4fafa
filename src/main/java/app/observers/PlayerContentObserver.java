/*
 * Starts playback of a new streaming source. Each non-null source launches a coroutine in the
 * activity's lifecycle scope on its default dispatcher, with a logging exception handler that also
 * forwards failures to a player error handler. The coroutine runs PlayStreamContinuation with the
 * source and the activity.
 */
package app.observers;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.Observer;

import app.support.LoggingExceptionHandler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import lv.lmt.straume.common.api.model.content.ContentStreamingSource;
import lv.lmt.straume.mobile.activity.PlayerActivity;

import java.util.Objects;

public final class PlayerContentObserver implements Observer {
    @Override
    public final void onChanged(Object event) {
        if (event != null) {
            ContentStreamingSource source = (ContentStreamingSource) event;
            PlayerActivity activity = this.activity;
            Objects.requireNonNull(activity);
            // The lifecycle scope cancels the coroutine when the activity is destroyed, so a
            // stream start does not outlive the screen.
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
            CoroutineDispatcher defaultDispatcher = activity.defaultDispatcher;
            // defaultDispatcher is late-initialized, so observing a source before it is set throws
            // an uninitialized-property exception.
            if (defaultDispatcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultDispatcher");
                throw null;
            }
            BuildersKt.launch(scope,
                    defaultDispatcher.plus(new LoggingExceptionHandler("Error playing content!", new PlayerErrorHandler(activity))),
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (s, continuation) -> new PlayStreamContinuation(source, activity).invoke(s, continuation));
        }

    }

    public PlayerContentObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    public final PlayerActivity activity;
}
