/*
 * Pushes each non-null EPG item list into the fragment's programAdapter through updateItems; a
 * null list is ignored.
 */
package app.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import app.ui.lists.EpgAdapter;

import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;

/** Observer for the EPG program list. */
public final class ProgramListObserver<T> implements Observer {
    public final ProgramDetailsFragment fragment;

    public ProgramListObserver(ProgramDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            List items = (List) obj;
            EpgAdapter adapter = fragment.programAdapter;
            // The adapter must be set before the first emission; an unset programAdapter throws an
            // uninitialized property error instead of dropping the list.
            if (adapter != null) {
                adapter.updateItems(items);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("programAdapter");
                throw null;
            }
        }
    }

}
