/*
 * Shows a series details screen whose layout comes from InflateBindingFunction, whose
 * SeriesDetailsViewModel is shared across the series_details_graph entry, and whose arguments come
 * from NavArgsLazy. onViewCreated wires listeners, two adapters and LiveData observers and
 * restores the description's expand state, and onResume asks the ViewModel to load content for the
 * args. onStop and onDestroyView write MotionLayout progress and expand state back into the
 * ViewModel, which outlives the view. Clicks in either list reach updateWatchedSeconds, and
 * showContinueWatchingDialog builds the labels for a two-option dialog.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.lists.ContentWithDescriptionAdapter;
import app.ui.lists.HorizontalContentAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import ld.Unit;

import kotlinx.coroutines.BuildersKt;

import app.databinding.VideoDetailsBinding;

import androidx.lifecycle.ViewModelKt;

import format.ClampUtils;

import app.function.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Objects;

import layout.PostLayoutAction;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.model.WatchedSeconds;
import lv.lmt.straume.common.model.WatchedSecondsKt;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel;

import app.ui.BaseContentDetailsFragment;
import app.ui.DetailsClickListener;
import app.ui.PromotionObserver2;
import app.ui.SeasonListToggleObserver;
import app.ui.SeasonObserver;
import app.ui.SeriesActionObserver;
import app.ui.SeriesDetailsArgs;
import app.ui.SeriesDetailsObserver;
import app.ui.SeriesDetailsObserver2;
import app.ui.SeriesDetailsObserver3;
import app.ui.SeriesEpisodesObserver;
import app.ui.TextAppender;
import app.ui.TwoOptionDialogFragment;

import app.util.AppUtils;

import app.viewmodel.coroutines.SeriesPlayAccessCheck;
import app.viewmodel.coroutines.VideoDetailsViewModel;

public final class SeriesDetailsFragment extends BaseContentDetailsFragment<VideoDetailsBinding> implements ContentWithDescriptionAdapter.ContentClickListener {
    /**
     * Vertical list adapter for seasonsRecycler; this fragment is its click listener, so its item
     * clicks arrive at onContentClick.
     */
    public final ContentWithDescriptionAdapter listAdapter;
    /**
     * Horizontal adapter for seasonEpisodeCardsRecycler; its clicks reach updateWatchedSeconds
     * through FeaturedItemClickLambda, the same path as onContentClick.
     */
    public HorizontalContentAdapter featuredAdapter;
    /**
     * Parses SeriesDetailsArgs from the bundle that ArgumentsProvider returns, only when getArgs
     * first reads it.
     */
    public final NavArgsLazy navArgs;
    /**
     * Resolved on the first getValue, which needs the fragment attached and series_details_graph
     * on the NavController back stack.
     */
    public final Lazy viewModel;

    @Override
    public void onContentClick(final ContentUiModel item) {
        updateWatchedSeconds(item.getId());
    }

    /**
     * Only Lazy wrappers and adapters are built here, because no activity or NavController exists
     * yet. A single lazyNavGraph instance feeds both the store provider and the factory provider,
     * so the back stack entry is looked up once and both use the same entry.
     */
    public SeriesDetailsFragment() {
        super(InflateBindingFunction.INSTANCE);
        Lazy lazyNavGraph = AppUtils.createLazy(new NavGraphProvider(this, R.id.series_details_graph));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SeriesDetailsViewModel.class), new BackStackEntryProvider(lazyNavGraph, null), new ViewModelOwnerProvider(this, lazyNavGraph, null));
        this.navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SeriesDetailsArgs.class), new ArgumentsProvider(this));
        this.featuredAdapter = new HorizontalContentAdapter(null, new FeaturedItemClickLambda(), 1);
        this.listAdapter = new ContentWithDescriptionAdapter(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = ((VideoDetailsBinding) getBinding()).episodesRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.pageContentRv");
        return recyclerView;
    }

    @Override
    public LinearLayout getRecommendationsLabelView() {
        LinearLayout linearLayout = ((VideoDetailsBinding) getBinding()).contentContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.recommendationsLabelLl");
        return linearLayout;
    }

    @Override
    public RecyclerView getRecommendationsRecyclerView() {
        RecyclerView recyclerView = ((VideoDetailsBinding) getBinding()).recommendationsRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recommendationsRv");
        return recyclerView;
    }

    @Override
    public SeriesDetailsViewModel getPromotionReferrer() {
        return (SeriesDetailsViewModel) this.viewModel.getValue();
    }

    @Override
    public SeriesDetailsViewModel getViewModel() {
        return getPromotionReferrer();
    }

    /**
     * An inner class so it can reach SeriesDetailsFragment.this; returning Unit.INSTANCE satisfies
     * Function1.
     */
    final class FeaturedItemClickLambda extends Lambda implements Function1 {
        FeaturedItemClickLambda() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            ContentUiModel it = (ContentUiModel) o;
            Intrinsics.checkNotNullParameter(it, "it");
            SeriesDetailsFragment.this.updateWatchedSeconds(it.getId());
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        VideoDetailsBinding binding = (VideoDetailsBinding) getBinding();
        // One listener class serves all four views; the int 0 to 3 is what tells the four
        // instances apart.
        binding.toolbarBinding.backIcon.setOnClickListener(new DetailsClickListener(this, 0));
        binding.trailerText.setOnClickListener(new DetailsClickListener(this, 1));
        binding.selectSeasonButtonLayout.setOnClickListener(new DetailsClickListener(this, 2));
        binding.listTypeToggleImage.setOnClickListener(new DetailsClickListener(this, 3));
        RecyclerView seasonEpisodeCardsRecycler = binding.seasonEpisodeCardsRecycler;
        seasonEpisodeCardsRecycler.getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false, so the
        // episode cards run left to right.
        seasonEpisodeCardsRecycler.setLayoutManager(new LinearLayoutManager(seasonEpisodeCardsRecycler.getContext(), 0, false));
        seasonEpisodeCardsRecycler.setAdapter(this.featuredAdapter);
        RecyclerView seasonsRecycler = binding.seasonsRecycler;
        seasonsRecycler.getContext();
        // Orientation 1 is VERTICAL, for the seasons list.
        seasonsRecycler.setLayoutManager(new LinearLayoutManager(seasonsRecycler.getContext(), 1, false));
        seasonsRecycler.setAdapter(this.listAdapter);
        ExpandableTextView.State state2 = getPromotionReferrer().getExpandState();
        // Only a non-null, expanded saved state is applied; a collapsed or missing one leaves the
        // view at its default.
        if (state2 != null && state2.expanded) {
            ExpandableTextView expandableTextView = binding.expandableDescription;
            expandableTextView.setState(state2);
        }
        ExpandableTextView expandableTextView2 = binding.expandableDescription;
        MotionLayout motionLayout = binding.motionLayout;
        Intrinsics.checkNotNullExpressionValue(motionLayout, "mainMotionLayout");
        expandableTextView2.setContentDescriptionCallback(createExpandCallback(motionLayout));
        // Queued on the view's message queue, so PostLayoutAction runs after this method returns
        // and the view is attached.
        view.post(new PostLayoutAction(binding, this));
        FragmentManager childFragmentManager = getChildFragmentManager();
        // replace swaps out whatever sits in the container, so a recreated view gets one
        // contentActionFragment rather than a stacked copy; commit applies the change
        // asynchronously.
        FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
        int resId = R.id.content_action_fragment_container;
        backStackRecord.replace(resId, this.contentActionFragment);
        backStackRecord.commit();
        // Each observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed and registered again on the next onViewCreated, and it never touches a
        // destroyed binding.
        getPromotionReferrer().getPromotion().observe(getViewLifecycleOwner(), new PromotionObserver2<>(this));
        getPromotionReferrer().isLoading().observe(getViewLifecycleOwner(), new SeriesDetailsObserver2<>(this));
        getPromotionReferrer().videoDetails.observe(getViewLifecycleOwner(), new SeriesDetailsObserver3<>(this));
        getPromotionReferrer().getWatchedState().observe(getViewLifecycleOwner(), new SeasonListToggleObserver<>(this));
        getPromotionReferrer().getSeasonState().observe(getViewLifecycleOwner(), new SeasonObserver<>(this));
        getPromotionReferrer().getSections().observe(getViewLifecycleOwner(), new SeriesEpisodesObserver<>(this));
        // This observer watches the app-status timestamp, not the series ViewModel.
        getAppStatusViewModel().timestamp.observe(getViewLifecycleOwner(), new SeriesDetailsObserver<>(this));
        getPromotionReferrer().getErrorMessageLiveData().observe(getViewLifecycleOwner(), new SeriesActionObserver<>(this));
    }

    public final SeriesDetailsArgs getArgs() {
        // Throws IllegalStateException from ArgumentsProvider when the fragment has a null bundle.
        return (SeriesDetailsArgs) this.navArgs.getValue();
    }

    @Override
    public void checkAccessAndPlay(String contentType) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        SeriesDetailsViewModel promotionReferrer = getPromotionReferrer();
        Objects.requireNonNull(promotionReferrer);
        promotionReferrer.checkPlayAccess(contentType);
    }

    @Override
    public void showContinueWatchingDialog(String contentTitle, int watchedSeconds, final String contentType) {
        String str;
        String str2;
        // Read once; if the details are still null, both labels lose their S and E parts.
        VideoDetailsUiModel videoDetails = getPromotionReferrer().videoDetails.getValue();
        StringBuilder sb = new StringBuilder();
        TextAppender.appendResource(this, R.string.label_continue, sb, ' ');
        Integer seasonNr;
        String seasonText;
        String seasonFormatted;
        String seasonLabel;
        // A missing videoDetails, season number or formatted value makes the label empty.
        // StringBuilder then appends nothing for it.
        if (videoDetails == null || (seasonNr = videoDetails.getSeasonNr()) == null || (seasonText = seasonNr.toString()) == null || (seasonFormatted = ClampUtils.formatNumber(seasonText)) == null) {
            seasonLabel = "";
        } else {
            seasonLabel = "S" + seasonFormatted;
        }
        StringBuilder stringBuilderAppend = sb.append(seasonLabel);
        Integer episodeNr;
        String episodeText;
        String episodeFormatted;
        // The episode is checked separately, so a season without an episode yields only the S
        // part.
        if (videoDetails == null || (episodeNr = videoDetails.getEpisodeNr()) == null || (episodeText = episodeNr.toString()) == null || (episodeFormatted = ClampUtils.formatNumber(episodeText)) == null) {
            str = "";
        } else {
            str = "E" + episodeFormatted;
        }
        // watchedSeconds is wrapped as a WatchedSeconds value before formatting, and only this
        // label carries the timestamp.
        StringBuilder stringBuilderAppend2 = stringBuilderAppend.append(str).append(" (").append(WatchedSecondsKt.toTimestamp_qwXYcZM(WatchedSeconds.constructor_impl(watchedSeconds))).append(')');
        String clearOptionDescription = stringBuilderAppend2.toString();
        StringBuilder sb2 = new StringBuilder();
        TextAppender.appendResource(this, R.string.label_watch_from_the_beginning, sb2, ' ');
        Integer seasonNr2;
        String seasonText2;
        String seasonFormatted2;
        String seasonLabel2;
        // The same season and episode chains as above, rebuilt for the second label.
        if (videoDetails == null || (seasonNr2 = videoDetails.getSeasonNr()) == null || (seasonText2 = seasonNr2.toString()) == null || (seasonFormatted2 = ClampUtils.formatNumber(seasonText2)) == null) {
            seasonLabel2 = "";
        } else {
            seasonLabel2 = "S" + seasonFormatted2;
        }
        StringBuilder stringBuilderAppend3 = sb2.append(seasonLabel2);
        Integer episodeNr2;
        String episodeText2;
        String episodeFormatted2;
        if (videoDetails == null || (episodeNr2 = videoDetails.getEpisodeNr()) == null || (episodeText2 = episodeNr2.toString()) == null || (episodeFormatted2 = ClampUtils.formatNumber(episodeText2)) == null) {
            str2 = "";
        } else {
            str2 = "E" + episodeFormatted2;
        }
        String watchFromStartDescription = stringBuilderAppend3.append(str2).toString();
        // These local classes capture the final contentType and the fragment for the dialog
        // callbacks.
        final class ContinueWatchingAction extends Lambda implements Function0 {
            ContinueWatchingAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Option one plays the content as contentType directly.
                BaseContentDetailsFragment.play(SeriesDetailsFragment.this, contentType, null, 2, null);
                return Unit.INSTANCE;
            }
        }
        final class WatchFromStartAction extends Lambda implements Function0 {
            WatchFromStartAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Option two refreshes the ViewModel's content data first, then plays the same
                // content as contentType.
                SeriesDetailsFragment.this.getPromotionReferrer().resetVideoProgress();
                BaseContentDetailsFragment.play(SeriesDetailsFragment.this, contentType, null, 2, null);
                return Unit.INSTANCE;
            }
        }
        ContinueWatchingAction onOptionOne = new ContinueWatchingAction();
        WatchFromStartAction onOptionTwo = new WatchFromStartAction();
        TwoOptionDialogFragment.Companion companion = TwoOptionDialogFragment.INSTANCE;
        // The first action plays the content; the second calls resetVideoProgress and then plays.
        // The dialog is shown on the child FragmentManager with no tag.
        TwoOptionDialogFragment.Companion.newInstance(companion, contentTitle, "", clearOptionDescription, watchFromStartDescription, onOptionOne, onOptionTwo, 0, 0, 192).show(getChildFragmentManager(), null);
    }

    @Override
    public void onDestroyView() {
        SeriesDetailsViewModel promotionReferrer = getPromotionReferrer();
        ExpandableTextView expandableTextView = ((VideoDetailsBinding) getBinding()).expandableDescription;
        // The state is read before super.onDestroyView() so the binding is still accessible. It is kept in the
        // ViewModel so onViewCreated can restore it.
        promotionReferrer.setExpandState(expandableTextView.getState());
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // Calls super first; the binding still exists in onStop, which precedes onDestroyView, so
        // the MotionLayout progress can be saved to the ViewModel.
        super.onStop();
        getPromotionReferrer().setScrollFraction(((VideoDetailsBinding) getBinding()).motionLayout.getProgress());
    }

    public static final int INITIAL_POSITION = 0;

    @Override
    public void onResume() {
        super.onResume();
        // A contentId of -1 or a contentType of "-1" skips loading; any other pair reloads content
        // on every resume, including returns from other screens.
        if (getArgs().contentId == -1 || Intrinsics.areEqual(getArgs().contentType, "-1")) {
            return;
        }
        getPromotionReferrer().loadContent(getArgs().contentId, getArgs().contentType, requireContext());
    }

    /**
     * Widened to VideoDetailsViewModel, a supertype of SeriesDetailsViewModel, for callers that
     * need only that type.
     */
    public final VideoDetailsViewModel getViewModelCompat() {
        return getViewModel();
    }
}
