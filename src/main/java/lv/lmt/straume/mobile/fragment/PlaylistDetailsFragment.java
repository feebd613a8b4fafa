/*
 * Shows one playlist: its tracks in a vertical list, related content in a horizontal list, a child
 * ContentActionFragment and an expandable description. onViewCreated wires the views and adapters,
 * restores UI state kept in the view model, registers LiveData observers and starts loading the
 * playlist whose id comes from the navigation arguments. onStop and onDestroyView write the motion
 * layout progress and the description state back to the view model, so both outlive the view. Taps
 * on related content go through contentClickHandler, which asks the app status view model to
 * navigate.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import ld.Unit;
import kotlinx.coroutines.BuildersKt;
import app.databinding.PlaylistDetailsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelKt;
import app.transport.ScrollRestoreAction;
import app.ui.PlaylistDetailsObserver2;
import app.ui.BaseFragment;
import app.ui.ContentActionFragment;
import app.ui.PlaylistContentObserver;
import app.ui.PlaylistDetailsClickListener;
import app.ui.PlaylistDetailsFragmentArgs;
import app.ui.PlaylistDetailsObserver;
import app.ui.PlaylistObserver;
import app.ui.PlaylistPlayObserver;
import app.ui.PromotionObserver;
import app.ui.lists.ContentWithDescriptionAdapter;
import app.ui.lists.HorizontalContentAdapter;
import app.viewmodel.coroutines.LoadPlaylistContentContinuation;

import java.util.Objects;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.common.viewmodel.AppStatusViewModel;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel;

public final class PlaylistDetailsFragment extends BaseFragment<PlaylistDetailsBinding> implements ContentWithDescriptionAdapter.ContentClickListener {
    public final ContentWithDescriptionAdapter playlistAdapter;
    public final NavArgsLazy navArgs;
    
    public final Lazy viewModelLazy;
    public final Function1<ContentUiModel, Unit> contentClickHandler;
    public final HorizontalContentAdapter contentAdapter;
    public final ContentActionFragment contentActionFragment;
    
    public static final int DEFAULT_STATE = 0;

    @Override
    public PlaylistDetailsViewModel getPromotionReferrer() {
        return (PlaylistDetailsViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        // Read before super.onDestroyView so the description state is captured before the base
        // teardown runs.
        getPromotionReferrer().descriptionExpansion = getBinding().descriptionView.getState();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The motion layout progress is kept in the view model, which outlives this view, so the
        // value is still there when the view is rebuilt.
        getPromotionReferrer().scrollOffset = getBinding().motionLayout.getProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PlaylistDetailsBinding binding = getBinding();
        // Here the binding's lifecycle owner is the fragment itself, not the view lifecycle.
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        binding.includedHeader.backIcon.setOnClickListener(new PlaylistDetailsClickListener(this, 0));
        binding.updatedView.setOnClickListener(new PlaylistDetailsClickListener(this, 1));
        RecyclerView tracksList = binding.tracksList;
        // Orientation 1 is vertical, with items in normal order.
        tracksList.setLayoutManager(new LinearLayoutManager(tracksList.getContext(), 1, false));
        tracksList.setAdapter(playlistAdapter);

        // The same ContentActionFragment instance, made once in the constructor, is placed into
        // the container each time the view is created, and the commit runs asynchronously.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_action_fragment_container, contentActionFragment);
        transaction.commit();
        binding.relatedList.setAdapter(contentAdapter);
        RecyclerView relatedList = binding.relatedList;
        // Orientation 0 lays the related items out horizontally.
        relatedList.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        ExpandableTextView.State descriptionState = getPromotionReferrer().descriptionExpansion;
        // Only an expanded saved state is pushed back to the view; a missing or collapsed one
        // leaves the view's default.
        if (descriptionState != null && descriptionState.expanded) {
            binding.descriptionView.setState(descriptionState);
        }

        // Deferred with view.post so ScrollRestoreAction runs after onViewCreated returns instead
        // of inline.
        view.post(new ScrollRestoreAction(binding, this));
        // All observers use the view lifecycle owner, so they detach when the view is destroyed
        // and are registered again on each onViewCreated.
        getPromotionReferrer().playlistDetails
                .observe(this.getViewLifecycleOwner(), new PlaylistDetailsObserver<>(this));
        getPromotionReferrer().relatedContentsView
                .observe(this.getViewLifecycleOwner(), new PlaylistObserver<>(this));
        getPromotionReferrer().getContent()
                .observe(this.getViewLifecycleOwner(), new PlaylistContentObserver<>(this));
        getPromotionReferrer().promotionItemView
                .observe(this.getViewLifecycleOwner(), new PromotionObserver<>(this));
        getAppStatusViewModel().timestamp.observe(this.getViewLifecycleOwner(),
                new PlaylistDetailsObserver2<>(this));
        getPromotionReferrer().favoriteEvents.observe(this.getViewLifecycleOwner(),
                new PlaylistPlayObserver<>(this));
        PlaylistDetailsViewModel viewModel = getPromotionReferrer();
        int playlistId = ((PlaylistDetailsFragmentArgs) navArgs.getValue()).playlistId;
        Context context = this.requireContext();
        // Fails fast with a NullPointerException if the view model is null, before it is used to
        // start loading.
        Objects.requireNonNull(viewModel);
        // -1 means no playlist was passed in the arguments
        if (playlistId != -1) {
            // The loading flag is raised before the coroutine starts.
            viewModel.loadingState.setValue(Boolean.TRUE);
            // The load runs in the view model's scope, so it is cancelled with the view model
            // rather than with this view; the Android context is handed to the continuation.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel),
                    viewModel.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new LoadPlaylistContentContinuation(viewModel, playlistId, context)
            );
        }

    }

    @Override
    public void onContentClick(ContentUiModel contentUiModel) {
        contentClickHandler.invoke(contentUiModel);
    }

    /**
     * Order matters: contentClickHandler must be assigned before HorizontalContentAdapter is
     * built, because the adapter receives it and would otherwise get null.
     */
    public PlaylistDetailsFragment() {
        super(PlaylistBindingInflater.INSTANCE);
        contentClickHandler = new ContentSelectListener();
        contentAdapter = new HorizontalContentAdapter(null, contentClickHandler, 1);
        // The arguments are read lazily, from what MovieDetailsArgumentsGetter returns, on the
        // first navArgs.getValue.
        navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PlaylistDetailsFragmentArgs.class),
               new MovieDetailsArgumentsGetter(this));
        Function0 ownerProducer = new MovieDetailsFragmentProvider(this);
        Function0 factoryProducer = null;
        // With a null factory producer, createViewModelLazy falls back to the fragment's default
        // factory; the store comes from the owner that ownerProducer returns.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
               Reflection.getOrCreateKotlinClass(PlaylistDetailsViewModel.class),
               new PlaylistOwnerStoreProvider(ownerProducer), factoryProducer);
        contentActionFragment = new ContentActionFragment();
        playlistAdapter = new ContentWithDescriptionAdapter(this);
    }

    /**
     * Handler for a tap on related content: it builds a NavigationEvent from the tapped item's id,
     * type and stream id, plus the view model's getVideoId value as the playlist id, and
     * dispatches it through AppStatusViewModel.navigate.
     */
    private final class ContentSelectListener extends Lambda implements Function1 {
        ContentSelectListener() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            ContentUiModel model = (ContentUiModel) value;
            Intrinsics.checkNotNullParameter(model, "it");
            AppStatusViewModel appStatusViewModel = getAppStatusViewModel();
            int id = model.getId();
            String type = model.getContentType();
            Integer playlistId = getPromotionReferrer().getVideoId();
            String youtubeStreamId = model.getYoutubeStreamId();
            appStatusViewModel.navigate(new NavigationEvent(id, type,
                    null, null, youtubeStreamId, playlistId, 12, null));
            return Unit.INSTANCE;
        }
    }

}
