/*
 * Shows the app update screen and wires its two actions: one opens the store page, the other
 * starts MainActivity with the current activity's extras. The constructor builds both actions as
 * Function0 objects, plus a lazy AppUpdateViewModel whose store and factory come from the host
 * activity, so the fragment gets the activity-scoped instance. onViewCreated reads the version
 * status once and picks a UI model from it. A mandatory update gets only the store action and a
 * true flag, any other non-null status gets both actions and false, and a null status leaves the
 * binding's model null.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.databinding.AppUpdateBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;
import kotlin.Lazy;
import kotlin.Unit;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApplicationVersionStatus;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.uimodel.AppUpdateUiModel;
import lv.lmt.straume.mobile.viewmodel.AppUpdateViewModel;

import viewmodel.ReferrerScreen;

public final class AppUpdateFragment extends BaseFragment<AppUpdateBinding> {

    /**
     * Opens the store page; it is passed to the UI model for every non-null status.
     */
    public final Function0<Unit> openStoreAction;
    /**
     * Starts MainActivity; it is left out of the UI model when the update is mandatory.
     */
    public final Function0<Unit> openMainActivityAction;
    /**
     * Resolved on the first getValue in onViewCreated, not at construction, so requireActivity in
     * the providers is not called before the fragment is attached.
     */
    public final Lazy appUpdateViewModel$delegate;

    /**
     * Supplies the activity's ViewModelStore to the lazy delegate, which makes the view model
     * activity-scoped rather than fragment-scoped.
     */
    public static final class AppUpdateActivityStoreProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public AppUpdateActivityStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return ViewModelStoreUtils.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
        }
    }

    /**
     * Supplies the activity's default factory, matching the activity store used by the other
     * provider.
     */
    public static final class AppUpdateDefaultFactoryProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public AppUpdateDefaultFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Adapts the data binding inflate call to the Function3 shape BaseFragment expects: inflater,
     * parent, attach-to-parent flag.
     */
    public static final class AppUpdateBindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final AppUpdateBindingInflater INSTANCE = new AppUpdateBindingInflater();

        public AppUpdateBindingInflater() {
            super(3, AppUpdateBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/AppUpdateBinding;", 0);
        }

        @Override
        public Object invoke(Object o, Object o1, Object o2) {
            LayoutInflater layoutInflater = (LayoutInflater) o;
            ViewGroup viewGroup = (ViewGroup) o1;
            // The third argument is unboxed directly, so a null there would throw.
            boolean z = (Boolean) o2;
            Intrinsics.checkNotNullParameter(layoutInflater, "p0");
            // The layout id must be the one AppUpdateBinding is generated for, or
            // the cast fails.
            return (AppUpdateBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_update_available, viewGroup, z, null);
        }
    }

    /**
     * This screen has no promotion referrer, so callers get null.
     */
    @Override
    public ReferrerScreen getPromotionReferrer() {
        return null;
    }

    /**
     * Hands the inflater to BaseFragment, then builds the actions as inner classes so they capture
     * this fragment and call into it only when invoked.
     */
    public AppUpdateFragment() {
        super(AppUpdateBindingInflater.INSTANCE);
        final class OpenStoreAction extends Lambda implements Function0 {
            OpenStoreAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Uses ACTION_VIEW with a market scheme URI; if no installed app handles that
                // scheme, startActivity throws ActivityNotFoundException.
                AppUpdateFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.tvapp")));
                return Unit.INSTANCE;
            }
        }
        this.openStoreAction = new OpenStoreAction();
        final class OpenMainActivityAction extends Lambda implements Function0 {
            OpenMainActivityAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                Fragment fragment = AppUpdateFragment.this;

                Intent intent = new Intent(AppUpdateFragment.this.requireActivity(), MainActivity.class);
                // Forwards the host activity's launch extras to MainActivity. An empty bundle is
                // used when there are none, so putExtras always gets a non-null bundle.
                Bundle extras = AppUpdateFragment.this.requireActivity().getIntent().getExtras();
                if (extras == null) {
                    extras = BundleKt.bundleOf();
                }
                fragment.startActivity(intent.putExtras(extras));
                return Unit.INSTANCE;
            }
        }
        this.openMainActivityAction = new OpenMainActivityAction();
        this.appUpdateViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AppUpdateViewModel.class), new AppUpdateActivityStoreProvider(this), new AppUpdateDefaultFactoryProvider(this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppUpdateBinding binding = getBinding();
        // Lets LiveData-backed expressions in the layout update with the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Read once here and not observed, so the chosen model reflects the status at view
        // creation only.
        ApplicationVersionStatus.Status value = ((AppUpdateViewModel) this.appUpdateViewModel$delegate.getValue()).versionStatus.getValue();
        AppUpdateUiModel appUpdateUiModel = null;
        if (value != null) {
            // Example: UPDATE_MANDATORY gives (store, null, true), so there is no way on to the
            // main screen; any other status gives (store, main, false).
            switch (value) {
                case UPDATE_MANDATORY:
                    appUpdateUiModel = new AppUpdateUiModel(this.openStoreAction, null, true);
                    break;
                default:
                    appUpdateUiModel = new AppUpdateUiModel(this.openStoreAction, this.openMainActivityAction, false);
                    break;
            }
        }
        binding.setAppUpdate(appUpdateUiModel);
        // Applies the new model immediately instead of on the next frame.
        binding.executePendingBindings();
    }
}
