package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ui.lists.SectionAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands the saved scroll states to the page adapter, then removes every observer
 * of the live data that is attached to the owner.
 */
public final class ViewStateObserver<T> implements Observer {
    public final LiveData liveData;
    public final LifecycleOwner owner;
    public final PageFragment fragment;

    public ViewStateObserver(LiveData liveData, LifecycleOwner owner, PageFragment fragment) {
        this.liveData = liveData;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            HashMap map = (HashMap) obj;
            SectionAdapter adapter = fragment.adapter;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "<set-?>");
            // This replaces the adapter's map outright. A null value skips it but still removes
            // the observers below.
            adapter.scrollStates = map;
        }
        LiveData data = liveData;
        LifecycleOwner owner = this.owner;
        // removeObservers must run on the main thread, and this check throws otherwise.
        // Every observer attached to this owner is removed, not just this one, so other
        // observers the owner has on this live data stop too.
        data.removeObservers(owner);
    }
}
