/*
 * Hosts one child page inside child_fragment_container_fl and picks its type from a loading flag
 * on PageWrapperViewModel. onViewCreated reads the page id from the arguments and starts loadPage
 * in the view model's scope when no child is present and no load has begun. It then observes the
 * view model's loading LiveData. The first non-null value that arrives while the container is
 * empty adds a CalendarSectionFragment for true or a PageFragment for false. A restored child is
 * found by id, so recreation reuses it instead of loading again.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.Dispatchers;
import databinding.PageWrapperBinding;
import kotlinx.coroutines.BuildersKt;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import app.viewmodel.coroutines.LoadPageContinuationKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.viewmodel.PageWrapperViewModel;

public final class PageWrapperFragment extends BaseFragment<PageWrapperBinding> {
    public static final int NO_FLAGS = 0;
    /**
     * Resolved on the first getPromotionReferrer call. The store comes from ViewModelStoreProvider
     * over FragmentProvider, and the null factory makes createViewModelLazy use the fragment's
     * default factory.
     */
    public final Lazy viewModelLazy;

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        String str;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments == null || (str = arguments.getString("page_id")) == null) {
            // A missing bundle or key yields an empty page id, which is still passed on to
            // loadPage and to the child fragment.
            str = "";
        }
        // A child already in the container means the page was restored, so no load starts.
        if ((getChildFragmentManager().findFragmentById(R.id.child_fragment_container_fl) != null ? 1 : 0) == 0) {
            PageWrapperViewModel viewModel = getPromotionReferrer();
            viewModel.getClass();
            // A null value is read as no load started yet. Once it holds anything, a new view does
            // not start a second load for this view model.
            if (viewModel.mutableLoading.getValue() == null) {
                viewModel.loadingState.setValue(Boolean.TRUE);
                final String loadId = str;
                // Runs on the main dispatcher, which overrides any dispatcher in the default
                // context. The coroutine is tied to the view model's scope, so it continues across
                // view recreation and stops when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultContext().plus(Dispatchers.getMain()), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadPageContinuationKt.loadPage(viewModel, loadId, continuation));
            }
        }
        final String pageId = str;
        // Bound to the view lifecycle, so the observer is removed with the view. A new view
        // receives the latest value again, and the container check below stops it from adding a
        // second child.
        getPromotionReferrer().loading.observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object t) {
                Fragment childFragment;
                // A null value means the page type is not known yet, so nothing is added.
                if (t != null) {
                    boolean booleanValue = (Boolean) t;
                    Fragment fragment = PageWrapperFragment.this;
                    int flags = PageWrapperFragment.NO_FLAGS;
                    // Checked on every emission, so once a child is in the container later values
                    // do not swap it. For example, true followed by false keeps the
                    // CalendarSectionFragment.
                    if ((fragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container_fl) != null ? 1 : 0) == 0) {
                        if (booleanValue) {
                            String str2 = pageId;
                            Intrinsics.checkNotNullParameter(str2, "pageId");
                            childFragment = new CalendarSectionFragment();
                            childFragment.setArguments(BundleKt.bundleOf(new Pair<>("page_id", str2)));
                        } else {
                            childFragment = PageFragment.newInstance(pageId);
                        }
                        FragmentManager childFragmentManager = PageWrapperFragment.this.getChildFragmentManager();
                        FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
                        backStackRecord.replace(R.id.child_fragment_container_fl, childFragment);
                        backStackRecord.commit();
                    }
                }
            }
        });
    }

    /**
     * BindingInflater.INSTANCE tells BaseFragment how to inflate PageWrapperBinding.
     */
    public PageWrapperFragment() {
        super(BindingInflater.INSTANCE);
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PageWrapperViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
    }

    @Override // app.ui.BaseFragment
    public PageWrapperViewModel getPromotionReferrer() {
        return (PageWrapperViewModel) this.viewModelLazy.getValue();
    }
}
