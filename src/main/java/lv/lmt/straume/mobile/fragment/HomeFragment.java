/*
 * Shows the recommended home page: it sets a snapping toolbar titled title_recommended and hosts a
 * PageWrapperFragment for page id "home" in page_content_container.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.BaseFragment;
import app.ui.PageWrapperFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;

import lv.lmt.lmtapplication.R;
import app.databinding.ToolbarFrameBinding;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

import viewmodel.ReferrerScreen;

public final class HomeFragment extends BaseFragment<ToolbarFrameBinding> {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ToolbarFrameBinding binding = this.getBinding();
        // With the view lifecycle owner set, LiveData bound in the layout updates the views while
        // the view exists.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        String title = this.getString(R.string.title_recommended);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_recommended)");
        // Only the title, View.GONE and the SNAPPING behavior are given; the other toolbar fields
        // are null.
        binding.setToolbarModel(new ToolbarUiModel(title, null, null, null, null, null, null, View.GONE, ToolbarUiModel.Behavior.SNAPPING));
        binding.executePendingBindings();
        // Add the page content only once; it survives configuration changes
        if (this.getChildFragmentManager().findFragmentById(R.id.page_content_container) == null) {
            Intrinsics.checkNotNullParameter("home", "pageId");
            Fragment pageFragment = new PageWrapperFragment();
            // The page id travels to the child as the page_id entry of its arguments Bundle.
            pageFragment.setArguments(BundleKt.bundleOf(new Pair<>("page_id", "home")));
            FragmentManager fragmentManager = this.getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.page_content_container, pageFragment);
            // commit schedules the transaction, so the child is attached after this method
            // returns; the null check above stops a second page from being added when the child
            // fragment manager already holds one.
            transaction.commit();
        }
    }

    public HomeFragment() {
        super(HomeBindingInflater.INSTANCE);
    }

    @Override
    public ReferrerScreen getPromotionReferrer() {
        // This screen reports no referrer screen.
        return null;
    }
}
