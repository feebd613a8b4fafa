package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import app.promotion.ClickDebouncer;
import app.promotion.CtaClickListener;
import kotlin.jvm.internal.Reflection;
import androidx.databinding.ViewDataBinding;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import event.Event;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import timber.log.Timber;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.PromotionActionType;
import lv.lmt.straume.common.api.model.WebSocketUiEvent;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.common.viewmodel.AppStatusViewModel;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.viewmodel.BaseActivityViewModel;
import kotlinx.coroutines.BuildersKt;
import viewmodel.PromotionReferrer;
import viewmodel.ReferrerScreen;

/**
 * Base class for fragments:
 * <ul>
 * <li>Provides view binding
 * <li>Provides access to the common viewModels
 * <li>Provides access to the promotion info
 * <li>Provides default navigation functions
 * </ul>
 */
public abstract class BaseFragment<VB extends ViewDataBinding> extends BaseScreenFragment {

    /**
     * Function to create the content view of the fragment
     */
    @NonNull public final Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater;

    /**
     * Common screen state management viewModel, activity scope
     */
    @NotNull private final Lazy appStatusViewModel;

    /**
     * Common data, activity scope
     */
    @NotNull private final Lazy activityViewModel;

    /**
     * Normally you would access the binding of the fragment using this variable but this can be
     * null in certain cases.
     *
     * @see #getBinding()
     */
    @SuppressWarnings({"unchecked", "squid:S8421", "RedundantSuppression"})
    @Nullable private VB binding;

    /**
     * Error observer registered in onResume and removed in onPause
     */
    @SuppressWarnings("rawtypes")
    @Nullable private Observer errorObserver;

    /**
     * Drops the binding with the view, so getBinding() throws from here until onCreateView assigns
     * a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release the binding together with the view
        binding = null;
    }

    /**
     * Removing the loading LiveData from both the set and the mediator before adding it again
     * drops any earlier registration of it. With no referrer, nothing is connected.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Connect the child fragment error and loading with the parent Activity status viewModel
        final ReferrerScreen promotionReferrer = getPromotionReferrer();
        if (promotionReferrer != null) {
            AppStatusViewModel viewModel = getAppStatusViewModel();
            LiveData<Boolean> sourceLoading = promotionReferrer.loadingLiveData;
            viewModel.additionalLoadings.remove(sourceLoading);
            viewModel.loadingState.removeSource(sourceLoading);
            viewModel.addLoadingSource(promotionReferrer.loadingLiveData);

            errorObserver = new ErrorObserver<>(this);
            promotionReferrer
                    .errorLiveData
                    .observe(getViewLifecycleOwner(), errorObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disconnect the child fragment loading from the parent Activity status viewModel
        final ReferrerScreen promotionReferrer = getPromotionReferrer();
        // Loading and the error observer added in onResume are both disconnected here.
        if (promotionReferrer != null) {
            AppStatusViewModel viewModel = getAppStatusViewModel();
            LiveData<Boolean> sourceLoading = promotionReferrer.loadingLiveData;
            viewModel.additionalLoadings.remove(sourceLoading);
            viewModel.loadingState.removeSource(sourceLoading);
            if (errorObserver != null) {
                promotionReferrer.errorLiveData.removeObserver(errorObserver);
                errorObserver = null;
            }
        }
    }

    /**
     * Implement this property to gain access to the promotion, loading, and error information. The
     * impression and click actions of promotions are bound to the implementation of this variable.
     *
     * @return The promotion provider, or null if the fragment doesn't have promotion functionality
     */
    @Nullable public abstract ReferrerScreen getPromotionReferrer();

    /**
     * The unchecked cast lets callers pass inflaters typed with wildcards. Both lazies are only
     * built here, so the activity is not touched until a view model is first read.
     */
    @SuppressWarnings("unchecked")
    public BaseFragment(
            @NonNull final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        this.bindingInflater = (Function3<LayoutInflater, ViewGroup, Boolean, VB>) (Function3) bindingInflater;
        // Store and factory both come from the hosting activity, so every fragment of that
        // activity shares these view model instances.
        this.appStatusViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(AppStatusViewModel.class),
                new ActivityStoreGetter(this),
                new ActivityFactoryGetter(this));
        this.activityViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(BaseActivityViewModel.class),
                new ActivityStoreGetterAlt(this),
                new ActivityFactoryGetterAlt(this));
    }

    /**
     * The NavController of the navigation host this fragment is shown in.
     */
    @NonNull
    public final NavController getNavController() {
        return androidx.navigation.fragment.NavHostFragment.findNavController(this);
    }

    @NonNull
    public final AppStatusViewModel getAppStatusViewModel() {
        return (AppStatusViewModel) appStatusViewModel.getValue();
    }

    /**
     * The binding is {@link Nullable} and is only non-null between onCreateView and onDestroyView.
     * This property returns a non-null binding and throws {@link IllegalStateException} if it is
     * accessed before or after {@link #binding} can legally be accessed.
     */
    public final VB getBinding() {
        // Reading the field once keeps the null check and the returned value on the same
        // reference.
        VB b = binding;
        if (b == null) {
            String msg = "Accessing " + this + " binding outside the view lifecycle";
            throw new IllegalStateException(msg);
        }
        return b;
    }

    /**
     * Null events and events with null content are dropped, so onPusherEvent only ever gets a
     * non-null event.
     */
    @Override public void onViewCreated(@NonNull final View view, @Nullable final Bundle bundle) {
        // All sub-fragments are interested in Pusher events
        getAppStatusViewModel().webSocketEvents.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        Event evt = (Event) o;
                        if (evt != null) {
                            WebSocketUiEvent unwrapped = (WebSocketUiEvent) evt.getContent();
                            if (unwrapped != null) {
                                Timber.d(
                                        BaseFragment.this + " Pusher event received with type " + unwrapped);
                                onPusherEvent(unwrapped);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Sub-class override of this will receive Pusher events
     */
    public void onPusherEvent(@NotNull WebSocketUiEvent event) {
        // By default, do nothing
    }

    /**
     * Common action to inflate layout and assign to binding
     */
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container. The field is set first so getBinding() finds it non-null.
        binding = bindingInflater.invoke(inflater, container, false);
        return getBinding().getRoot();
    }

    /**
     * Navigation goes through the shared AppStatusViewModel rather than a NavController of this
     * fragment.
     */
    public void navigateToContent(
            @NonNull final ContentUiModel contentUiModel,
            @NonNull final Section.Layout sectionLayout) {
        NavigationEvent navEvt =
                new NavigationEvent(
                        contentUiModel.getId(),
                        contentUiModel.getContentType(),
                        contentUiModel.getTitle(),
                        sectionLayout,
                        contentUiModel.getYoutubeStreamId(),
                        null);
        getAppStatusViewModel().navigate(navEvt);
    }

    public void navigateToGridFragment(
            final int sectionId,
            final String sectionTitle,
            @NonNull final Section.Layout sectionLayout) {

        // Opens the section grid in the bottom navigation host, or the main one when it is missing
        @DebugMetadata(c = "lv.lmt.straume.mobile.fragment.BaseFragment$navigateToGridFragment$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
        final class NavigateToGridCoroutine extends SuspendLambda implements Function1<Object, Object> {

            NavigateToGridCoroutine(Continuation completion) {
                super(1, completion);
            }

            // Each run builds a fresh instance with the given continuation. The instance passed to
            // withDebounce with a null completion only serves as the template.
            @Override
            public Object invoke(Object o) {
                NavigateToGridCoroutine coroutine = new NavigateToGridCoroutine((Continuation) o);
                coroutine.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.ResultKt.throwOnFailure(result);
                View view = BaseFragment.this.requireActivity().findViewById(R.id.bottom_nav_fragment);
                if (view == null) {
                    view = BaseFragment.this.requireActivity().findViewById(R.id.main_nav_fragment);
                }
                NavController controller = Navigation.findNavController(view);
                // The three keys must match the argument names the grid destination reads.
                // Orientation is the enum ordinal, so reordering Section.Layout constants changes
                // what the grid receives.
                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair<>("sectionId", sectionId);
                pairs[1] = new Pair<>("sectionTitle", sectionTitle);
                pairs[2] = new Pair<>("orientation", sectionLayout.ordinal());
                controller.navigate(R.id.sectionGridFragment, BundleKt.bundleOf(pairs), null);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation create(Continuation completion) {
                return new NavigateToGridCoroutine(completion);
            }
        }

        // Runs on this fragment's lifecycle scope.
        ClickDebouncer.INSTANCE.withDebounce(
                LifecycleOwnerKt.getLifecycleScope(this),
                new NavigateToGridCoroutine(null));
    }

    // region CLICK LISTENER

    /**
     * Provides default behaviour to navigate to a different page
     */
    public final CtaClickListener ctaClickListener = new CtaClickListener() {

        @Override
        public void onPageClicked(@NotNull final String pageId, @Nullable final String pageTitle) {
            ClickDebouncer.INSTANCE.withDebounce(
                    LifecycleOwnerKt.getLifecycleScope(BaseFragment.this),
                    new NavigateToPageCoroutine((BaseFragment) BaseFragment.this, pageId, pageTitle, null));
        }

        // Only a referrer that implements PromotionReferrer can log impressions; any other
        // referrer only gets a warning and the impression is dropped.
        @Override
        public void onPromotionImpression(final int promotionId) {
            ReferrerScreen screen = getPromotionReferrer();
            PromotionReferrer promotionProvider = screen instanceof PromotionReferrer ? (PromotionReferrer) screen : null;
            if (promotionProvider == null) {
                ReferrerScreen current = getPromotionReferrer();
                Timber.w("Promotion in unexpected place. Should "
                        + (current != null ? current.getClass() : null) + " implement PromotionReferrer?");
                return;
            }
            promotionProvider.logPromo(promotionId, PromotionActionType.IMPRESSION);
        }

        @Override
        public void onSectionClicked(
                final int sectionId,
                @Nullable final String sectionTitle,
                @NotNull final Section.Layout sectionLayout) {

            // -7 opens the recordings list instead of a grid; title and layout are not used for
            // it.
            if (sectionId == -7) {

                // Navigate to the recordings section
                ClickDebouncer.INSTANCE.withDebounce(
                        LifecycleOwnerKt.getLifecycleScope(BaseFragment.this),
                        new CtaTitleClicked(BaseFragment.this, null));
            } else {
                navigateToGridFragment(sectionId, sectionTitle, sectionLayout);
            }
        }

        @Override
        public void onContentClicked(
                @NotNull final ContentUiModel contentUiModel,
                @NotNull final Section.Layout sectionLayout) {

            ClickDebouncer.INSTANCE.withDebounce(
                    LifecycleOwnerKt.getLifecycleScope(BaseFragment.this),
                    new CtaContentClicked(BaseFragment.this, contentUiModel, sectionLayout, null));
        }

        @Override
        public void onPromotionLinkClicked(@NotNull final String url) {
            ClickDebouncer.INSTANCE.withDebounce(
                    LifecycleOwnerKt.getLifecycleScope(BaseFragment.this),
                    new CtaPromotionLinkClicked(BaseFragment.this, url, null));
        }

        // Unlike impressions, a click on a screen without PromotionReferrer is ignored without a
        // warning.
        @Override
        public void onPromotionClicked(final int id) {
            ReferrerScreen screen = getPromotionReferrer();
            PromotionReferrer promotionProvider = screen instanceof PromotionReferrer ? (PromotionReferrer) screen : null;
            if (promotionProvider != null) {
                promotionProvider.logPromo(id, PromotionActionType.CLICK);
            }
        }
    };

    //endregion
}
