/*
 * The binding, fragment and page id are captured when the listener is built, so each listener
 * refreshes the one page it was made for.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.FragmentPageBinding;
import app.ui.PageFragment;

/**
 * Pull-to-refresh on a CMS page: hides the spinner and loads the same page again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentPageBinding binding;
    public final PageFragment fragment;
    public final String pageId;

    public RefreshListener(FragmentPageBinding binding, PageFragment fragment, String pageId) {
        this.binding = binding;
        this.fragment = fragment;
        this.pageId = pageId;
    }

    @Override
    public void onRefresh() {
        // Cleared before the load starts, so the spinner does not stay shown while the page loads.
        binding.refreshLayout.setRefreshing(false);
        fragment.getViewModelCompat().loadPage(pageId);
    }
}
