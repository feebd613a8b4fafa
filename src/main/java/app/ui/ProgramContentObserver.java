/*
 * Forwards each unhandled Content event to the program details fragment. The inner fragment gets
 * the content, and the toolbar is updated with it when it is an EpgItem, or with null otherwise.
 */
package app.ui;

import androidx.lifecycle.Observer;

import event.Event;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;

/**
 * Passes newly arrived content to the inner fragment and updates the toolbar
 */
public final class ProgramContentObserver<T> implements Observer<T> {
    public final ProgramDetailsFragment fragment;

    public ProgramContentObserver(ProgramDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        Event event = (Event) t;
        if (event != null) {
            Object contentIfNotHandled = event.getContentIfNotHandled();
            if (contentIfNotHandled != null) {
                Content content = (Content) contentIfNotHandled;
                // The content reaches the inner fragment before the toolbar is updated.
                fragment.innerFragment.setContent(content);
                // For other content types the toolbar receives null instead of an EpgItem.
                fragment.updateToolbar(content instanceof EpgItem ? (EpgItem) content : null);
            }
        }
    }
}
