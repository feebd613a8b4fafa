package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.BaseFragment;
import app.ui.PageWrapperFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ktx.BundleBuilder;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.databinding.FragmentHomeBinding;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

import viewmodel.ReferrerScreen;

/**
 * Home tab. It has a title-only toolbar and hosts a PageWrapperFragment for the "home" page in
 * page_content_container.
 */
public final class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentHomeBinding binding = this.getBinding();
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        String title = this.getString(R.string.title_recommended);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_recommended)");
        binding.setToolbarModel(new ToolbarUiModel(title, null, null, null, null, null, null, 8, null, 382, null));
        binding.executePendingBindings();
        // Add the page content only once; it survives configuration changes
        if (this.getChildFragmentManager().findFragmentById(R.id.page_content_container) == null) {
            Intrinsics.checkNotNullParameter("home", "pageId");
            Fragment pageFragment = new PageWrapperFragment();
            pageFragment.setArguments(BundleBuilder.bundleOf(new Pair<>("page_id", "home")));
            FragmentManager fragmentManager = this.getChildFragmentManager();
            // The transaction is built on the child manager, so the page is tied to this
            // fragment's lifecycle.
            FragmentTransaction transaction = new BackStackRecord(fragmentManager);
            transaction.e(R.id.page_content_container, pageFragment);
            transaction.c();
        }
    }

    public HomeFragment() {
        super(HomeBindingInflater.INSTANCE);
    }

    /**
     * Home supplies no ReferrerScreen, so callers must accept null.
     */
    @Override
    public ReferrerScreen getPromotionReferrer() {
        return null;
    }
}
