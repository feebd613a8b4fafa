/*
 * Base for content detail screens. Subclasses supply the binding inflater, the recommendations
 * list and label, and a VideoDetailsViewModel, and this class wires them together. onViewCreated
 * sets up a horizontal recommendations list and observes four view model streams: content goes to
 * the embedded ContentActionFragment, contents fills the list, messageEvent decides how playback
 * starts, and playEpisodeEvent launches an episode. Each playback path shown here ends in
 * launchPlayer, which builds the PlayerActivity intent. Most paths go through playContent$default,
 * which takes the id from the current video details. checkAccessAndPlay and updateWatchedSeconds
 * launch coroutine jobs in the view model's scope.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import kotlinx.coroutines.BuildersKt;
import event.Event;
import app.function.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import ld.Unit;
import app.livedata.DimensionUtils;
import app.viewmodel.coroutines.PlayEpisodeAccessCheckJob;
import app.viewmodel.coroutines.PlayOnClickAccessCheckJob;
import app.viewmodel.coroutines.VideoDetailsViewModel;
import app.ui.lists.ContentSectionAdapter;

import java.util.List;
import java.util.Objects;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ContentWatchSeconds;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.common.model.WatchedSeconds;
import lv.lmt.straume.common.model.WatchedSecondsKt;
import lv.lmt.straume.mobile.activity.PlayerActivity;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;

/**
 * Base content details fragment
 *
 * @param <VB> View binding generic
 */
public abstract class BaseContentDetailsFragment<VB extends ViewDataBinding> extends BindingRecyclerFragment<VB> {

    /**
     * Created with the fragment and fed each non-null content value from the view model.
     */
    public final ContentActionFragment contentActionFragment = new ContentActionFragment();
    /**
     * Built in the constructor with a click handler that navigates to the tapped item;
     * onViewCreated attaches it to the recommendations RecyclerView.
     */
    public ContentSectionAdapter recommendationsAdapter;

    public BaseContentDetailsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
        Intrinsics.checkNotNullParameter(bindingInflater, "bindingInflater");
        // Turns a tapped recommendation into a NavigationEvent carrying its id, content type and
        // stream id; the other slots are passed as null.
        final class OpenContentAction extends Lambda implements Function1 {
            OpenContentAction() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                ContentUiModel contentUiModel = (ContentUiModel) it;
                Intrinsics.checkNotNullParameter(contentUiModel, "it");
                BaseContentDetailsFragment.this.getAppStatusViewModel()
                        .navigate(new NavigationEvent(contentUiModel.getId(), contentUiModel.getContentType(), null, null,
                        contentUiModel.getYoutubeStreamId(), null, 44, null));
                return Unit.INSTANCE;
            }
        }
        this.recommendationsAdapter = new ContentSectionAdapter(null, new OpenContentAction(), 1);
    }

    /**
     * Shows a dialog offering to continue watching or to start from the beginning
     *
     * @param contentTitle The title of the content
     * @param seconds The seconds playback left off at
     * @param contentType The type of the content
     */
    public void showContinueWatchingDialog(String contentTitle, int seconds, String contentType) {
        // Builds the continue label by appending the formatted resume position to the localized
        // text.
        String timestamp = WatchedSecondsKt.toTimestamp_qwXYcZM(WatchedSeconds.constructor_impl(seconds));
        String continueWatching = getString(R.string.label_continue_watching) + " " + timestamp;
        TwoOptionDialogFragment.Companion companion = TwoOptionDialogFragment.INSTANCE;
        String string = getString(R.string.label_watch_from_the_beginning);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.label_watch_from_the_beginning)");
        // Continue keeps the saved progress and launches with the id from the current video
        // details.
        final class ContinueWatchingAction extends Lambda implements Function0 {
            ContinueWatchingAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                BaseContentDetailsFragment.playContent$default(BaseContentDetailsFragment.this, contentType, null, 2, null);
                return Unit.INSTANCE;
            }
        }
        // Resets the view model's progress first, then launches with the same id as the continue
        // option.
        final class WatchFromBeginningAction extends Lambda implements Function0 {
            WatchFromBeginningAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                BaseContentDetailsFragment.this.getViewModel().resetVideoProgress();
                BaseContentDetailsFragment.playContent$default(BaseContentDetailsFragment.this, contentType, null, 2, null);
                return Unit.INSTANCE;
            }
        }
        // The dialog is shown through the child fragment manager, which ties it to this fragment
        // rather than to the activity.
        TwoOptionDialogFragment.Companion.newInstance(companion, contentTitle, "", continueWatching, string, new ContinueWatchingAction(), new WatchFromBeginningAction(), 0, 0, 192).show(getChildFragmentManager(), null);
    }

    /**
     * Must return a view that exists once super.onViewCreated returns, because onViewCreated
     * configures it right away.
     */
    public abstract RecyclerView getRecommendationsRecyclerView();

    /**
     * Shown only while the recommendations list is non-empty.
     */
    public abstract LinearLayout getRecommendationsLabelView();

    /**
     * Called on every access here, so observers and launched jobs attach to whatever instance it
     * returns at that moment.
     */
    public abstract VideoDetailsViewModel getViewModel();

    /**
     * Starts the view model's play-on-click job for the given content type
     *
     * @param contentType The type of the content
     */
    public void checkAccessAndPlay(String contentType) {
        VideoDetailsViewModel viewModel = getViewModel();
        // Fails fast with a NullPointerException before launching if a subclass returns null.
        Objects.requireNonNull(viewModel);
        // The job runs in the view model's scope on its default context, not tied to this fragment's
        // view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayOnClickAccessCheckJob(viewModel, contentType));
    }

    /**
     * Marks the view model as loading and starts the episode job for the given value
     *
     * @param seconds The value passed to the episode job
     */
    public final void updateWatchedSeconds(int seconds) {
        VideoDetailsViewModel viewModel = getViewModel();
        // Loading is set to true before the job is launched; nothing here sets it back.
        viewModel.loadingState.setValue(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayEpisodeAccessCheckJob(viewModel, seconds));
    }

    /**
     * Launches the player for a contentType and a contentId
     *
     * @param contentType The type of the content
     * @param contentId The content id
     */
    public final void launchPlayer(String contentType, Integer contentId) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intent putExtra = new Intent(getContext(), PlayerActivity.class).putExtra("content_type", contentType).putExtra("content_id", contentId);
        Bundle arguments = getArguments();
        Integer num = null;
        // Treats -1 as an absent playlist. No arguments gives null, a missing key or a stored -1
        // becomes null, and any other value passes through. Example: playlistId 7 puts 7 in
        // playlist_id, while a missing key puts null.
        Integer valueOf = arguments == null ? null : arguments.getInt("playlistId", -1);
        Intent putExtra2 = putExtra.putExtra("playlist_id", (valueOf == null || valueOf.intValue() != -1) ? valueOf : num);
        Intrinsics.checkNotNullExpressionValue(putExtra2, "Intent(context, PlayerAc…_PLAYLIST_ID, playlistId)");
        requireActivity().startActivity(putExtra2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getRecommendationsRecyclerView();
        // Orientation 0 is horizontal, and the items are not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        recyclerView.setAdapter(recommendationsAdapter);
        // Null content is ignored, so the embedded fragment keeps its last content.
        getViewModel().content.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    contentActionFragment.setContent((Content) t);
                }
            }
        });
        getViewModel().contents.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object t) {
                if (t != null) {
                    List list = (List) t;
                    recommendationsAdapter.submitList(list);
                    // The label is visible only when the list has items; a null list changes
                    // nothing.
                    DimensionUtils.setVisible(getRecommendationsLabelView(), list.isEmpty() ^ true);
                }
            }
        });
        getViewModel().messageEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                Event event = (Event) t;
                if (event != null) {
                    // Acts only on content that getContentIfNotHandled still returns; the payload
                    // is the content type string.
                    Object contentIfNotHandled = event.getContentIfNotHandled();
                    if (contentIfNotHandled != null) {
                        String contentType = (String) contentIfNotHandled;
                        BaseContentDetailsFragment<VB> fragment = BaseContentDetailsFragment.this;
                        Intrinsics.checkNotNullParameter(contentType, "contentType");
                        VideoDetailsUiModel model = fragment.getViewModel().videoDetails.getValue();
                        ContentWatchSeconds contentProgress;
                        Unit result;
                        // Chooses how playback starts. If progress is at or past the total (for
                        // example 3600 of 3600 seconds), progress is reset and playback starts
                        // over. If an earlier point was reached on a watched item, the continue
                        // dialog is shown. Otherwise playback starts directly.
                        if (model != null && (contentProgress = model.getContentProgress()) != null) {
                            if (contentProgress.getSeconds() >= contentProgress.getTotalSeconds()) {
                                fragment.getViewModel().resetVideoProgress();
                                BaseContentDetailsFragment.playContent$default(fragment, contentType, null, 2, null);
                            } else if (model.isWatched()) {
                                String title = model.getTitle();
                                // A null title becomes empty, and the progress seconds are cast to
                                // int for the dialog.
                                fragment.showContinueWatchingDialog(title == null ? "" : title, (int) contentProgress.getSeconds(), contentType);
                            } else {
                                BaseContentDetailsFragment.playContent$default(fragment, contentType, null, 2, null);
                            }
                            result = Unit.INSTANCE;
                        } else {
                            // If there are no details or no progress yet, result stays null and
                            // playback starts directly below.
                            result = null;
                        }
                        if (result == null) {
                            BaseContentDetailsFragment.playContent$default(fragment, contentType, null, 2, null);
                        }
                    }
                }
            }
        });
        getViewModel().playEpisodeEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                Event event = (Event) t;
                if (event != null) {
                    Object contentIfNotHandled = event.getContentIfNotHandled();
                    if (contentIfNotHandled != null) {
                        int intValue = ((Number) contentIfNotHandled).intValue();
                        // The payload is the episode id, and the type is fixed to Episode.
                        BaseContentDetailsFragment.this.launchPlayer("Episode", intValue);
                    }
                }
            }
        });
    }

    /**
     * When bit 2 of the mask is set, contentId is ignored and the id comes from the current
     * videoDetails; that leaves it null if no details are loaded. Otherwise contentId is used as
     * passed. Every call in this class passes 2.
     */
    public static void playContent$default(BaseContentDetailsFragment fragment, String contentType, Integer contentId, int i, Object obj) {
        Integer id = (i & 2) != 0 ? null : contentId;
        if ((i & 2) != 0) {
            VideoDetailsUiModel value = fragment.getViewModel().videoDetails.getValue();
            if (value != null) {
                id = value.getId();
            }
        }
        fragment.launchPlayer(contentType, id);
    }

    /**
     * Returns a callback that drives the given MotionLayout when the description is expanded.
     */
    public final ExpandableTextView.ContentDescriptionCallback createExpandCallback(MotionLayout layout) {
        return new ExpandAnimationCallback(layout);
    }

    public static final class ExpandAnimationCallback implements ExpandableTextView.ContentDescriptionCallback {
        public final MotionLayout motionLayout;

        public ExpandAnimationCallback(MotionLayout motionLayout) {
            this.motionLayout = motionLayout;
        }

        @Override
        public void run() {
            // Uses MotionLayout.touchAnimateTo, which animates as if a touch had just been
            // released, here toward progress 0 with velocity 3.
            this.motionLayout.touchAnimateTo(5, 0.0f, 3.0f);
        }
    }

    /** Same as playContent$default. */
    public static void play(BaseContentDetailsFragment fragment, String contentType, Integer contentId, int i, Object obj) {
        playContent$default(fragment, contentType, contentId, i, obj);
    }
}
