/*
 * Hosts a single content page. It titles a toolbar from the page_title argument and, if the
 * container is still empty, adds a PageWrapperFragment that receives the page_id argument. A
 * missing arguments bundle or key gives an empty title or id, and getPromotionReferrer returns
 * null.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import lv.lmt.lmtapplication.R;
import app.databinding.ContinueWatchingAction;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

import app.ui.BaseFragment;
import app.ui.PageWrapperFragment;

import viewmodel.ReferrerScreen;

import kotlin.jvm.internal.Lambda;

public final class SinglePageFragment extends BaseFragment<ContinueWatchingAction> {
    @Override
    public ReferrerScreen getPromotionReferrer() {
        return null;
    }

    public SinglePageFragment() {
        super(SinglePageBindingInflater.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ContinueWatchingAction binding = getBinding();
        Bundle arguments = getArguments();
        String pageTitle;
        // The empty if-branch keeps the value read from the arguments; the else branch covers both
        // a null bundle and an absent key.
        if (arguments != null && (pageTitle = arguments.getString("page_title")) != null) {
        } else {
            pageTitle = "";
        }
        final class NavigateBack extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // getActivity may be null once the fragment is detached, and then the back action
                // does nothing.
                ComponentActivity activity = SinglePageFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public NavigateBack() {
                super(0);
            }
        }
        binding.setToolbar(new ToolbarUiModel(pageTitle, null, R.drawable.ic_short_arrow_left, new NavigateBack(), null, null, null, 0, null, 498, null));
        binding.executePendingBindings();
        // Add the page content only once; a restored child fragment is kept
        if (getChildFragmentManager().findFragmentById(R.id.page_content_container) == null) {
            Bundle arguments2 = getArguments();
            String pageId;
            if (arguments2 != null && (pageId = arguments2.getString("page_id")) != null) {
            } else {
                pageId = "";
            }
            PageWrapperFragment fragment = new PageWrapperFragment();
            // The child gets its own bundle that holds only page_id; page_title is not passed on.
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("page_id", pageId)));
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.page_content_container, fragment);
            // commit is asynchronous, so the child attaches after this method returns; replace
            // removes anything already in the container.
            transaction.commit();
        }
    }
}
