/*
 * Base for fragments that show content in a two-column grid with a loading item and an empty-state
 * page. onViewCreated calls initViews first, so subclasses must have their views, adapter and view
 * model ready for the getters that follow. It then observes the loading-more and empty-state
 * flags, attaches a NonScrollingGridLayoutManager and the adapter, and places an EmptyPageFragment
 * in the subclass's fragment container. That container is visible only while the empty-state flag
 * is true.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.os.BundleKt;

import app.viewmodel.coroutines.ContentGridViewModel;

import kotlin.Pair;

import app.ui.lists.ContentGridAdapter;

import app.ui.BaseFragment;
import app.ui.EmptyPageFragment;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function3;

import app.livedata.DimensionUtils;

public abstract class ContentGridFragment<VB extends ViewDataBinding> extends BaseFragment<VB> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

        getGridViewModel().isLoadingMoreLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    boolean isLoadingMore = (Boolean) o;
                    ContentGridAdapter gridAdapter = ContentGridFragment.this.getGridAdapter();
                    // add or remove the loading item at the end of the grid
                    if (gridAdapter.hasMore != isLoadingMore) {
                        // hasMore is set before the count is read, so an insert is reported at the
                        // new last position and a removal just past the new end. E.g. a count of
                        // 10 after setting true inserts at 9, and a count of 10 after setting
                        // false removes at 10. A value equal to the current one changes nothing.
                        gridAdapter.hasMore = isLoadingMore;
                        if (isLoadingMore) {
                            int itemCount = gridAdapter.getItemCount();
                            gridAdapter.notifyItemRangeInserted(itemCount - 1, 1);
                        } else {
                            int itemCount = gridAdapter.getItemCount();
                            gridAdapter.notifyItemRangeRemoved(itemCount, 1);
                        }
                    }
                }
            }
        });
        getGridViewModel().isEmptyStateLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    boolean isEmptyState = (Boolean) o;
                    DimensionUtils.setVisible(ContentGridFragment.this.getFragmentContainer(), isEmptyState);
                }
            }
        });

        RecyclerView recyclerView = getRecyclerView();
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new NonScrollingGridLayoutManager(context));
        recyclerView.setAdapter(getGridAdapter());

        // The child fragment manager ties the empty page to this fragment; replace drops any
        // fragment already in the container, such as one restored from an earlier view.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int containerId = getFragmentContainer().getId();
        Fragment emptyPageFragment = new EmptyPageFragment();
        emptyPageFragment.setArguments(BundleKt.bundleOf(new Pair<>("page_id", "")));
        transaction.replace(containerId, emptyPageFragment);
        transaction.commit();
    }

    public ContentGridFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Called at the start of onViewCreated, before any of the getters below.
     */
    public abstract void initViews();

    public abstract RecyclerView getRecyclerView();

    public abstract FrameLayout getFragmentContainer();

    public abstract ContentGridAdapter getGridAdapter();

    public abstract ContentGridViewModel getGridViewModel();
}
