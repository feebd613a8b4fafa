/*
 * Offers a choice to resume playback on the program details screen when the view model emits a
 * ContinueWatchingState. A dialog is built only when getContentIfNotHandled returns a value. The
 * dialog pairs a continue label, which includes the formatted watched position, with a
 * watch-from-the-beginning label. Each label is wired to an action on the same fragment.
 */
package app.ui;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.model.WatchedSeconds;
import lv.lmt.straume.common.model.WatchedSecondsKt;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel;

public final class ContinueWatchingObserver<T> implements Observer {
    public final ProgramDetailsFragment fragment;

    public ContinueWatchingObserver(ProgramDetailsFragment programDetailsFragment) {
        this.fragment = programDetailsFragment;
    }

    @Override
    public void onChanged(Object o) {
        Event event = (Event) o;
        if (event != null) {
            Object content = event.getContentIfNotHandled();
            if (content != null) {
                ProgramDetailsViewModel.ContinueWatchingState state = (ProgramDetailsViewModel.ContinueWatchingState) content;
                ProgramDetailsFragment fragment = this.fragment;
                String title = state.title;
                int watchedSeconds = state.watchedSeconds;
                int defaultValue = ProgramDetailsFragment.DEFAULT_VALUE;
                // watchedSeconds is wrapped as a WatchedSeconds value, formatted as a timestamp,
                // and then appended after a space to the continue label.
                String timestamp = WatchedSecondsKt.toTimestamp_qwXYcZM(WatchedSeconds.constructor_impl(watchedSeconds));
                String continueLabel = fragment.getString(R.string.label_continue_watching) + " " + timestamp;
                ChoiceDialogFragment.Companion companion = ChoiceDialogFragment.Companion;
                // The dialog title comes from the state, and the message argument is an empty
                // string.
                String restartLabel = fragment.getString(R.string.label_watch_from_the_beginning);
                // 192 marks the last two arguments as defaults
                ChoiceDialogFragment.Companion.newInstance$default(companion, title, "", continueLabel, restartLabel,
                        new ContinueWatchingAction(fragment), new WatchFromBeginningAction(fragment), 0, 0, 192)
                        .D0(fragment.m(), null);
            }
        }
    }
}
