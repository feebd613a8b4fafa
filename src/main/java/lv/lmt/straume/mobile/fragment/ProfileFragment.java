/*
 * Hosts one of two child screens in the profile_fl container, chosen on every resume from the view
 * model's dispatcher: UnauthorizedProfileFragment when isTvClient is true, AccountFragment
 * otherwise. The view model uses the store from ProfileActivityStoreProvider and the host
 * activity's default factory.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import app.databinding.ProfileFrameBinding;
import kotlin.jvm.internal.Reflection;
import app.ui.AccountFragment;
import app.ui.BaseFragment;
import app.ui.UnauthorizedProfileFragment;
import viewmodel.ReferrerScreen;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.viewmodel.ProfileViewModel;

public final class ProfileFragment extends BaseFragment<ProfileFrameBinding> {
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
            new ProfileActivityStoreProvider(this), new ProfileOwnerStoreProvider(this));

    @Override
    public ReferrerScreen getPromotionReferrer() {
        return (ProfileViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();

        BaseFragment childFragment;
        if (((ProfileViewModel) viewModelLazy.getValue()).dispatcher.isTvClient()) {
            childFragment = new UnauthorizedProfileFragment();
        } else {
            childFragment = new AccountFragment();
        }

        // A new child is built on each resume, but it is committed only when its class differs
        // from the current child's, so an unchanged choice keeps the existing child and its state.
        Fragment currentFragment = this.getChildFragmentManager().findFragmentById(R.id.profile_fl);
        Class currentClass;
        if (currentFragment == null) {
            currentClass = null;
        } else {
            currentClass = currentFragment.getClass();
        }

        // only swap the child when a different screen has to be shown
        if (!Intrinsics.areEqual(currentClass, childFragment.getClass())) {
            // Before the swap, leftover views are removed from frameLayout and loading sources are
            // cleared, so the old child's loading state does not carry over.
            getBinding().frameLayout.removeAllViews();
            getAppStatusViewModel().clearLoadingSources();
            FragmentManager fragmentManager = this.getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.profile_fl, childFragment);
            transaction.commit();
        }

    }

    public ProfileFragment() {
        super(ProfileBindingInflater.INSTANCE);
    }
}
