/*
 * Abstract binding for the live stream details screen. It holds the screen's views as final
 * fields, including the included toolbar's binding, plus nullable LiveStreamUiModel and
 * ToolbarUiModel fields that a concrete subclass fills through setLiveStream and setToolbarModel.
 * inflate builds an instance from R.layout.fragment_livestream_details. setToolbar and
 * getMultiplexMainContainerLl expose the toolbar setter and the actions container under other
 * names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;

import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.view.CountdownView;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.ProgressView;
import lv.lmt.straume.mobile.view.PromotionView;

public abstract class LiveStreamBinding extends ViewDataBinding {

    public final static int sDefaultPosition = 0;
    @Nullable
    public LiveStreamUiModel liveStream;
    @Nullable
    public ToolbarUiModel toolbarModel;

    @SuppressWarnings("WeakerAccess")
    public LiveStreamBinding(
            @Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull TextView titleView, @NonNull NestedScrollView contentScrollView,
            @NonNull FrameLayout dateLabelContainer, @NonNull Barrier endTimeBarrier,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull CountdownView countdownView,
            @NonNull ExpandableTextView descriptionView, @NonNull LinearLayout infoContainer,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView liveLabelView,
            @NonNull LinearLayout tagsContainer, @NonNull LinearLayout actionsContainer,
            @NonNull LinearLayout footerContainer, @Nullable ProgressView progressView,
            @NonNull PromotionView promotionView, @NonNull RecyclerView channelsRecycler,
            @NonNull TextView startTimeView, @NonNull TextView endTimeView,
            @NonNull TextView durationView, @NonNull AppBarToolbarBinding toolbarBinding) {
        // Every stored view is assigned once here and, being final, is never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.contentScrollView = contentScrollView;
        this.coordinatorLayout = coordinatorLayout;
        this.countdownView = countdownView;
        this.descriptionView = descriptionView;
        this.infoContainer = infoContainer;
        this.rootLayout = rootLayout;
        this.liveLabelView = liveLabelView;
        this.tagsContainer = tagsContainer;
        this.actionsContainer = actionsContainer;
        this.footerContainer = footerContainer;
        this.progressView = progressView;
        this.promotionView = promotionView;
        this.channelsRecycler = channelsRecycler;
        this.startTimeView = startTimeView;
        this.endTimeView = endTimeView;
        this.durationView = durationView;
        // The included toolbar's own binding, reachable from this one as a field.
        this.toolbarBinding = toolbarBinding;
    }

    @NonNull
    public final TextView titleView;
    @NonNull
    public final NestedScrollView contentScrollView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CountdownView countdownView;
    @NonNull
    public final ExpandableTextView descriptionView;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView liveLabelView;
    @NonNull
    public final LinearLayout tagsContainer;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final LinearLayout footerContainer;
    /**
     * The only view field declared nullable, matching its constructor parameter, so code must
     * check it for null before use.
     */
    @Nullable
    public final ProgressView progressView;
    @NonNull
    public final PromotionView promotionView;
    @NonNull
    public final RecyclerView channelsRecycler;
    @NonNull
    public final TextView startTimeView;
    @NonNull
    public final TextView endTimeView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final AppBarToolbarBinding toolbarBinding;

    /**
     * Implemented by a concrete subclass. setToolbar delegates here, and null is allowed.
     */
    public abstract void setToolbarModel(@Nullable ToolbarUiModel toolbarModel);

    /**
     * Implemented by a concrete subclass, which receives the model to bind; null is allowed.
     */
    public abstract void setLiveStream(@Nullable LiveStreamUiModel liveStream);

    @NonNull
    public static LiveStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates the layout and returns its binding, and the null last
        // argument supplies no DataBindingComponent. With attachToRoot false, root only provides
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_livestream_details, root, attachToRoot, null);
    }

    public void setToolbar(@Nullable ToolbarUiModel toolbar) {
        // Forwards unchanged, so both names set the same model.
        setToolbarModel(toolbar);
    }

    /** The layout's multiplex_main_container_ll, held as actionsContainer. */
    @NonNull
    public LinearLayout getMultiplexMainContainerLl() {
        // Returns the same container object, so changes made through either name affect one view.
        return actionsContainer;
    }
}
