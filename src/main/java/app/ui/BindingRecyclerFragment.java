/*
 * Base for data-binding fragments whose main content is a list: a subclass supplies the
 * RecyclerView, and once the view exists this class gives it a vertical linear layout, the
 * fragment's one section adapter, and a single listener for both item touches and scroll events.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;
import app.ui.lists.SectionAdapter;
import app.ui.recycler.ScrollTouchListener;
import androidx.databinding.ViewDataBinding;

public abstract class BindingRecyclerFragment<VB extends ViewDataBinding> extends BaseFragment<VB> {
    /**
     * Created with the fragment object rather than its view, so the same adapter and its items are
     * reattached to each new RecyclerView when the view is recreated.
     */
    public final SectionAdapter adapter = new SectionAdapter(this.ctaClickListener);

    public BindingRecyclerFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    public abstract RecyclerView getRecyclerView();

    public final SectionAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setAdapter(this.adapter);
        // The same listener is registered both as item touch listener and through i()
        ScrollTouchListener listener = new ScrollTouchListener();
        recyclerView.addOnItemTouchListener(listener);
        recyclerView.addOnScrollListener(listener);
    }
}
