/*
 * Forwards each non-null error carried by an Event to the fragment's app status view model.
 */
package app.ui;

import androidx.lifecycle.Observer;

import event.Event;

public final class ErrorObserver<T> implements Observer<Event<? extends Throwable>> {
    public final BaseFragment fragment;

    public ErrorObserver(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onChanged(Event<? extends Throwable> event) {
        Throwable content;
        // Events that are null, or that have no content, are ignored.
        if (event != null && (content = event.getContent()) != null) {
            this.fragment.getAppStatusViewModel().postError(content);
        }
    }
}
