/*
 * Builds the signed-in account screen. onViewCreated sets up the toolbar and header, embeds a
 * PageFragment with page id "favorites", sets the loading flag, launches LoadProfilesCoroutine on
 * the IO dispatcher, refreshes the app status, then observes the profile and the notification
 * count. The view model is created lazily and scoped to this fragment through FragmentProvider.
 * When the profile changes from one already bound to one with a different id, the embedded page is
 * rebuilt.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import app.databinding.ProfileBinding;
import app.viewmodel.coroutines.LoadProfilesCoroutine;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.AuthorizedProfileViewModel;

public final class AccountFragment extends BaseFragment<ProfileBinding> {
    public static final int INITIAL_STATE = 0;
    /**
     * Resolved on the first getViewModel call, not in the constructor, so the view model is only
     * built once the fragment is in use.
     */
    public final Lazy viewModel$delegate;

    public AccountFragment() {
        super(AuthorizedProfileInflater.INSTANCE);
        // The owner producer returns this fragment, so the view model lives in this fragment's own
        // store; the null factory producer means the default factory is used.
        FragmentProvider ownerProducer = new FragmentProvider(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthorizedProfileViewModel.class), new ViewModelStoreProvider(ownerProducer), null);
    }

    /**
     * Callback for the toolbar's bell icon; it navigates with no arguments and no navigation
     * options.
     */
    final class NotificationsAction extends Lambda<Unit> implements Function0<Unit> {
        NotificationsAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            FragmentKt.findNavController(AccountFragment.this).navigate(R.id.notificationListFragment, (Bundle) null, (NavOptions) null);
            return Unit.INSTANCE;
        }
    }

    public AuthorizedProfileViewModel getViewModel() {
        return (AuthorizedProfileViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public viewmodel.ReferrerScreen getPromotionReferrer() {
        // The view model itself serves as the promotion referrer.
        return getViewModel();
    }

    /**
     * With reset false this only adds the page if the container is empty, so a recreated view
     * keeps its page. With reset true the existing page is always replaced. For example, the first
     * onViewCreated call adds the page, and a later switch from profile 5 to profile 7 calls it
     * with true to rebuild it.
     */
    public final void showFavoritesPage(boolean reset) {
        if (reset) {
            getBinding().contentLayout.removeAllViews();
        }
        if (getChildFragmentManager().findFragmentById(R.id.page_content_container) != null && !reset) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        PageFragment pageFragment = new PageFragment();
        pageFragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("page_id", "favorites")}));
        // replace rather than add keeps at most one page fragment in the container; commit
        // schedules the change rather than running it at once.
        beginTransaction.replace(R.id.page_content_container, pageFragment);
        beginTransaction.commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProfileBinding binding = getBinding();
        // Lets LiveData bound in the layout update only while this view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        String string = getString(R.string.title_your_account);
        // The title and the bell and cog icons are paired with their click callbacks, and the
        // remaining arguments are left at their defaults.
        binding.setToolbarModel(new ToolbarUiModel(string, null, Integer.valueOf(R.drawable.ic_bell), new NotificationsAction(), null, Integer.valueOf(R.drawable.ic_cog), new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                FragmentKt.findNavController(AccountFragment.this).navigate(R.id.settingsFragment, (Bundle) null, (NavOptions) null);
                return Unit.INSTANCE;
            }
        }, 0, null, 402, null));
        // Uses the nav controller of the activity's main_nav_fragment host, not the one found from
        // this fragment, so the profiles graph opens in the outer host.
        binding.headerLayout.setOnClickListener(v -> androidx.navigation.Navigation.findNavController(requireActivity(), R.id.main_nav_fragment).navigate(R.id.profilesGraph, null, null));
        // Applies the toolbar model and lifecycle owner now instead of on the next frame.
        binding.executePendingBindings();
        showFavoritesPage(false);
        AuthorizedProfileViewModel viewModel = getViewModel();
        // Raised before the launch so loading shows while profiles load; postValue delivers it on
        // the main thread later.
        viewModel.loadingState.postValue(Boolean.TRUE);
        // Runs in the view-model scope, so the load outlives this view; failures go to the view
        // model's exceptionHandler.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO().plus(viewModel.exceptionHandler), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadProfilesCoroutine(viewModel).invoke(continuation));
        getAppStatusViewModel().refresh();
        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, which avoids duplicates after recreation.
        getViewModel().profile.observe(getViewLifecycleOwner(), new Observer<Profile>() {
            @Override
            public final void onChanged(Profile profile) {
                if (profile != null) {
                    ProfileBinding profileBinding = AccountFragment.this.getBinding();
                    // Read before setProfile so the comparison sees the old value; on the first
                    // emission previous is null and no reset happens, since the page was already
                    // added earlier.
                    Profile previous = profileBinding.profile;
                    profileBinding.setProfile(profile);
                    // another profile was selected: reload the favorites page
                    if (previous != null && profile.getId() != previous.getId()) {
                        AccountFragment.this.showFavoritesPage(true);
                    }
                }
            }
        });
        getAppStatusViewModel().notificationCount.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer count) {
                if (count != null) {
                    AccountFragment.this.getBinding().toolbarInclude.countIndicator.setCount(count.intValue());
                }
            }
        });
    }
}
