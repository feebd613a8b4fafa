/*
 * Shows the status of one TV subscription, whose id and title come from navigation arguments,
 * using a TvSubscriptionStatusViewModel shared with the hosting activity. onViewCreated resets the
 * subscription data, marks loading and launches a load coroutine. It then observes subscriptions
 * into the binding, and observes loadingEvents to report the unlink outcome as a toast plus
 * refresh, or as a posted error. The toolbar arrow triggers a back press, the primary text opens
 * the unlink dialog, and the adapter's item action goes through OpenMansLmtAction to the
 * openMansLmt coroutine.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.coroutines.TvSubscriptionLoadCoroutineKt;

import event.Event;

import java.util.Objects;

import app.ui.UnlinkTvDialogFragment;
import app.ui.lists.TvSubscriptionAdapter;

import lv.lmt.lmtapplication.R;
import app.databinding.FragmentTvSubscriptionStatusBinding;
import lv.lmt.straume.mobile.uimodel.SubscriptionsDataUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionStatusViewModel;

import app.support.LoggingExceptionHandler;

import app.ui.BaseFragment;
import app.ui.TvSubscriptionOpenLmtCoroutine;
import ui.TvSubscriptionStatusArgs;
import app.ui.ViewModelStoreUtils;

/**
 * TV source subscription status fragment
 *
 */
public final class TvSubscriptionStatusFragment extends BaseFragment<FragmentTvSubscriptionStatusBinding> {
    /**
     * {@link NavArgsLazy} used to read the navigation arguments of this fragment.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TvSubscriptionStatusArgs.class), new ArgumentsSupplier(this));

    /**
     * Lazily created {@link TvSubscriptionStatusViewModel} shared with the hosting activity.
     */
    public final kotlin.Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TvSubscriptionStatusViewModel.class),
            new ActivityStoreSupplier(this),
            new ActivityStoreOwnerSupplier(this));

    /**
     * {@link TvSubscriptionAdapter} instance
     */
    public TvSubscriptionAdapter subscriptionAdapter = new TvSubscriptionAdapter(new OpenMansLmtAction(this));

    /**
     * Obtain instance of {@link TvSubscriptionStatusViewModel}
     */
    @Override
    @androidx.annotation.NonNull
    public TvSubscriptionStatusViewModel getPromotionReferrer() {
        // The view model lives in the activity's store, so its LiveData values outlive this
        // fragment and survive re-creating it.
        return (TvSubscriptionStatusViewModel) viewModelLazy.getValue();
    }

    /**
     * Creates instance of {@link TvSubscriptionStatusFragment} instance
     */
    public TvSubscriptionStatusFragment() {
        // The Inflater singleton supplies the binding to BaseFragment.
        super(Inflater.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TvSubscriptionStatusViewModel viewModel = getPromotionReferrer();
        // Reading navArgs goes through ArgumentsSupplier, which throws IllegalStateException if
        // the fragment was created without arguments.
        int subscriptionId = ((TvSubscriptionStatusArgs) navArgs.getValue()).subscriptionId;

        SubscriptionsDataUiModel s = new SubscriptionsDataUiModel(null, null, null, null, null, 31, null);
        // postValue delivers asynchronously on the main thread. Because the model is
        // activity-scoped, subscriptionsData is replaced with an empty model before each load.
        viewModel.subscriptionsData.postValue(s);
        viewModel.loading.postValue(true);
        // The load runs in the view model's scope on its default context with the captured
        // subscriptionId, so leaving the screen does not cancel it.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> TvSubscriptionLoadCoroutineKt.tvSubscriptionLoadCoroutine(viewModel, scope, subscriptionId, continuation));

        final LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        getPromotionReferrer().subscriptions.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    SubscriptionsDataUiModel data = (SubscriptionsDataUiModel) o;
                    // Only non-null values reach the binding. A null emission leaves the last
                    // shown data in place.
                    getBinding().setSubscriptionsData(data);
                }
            }
        });
        final FragmentTvSubscriptionStatusBinding binding = getBinding();
        String title = ((TvSubscriptionStatusArgs) navArgs.getValue()).title;

        Integer icon = Integer.valueOf(R.drawable.ic_short_arrow_left);
        // The back-arrow icon's click handler is NavigateBackAction.
        ToolbarUiModel toolbarUiModel = new ToolbarUiModel(title, null, icon, new NavigateBackAction(), null, null, null, 0, null, 498, null);
        binding.setToolbarModel(toolbarUiModel);

        RecyclerView subscriptionList = binding.subscriptionList;
        final Context context = subscriptionList.getContext();
        subscriptionList.setLayoutManager(new LinearLayoutManager(context, 1, false /*reverseLayout*/));
        // Vertical list (orientation 1) backed by the adapter created with the openMansLmt action.
        subscriptionList.setAdapter(subscriptionAdapter);

        // The unlink dialog is hosted by the child fragment manager with no tag.
        binding.primaryText.setOnClickListener(v -> new UnlinkTvDialogFragment().show(getChildFragmentManager(), null));
        binding.executePendingBindings();

        getPromotionReferrer().loadingEvents.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Event event = (Event) o;
                if (event != null) {
                    Object element = event.getContent();
                    if (element != null) {
                        // The event content is a Boolean: true shows a short toast (duration 0 is
                        // LENGTH_SHORT) and refreshes app status. False posts an error. Null
                        // content does nothing.
                        if ((Boolean) element) {
                            Toast toast = Toast.makeText(requireContext(), getString(R.string.toast_tv_unlink_success), 0);
                            toast.show();
                            getAppStatusViewModel().refresh();
                        } else {
                            // The failure is wrapped in a RuntimeException carrying the localized
                            // message, so the app status view model can report it like other
                            // errors.
                            Throwable error = new RuntimeException(getString(R.string.toast_tv_unlink_failure));
                            getAppStatusViewModel().postError(error);
                        }
                    }
                }
            }
        });
    }

    /**
     * Inflates the fragment layout binding
     */
    public static final class Inflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

        public static final Inflater INSTANCE = new Inflater();

        public Inflater() {
            super(3, FragmentTvSubscriptionStatusBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentTvSubscriptionStatusBinding;",
                    0);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            LayoutInflater inflater = (LayoutInflater) p1;
            ViewGroup parent = (ViewGroup) p2;
            boolean attachToParent = (Boolean) p3;
            // Casts the three raw arguments and inflates fragment_tv_subscription_status through
            // DataBindingUtil.
            return (FragmentTvSubscriptionStatusBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                    R.layout.fragment_tv_subscription_status, parent, attachToParent, null);
        }
    }

    /**
     * Supplies the fragment arguments, failing when they are missing
     */
    public static final class ArgumentsSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        public ArgumentsSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                // Fails fast with the fragment in the message rather than letting a null Bundle
                // reach the navArgs parser.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            }
            return bundle;
        }
    }

    /**
     * Supplies the view model store of the hosting activity
     */
    public static final class ActivityStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        public ActivityStoreSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // Resolved when viewModelLazy is first read, which first happens in onViewCreated
            // through getPromotionReferrer.
            return ViewModelStoreUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
        }
    }

    /**
     * Supplies the view model factory of the hosting activity
     */
    public static final class ActivityStoreOwnerSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;

        public ActivityStoreOwnerSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // requireActivity() throws IllegalStateException if the fragment is detached at that
            // moment.
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

    }

    /**
     * Navigates back
     * */
    private final class NavigateBackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        NavigateBackAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // getActivity() is null when detached, in which case the click does nothing.
            ComponentActivity componentActivity = TvSubscriptionStatusFragment.this.getActivity();
            if (componentActivity != null) {
                componentActivity.onBackPressed();
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Function reference to {@link #openMansLmt()}
     * */
    public static final class OpenMansLmtAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            // The bound receiver is the fragment passed at construction, which is the one that
            // created the adapter.
            TvSubscriptionStatusFragment fragment = (TvSubscriptionStatusFragment) getBoundReceiver();
            Objects.requireNonNull(fragment);
            fragment.openMansLmt();
            return kotlin.Unit.INSTANCE;
        }

        public OpenMansLmtAction(Object o) {
            super(0, o, TvSubscriptionStatusFragment.class, "openMansLmt", "openMansLmt()V", 0);
        }

    }

    /**
     * Launches the opening coroutine in the fragment's lifecycle scope
     * */
    private void openMansLmt() {
        // Runs in the fragment's lifecycle scope, so it is cancelled on destroy. Exceptions go to
        // a LoggingExceptionHandler with the given message instead of propagating.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), new LoggingExceptionHandler("Error launching Example Portal!", null, 2), kotlinx.coroutines.CoroutineStart.DEFAULT, new TvSubscriptionOpenLmtCoroutine(this));
    }
}
