/*
 * Shows a toolbar screen titled from the api-unreachable string, with swipe-to-refresh wired to a
 * retry listener. The layout comes from ApiUnreachableInflater, which is passed up the base class
 * constructor. The spinner is stopped when the shared app status view model publishes a non-null
 * API status, so each pull keeps spinning until the next status value arrives.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.ToolbarScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import refresh.RetryRefreshListener;
import viewmodel.ReferrerScreen;

public final class ApiUnreachableFragment extends BaseFragment<ToolbarScreenBinding> {
    public static final int DEFAULT_FLAG = 0;

    public ApiUnreachableFragment() {
        super(ApiUnreachableInflater.INSTANCE);
    }

    @Override
    public ReferrerScreen getPromotionReferrer() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ToolbarScreenBinding binding = getBinding();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();
        String title = getString(R.string.title_api_unreachable);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_api_unreachable)");
        Integer valueOf = Integer.valueOf(R.drawable.ic_straume_shape);
        binding.setToolbar(new ToolbarUiModel(title, null, valueOf, null, null, null, null, View.VISIBLE, ToolbarUiModel.Behavior.SNAPPING));
        binding.swipeRefresh.setOnRefreshListener(new RetryRefreshListener(this));
        // Stop the refresh indicator once a new status arrives
        getAppStatusViewModel().apiStatus.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                // Null statuses are ignored and leave the spinner as it is; any non-null value
                // ends the refresh, whatever its number.
                if (o != null) {
                    ((Number) o).intValue();
                    ApiUnreachableFragment.this.getBinding().swipeRefresh.setRefreshing(false);
                }
            }
        });
    }
}
