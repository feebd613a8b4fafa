/*
 * The binding, fragment and page id are captured when built, so each listener refreshes one page;
 * rather than load it directly, it posts the page id to the fragment's promotion referrer.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.FragmentCalendarSectionBinding;
import app.ui.CalendarSectionFragment;

/**
 * Pull-to-refresh on the live streams page: hides the spinner and loads the same page again.
 */
public final class SectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentCalendarSectionBinding binding;
    public final CalendarSectionFragment fragment;
    public final String pageId;

    public SectionRefreshListener(FragmentCalendarSectionBinding binding, CalendarSectionFragment fragment, String pageId) {
        this.binding = binding;
        this.fragment = fragment;
        this.pageId = pageId;
    }

    @Override
    public void onRefresh() {
        // Cleared before the id is posted, so the spinner does not stay shown while the page
        // reloads.
        binding.refreshLayout.setRefreshing(false);
        fragment.getPromotionReferrer().postPageId(pageId);
    }
}
