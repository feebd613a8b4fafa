/*
 * Reacts to observed events that carry a number by launching a playlist refresh. onChanged ignores
 * a null event or null content. Otherwise it fetches the fragment's PlaylistDetailsViewModel and
 * starts PlaylistRefreshContinuation in that view model's scope on its default context.
 */
package app.ui;

import java.util.Objects;

import androidx.lifecycle.Observer;
import kotlinx.coroutines.BuildersKt;
import event.Event;
import androidx.lifecycle.ViewModelKt;
import app.viewmodel.coroutines.PlaylistRefreshContinuation;
import lv.lmt.straume.mobile.fragment.PlaylistDetailsFragment;
import lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel;

public final class PlaylistDetailsObserver2<T> implements Observer<T> {
    public final PlaylistDetailsFragment fragment;

    public PlaylistDetailsObserver2(PlaylistDetailsFragment playlistDetailsFragment) {
        this.fragment = playlistDetailsFragment;
    }

    @Override
    public final void onChanged(T t) {
        Event event = (Event) t;
        if (event != null) {
            // Content must be a Number or the cast throws ClassCastException; the value itself is
            // not passed to the refresh.
            Number l = (Number) event.getContent();
            if (l != null) {
                l.longValue();
                PlaylistDetailsViewModel playlistDetailsViewModel = this.fragment.getPromotionReferrer();
                Objects.requireNonNull(playlistDetailsViewModel);
                BuildersKt.launch(ViewModelKt.getViewModelScope(playlistDetailsViewModel), playlistDetailsViewModel.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PlaylistRefreshContinuation(playlistDetailsViewModel).invoke(continuation));
            }
        }
    }
}
