/*
 * Shows the subscription details for one TV pack. onViewCreated sets a back-navigating toolbar and
 * reads pack_code from the arguments. It launches PostPackCodeContinuation in the view model's
 * scope on the view model's dispatcher. It then observes the view model: tvPack fills the binding,
 * the price text, an info line ending in a white client-centre number, and the tap handler.
 * isLoading hides the scroll view while loading is true. The view model is created lazily in this
 * fragment's own ViewModelStore.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.viewmodel.coroutines.PostPackCodeContinuation;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;
import app.databinding.TvPackDetailBinding;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.uimodel.TvPackUiModel;
import lv.lmt.straume.mobile.viewmodel.PackSubscriptionViewModel;

import app.ui.BaseFragment;

public final class PackSubscriptionFragment extends BaseFragment<TvPackDetailBinding> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created on the first getValue with the default factory, scoped to this fragment's
     * ViewModelStore through the provider and store-owner pair.
     */
    public final Lazy viewModelDelegate;

    public PackSubscriptionFragment() {
        super(PackSubscriptionInflater.INSTANCE);
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PackSubscriptionViewModel.class), new PackSubscriptionViewModelStoreOwner(new PackSubscriptionFragmentProvider(this)), null);
    }

    @Override
    @androidx.annotation.NonNull
    public PackSubscriptionViewModel getPromotionReferrer() {
        return (PackSubscriptionViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TvPackDetailBinding packBinding = getBinding();
        String string = getResources().getString(R.string.title_subscribe);
        Integer backIcon = R.drawable.ic_short_arrow_left;
        final class BackAction extends Lambda implements Function0 {
            public BackAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // getActivity is null once the fragment is detached. The back press is then
                // skipped, but the lambda still returns Unit.
                ComponentActivity activity = PackSubscriptionFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }
        packBinding.setToolbar(new ToolbarUiModel(string, null, backIcon, new BackAction(), null, null, null, 0, null, 498, null));
        PackSubscriptionViewModel promotionReferrer = getPromotionReferrer();
        Bundle arguments = getArguments();
        // A missing Bundle and a missing pack_code both fall back to an empty string, so the post
        // is still launched.
        String string2 = arguments != null ? arguments.getString("pack_code") : null;
        if (string2 == null) {
            string2 = "";
        }
        Objects.requireNonNull(promotionReferrer);
        // Runs on every onViewCreated, so recreating the view posts the pack code again. The job
        // lives in viewModelScope and outlives the view until the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(promotionReferrer), promotionReferrer.dispatcher, CoroutineStart.DEFAULT, new PostPackCodeContinuation(promotionReferrer, string2, null));
        getPromotionReferrer().getTvPack().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                // Null emissions are skipped, leaving the previous content in place.
                if (obj != null) {
                    TvPackUiModel tvPackUiModel = (TvPackUiModel) obj;
                    TvPackDetailBinding tvPackBinding = PackSubscriptionFragment.this.getBinding();
                    tvPackBinding.setTvPack(tvPackUiModel);
                    // Bound values are flushed before the description and title texts are set by
                    // hand below.
                    tvPackBinding.executePendingBindings();
                    // The price is formatted into the per-month string resource, and the
                    // description view shows that text.
                    tvPackBinding.descriptionView.setText(PackSubscriptionFragment.this.getString(R.string.price_eur_per_month, tvPackUiModel.getPrice()));
                    SpannableStringBuilder builder = new SpannableStringBuilder(PackSubscriptionFragment.this.getString(R.string.label_pack_subscribe_info)).append(" ");
                    int color = PackSubscriptionFragment.this.requireContext().getColor(android.R.color.white);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                    // The span start is taken after the label and its trailing space. For example,
                    // a 10-character label gives a start of 11, and the span ends at the new
                    // length, so only the appended number turns white.
                    int length = builder.length();
                    builder.append(tvPackUiModel.getClientCenterNumber());
                    builder.setSpan(foregroundColorSpan, length, builder.length(), 17);
                    tvPackBinding.titleView.setText(builder);
                    // Each emission installs a fresh listener that replaces the previous one.
                    tvPackBinding.contentFrame.setOnClickListener(new PackSubscriptionClickListener(PackSubscriptionFragment.this));
                }
            }
        });

        getPromotionReferrer().isLoading.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                if (obj != null) {
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    NestedScrollView nestedScrollView = PackSubscriptionFragment.this.getBinding().scrollView;
                    // true hides the scroll view and false shows it. A null value leaves it
                    // unchanged.
                    DimensionUtils.setVisible(nestedScrollView, !booleanValue);
                }
            }
        });
    }
}
