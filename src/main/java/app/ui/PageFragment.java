/*
 * Shows one page, identified by the page_id argument, whose sections go to the inherited adapter
 * and RecyclerView, with an EmptyPageFragment in a frame container for pages without content.
 * onViewCreated registers observers on the PageViewModel for emptiness, sections, saved scroll
 * states and tag clicks, wires pull-to-refresh, installs the empty-page child and only then calls
 * loadPage, so the first results already have observers. Scroll states kept in the adapter are
 * written to the view model in onDestroyView and handed back to the adapter by ViewStateObserver.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentPageBinding;
import app.livedata.DimensionUtils;
import app.promotion.ClickDebouncer;

import event.Event;

import java.util.HashMap;
import java.util.List;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.viewmodel.PageViewModel;

import refresh.RefreshListener;

/**
 * Displays a page's sections in a RecyclerView, or an empty-page fragment
 * when the page has no content.
 */
public final class PageFragment extends BaseBindingFragment<FragmentPageBinding> {

    /**
     * Created lazily through createViewModelLazy with the store of the owner supplied by
     * FragmentProvider, which is built from this fragment.
     */
    public final kotlin.Lazy viewModel;

    public PageFragment() {
        super(PageBindingInflater.INSTANCE);
        FragmentProvider ownerProducer = new FragmentProvider(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PageViewModel.class),
                new ViewModelStoreProducer(ownerProducer), null);
    }

    @Override
    public PageViewModel getViewModelCompat() {
        return (PageViewModel) viewModel.getValue();
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = ((FragmentPageBinding) getBinding()).contentRv;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.contentRv");
        return recyclerView;
    }
    public static final int defaultIndex = 0;

    /**
     * Builds a fragment whose arguments carry the page id under page_id, the key onViewCreated
     * reads back.
     */
    public static final PageFragment newInstance(String pageId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageId, "pageId");
        PageFragment fragment = new PageFragment();
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("page_id", pageId)));
        return fragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, Parcelable> stateMap = adapter.scrollStates;
        // Stores the adapter's current scroll states in the view model's scrollStates live data as
        // the view goes away.
        getViewModelCompat().getScrollStates().setValue(stateMap);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        String pageId = args != null ? args.getString("page_id") : null;
        // A missing bundle or key falls back to an empty id, so the child fragment and loadPage
        // always get a non-null string.
        if (pageId == null) pageId = "";

        Fragment emptyFragment = new EmptyPageFragment();
        emptyFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("page_id", pageId)));

        getViewModelCompat().isEmpty().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    boolean isEmptyResult = (Boolean) o;
                    FragmentPageBinding binding = PageFragment.this.getBinding();
                    FrameLayout frameLayout = binding.emptyPageContentContainerFl;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "emptyPageContentContainerFl");
                    // The empty container and the list are shown in opposition: exactly one of
                    // them is visible for a given value.
                    DimensionUtils.setVisible(frameLayout, isEmptyResult);
                    RecyclerView recyclerView = binding.contentRv;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "contentRv");
                    DimensionUtils.setVisible(recyclerView, !isEmptyResult);
                }
            }
        });

        getViewModelCompat().getSections().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    List list = (List) o;
                    PageFragment.this.adapter.submitList(list);
                }
            }
        });

        LiveData liveDataResult = getViewModelCompat().getScrollStateView();
        // This observer is bound to the fragment itself, not the view lifecycle owner, and
        // ViewStateObserver removes the fragment's observers from this live data after its first
        // call.
        liveDataResult.observe(this, new ViewStateObserver<>(liveDataResult, this, this));

        getViewModelCompat().getTagClickEvents().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Event eventResult = (Event) o;
                if (eventResult != null) {
                    Object content = eventResult.getContent();
                    if (content != null) {
                        int tagId = ((Number) content).intValue();
                        // A fresh FilteredGridNavigation per event carries the tag id and is run
                        // in the fragment's lifecycle scope through ClickDebouncer.
                        kotlin.jvm.functions.Function1 action = new FilteredGridNavigation(PageFragment.this, tagId, null);
                        ClickDebouncer.INSTANCE.withDebounce(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(PageFragment.this), action);
                    }
                }
            }
        });

        FragmentPageBinding binding = getBinding();
        binding.setLifecycleOwner(this);
        // executePendingBindings applies the binding's pending values at once, before the child
        // transaction and loadPage below.
        binding.executePendingBindings();
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(binding, this, pageId));

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.empty_page_content_container_fl, emptyFragment);
        // The empty-page child replaces whatever the container holds, so a recreated view does not
        // stack two copies.
        transaction.commit();

        getViewModelCompat().loadPage(pageId);
    }

}
