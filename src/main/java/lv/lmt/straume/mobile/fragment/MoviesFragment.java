/*
 * Hosts the movies tab. It sets a toolbar model with a title, logo and filter icon, and the icon's
 * action opens the category filter on the main nav host. It places a PageWrapperFragment for the
 * movies page into its content container only when the container is empty. It reports no promotion
 * referrer.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lv.lmt.lmtapplication.R;
import app.databinding.PageContentBinding2;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

import app.ui.BaseFragment;
import app.ui.PageWrapperFragment;

import viewmodel.ReferrerScreen;

public final class MoviesFragment extends BaseFragment<PageContentBinding2> {
    public MoviesFragment() {
        super(MoviesInflater.INSTANCE);
    }

    @Override
    public ReferrerScreen getPromotionReferrer() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        PageContentBinding2 moviesBinding = getBinding();
        // Lets the binding observe LiveData under the view's lifecycle.
        moviesBinding.setLifecycleOwner(getViewLifecycleOwner());
        String string = getString(R.string.title_movies);
        final class OpenFilterAction extends Lambda implements Function0 {
            public OpenFilterAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Looks up the nav controller on the activity's main nav host rather than this
                // fragment's own, so the filter opens at that level.
                Navigation.findNavController(MoviesFragment.this.requireActivity(), R.id.main_nav_fragment).navigate(R.id.categoryFilterFragment, null, null);
                return Unit.INSTANCE;
            }
        }
        moviesBinding.setToolbar(new ToolbarUiModel(string, null, R.drawable.ic_straume_shape, null, null, R.drawable.ic_filter, new OpenFilterAction(), 0, null, 410, null));
        moviesBinding.executePendingBindings();

        // After recreation the child fragment manager restores its fragments, so a new wrapper is
        // added only when the container is empty. Adding one otherwise would replace the restored
        // one.
        if (getChildFragmentManager().findFragmentById(R.id.page_content_container) == null) {
            Fragment pageWrapperFragment = new PageWrapperFragment();
            // The page_id argument carries the movies page key to the wrapper.
            pageWrapperFragment.setArguments(BundleKt.bundleOf(new Pair<>("page_id", "movies")));
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.replace(R.id.page_content_container, pageWrapperFragment);
            beginTransaction.commit();
        }
    }
}
