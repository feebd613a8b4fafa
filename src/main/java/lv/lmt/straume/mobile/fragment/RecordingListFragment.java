/*
 * Shows the user's recordings in a paged list and keeps it in step with socket events and delete
 * confirmations. The constructor builds the adapter with open, confirm-delete and load-more
 * callbacks, and a lazy RecordingListViewModel scoped to this fragment. onViewCreated wires the
 * toolbar, the RecyclerView and three LiveData observers. onResume registers the lifecycle
 * listener and reloads, and onPause unregisters it. ConfirmDelete stores pendingPosition and
 * pendingDelete, and backStackListener reads them when the confirmation dialog on the parent
 * manager is destroyed.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;

import app.databinding.ContentListBinding;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

import java.util.List;

import app.ui.lists.ContentAdapter;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.EpgRecordDataChanged;
import lv.lmt.straume.common.api.model.WebSocketUiEvent;
import lv.lmt.straume.common.api.model.profile.EpgRecord;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.RecordingListViewModel;

import app.ui.BaseFragment;
import app.ui.ConfirmationDialogFragment;
import ui.DeleteRecordingAction;
import app.ui.RecordingListClickListener;

import app.livedata.DimensionUtils;
import app.livedata.LiveDataKtKt;

import kotlinx.coroutines.BuildersKt;

import app.viewmodel.coroutines.ContentIdMismatchFilter;
import app.viewmodel.coroutines.ListIdentityMapper2;
import app.viewmodel.coroutines.LoadMoreCoroutine;
import app.viewmodel.coroutines.NotPartOfSeriesFilter;

public final class RecordingListFragment extends BaseFragment<ContentListBinding> {
    /**
     * Resolves the RecordingListViewModel lazily from this fragment's own store on the first
     * getPromotionReferrer call.
     */
    public final Lazy viewModelDelegate;
    /**
     * ConfirmDelete clears this before the dialog opens, and backStackListener refreshes the
     * pending row only while it is false.
     */
    public boolean pendingDelete;
    /**
     * Adapter position of the row whose delete was last requested. It is -1 until ConfirmDelete
     * sets it.
     */
    public int pendingPosition;
    /**
     * Watches fragments of the parent manager and is registered only between onResume and onPause.
     */
    public final FragmentManager.FragmentLifecycleCallbacks backStackListener;
    public final ContentAdapter adapter;
    public static final int INITIAL_INDEX = 0;

    @Override
    public void onPusherEvent(WebSocketUiEvent webSocketUiEvent) {
        // Only record-change events that carry a record are handled. Any other socket event is
        // ignored.
        if (!(webSocketUiEvent instanceof EpgRecordDataChanged))
            return;
        EpgRecord epgRecord = ((EpgRecordDataChanged)webSocketUiEvent).getEpgRecord();
        if (epgRecord == null)
            return;
        // A record with no deletion time triggers a reload. A deleted one goes to filterRecords
        // instead, with the filter chosen by content type: EPG_ITEM uses ContentIdMismatchFilter,
        // and any other type uses NotPartOfSeriesFilter.
        if (epgRecord.getDeletedAt() == null) {
            getPromotionReferrer().loadData(false);
        } else {
            RecordingListViewModel promotionReferrer = getPromotionReferrer();
            promotionReferrer.filterRecords(epgRecord.getContentType() == EpgRecord.Type.EPG_ITEM ? new ContentIdMismatchFilter(epgRecord) : new NotPartOfSeriesFilter(epgRecord));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the listener is not added twice across
        // repeated resume cycles.
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentManager.FragmentLifecycleCallbacks listener = backStackListener;

        // Stop listening for fragment lifecycle events
        fragmentManager.unregisterFragmentLifecycleCallbacks(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentManager.FragmentLifecycleCallbacks listener = backStackListener;
        boolean secondary = false;
        // Listen for fragment lifecycle events, not for those of child fragments
        fragmentManager.registerFragmentLifecycleCallbacks(listener, secondary);

       // Reloads the records on every resume, including after coming back from opened content.
       getPromotionReferrer().loadData(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ContentListBinding binding = getBinding();
        String title = getString(R.string.title_records);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_records)");
        // Toolbar back action that forwards to the activity's back handling and does nothing once
        // the fragment is detached.
        final class NavigateBack extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ComponentActivity activity = RecordingListFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public NavigateBack() {
                super(0);
            }
        }
        binding.setToolbarModel(new ToolbarUiModel(title, null, R.drawable.ic_short_arrow_left, new NavigateBack(), null, null, null, 0, null, 498, null));
        // Indexes 0 and 1 let the shared listener tell a title tap from a subtitle tap.
        binding.titleText.setOnClickListener(new RecordingListClickListener(this, INITIAL_INDEX));
        binding.subtitleText.setOnClickListener(new RecordingListClickListener(this, 1));
        RecyclerView recyclerView = binding.contentRv;
        recyclerView.setAdapter(adapter);
        recyclerView.getContext();
        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        // Applies the toolbar model to the views now rather than on the next frame.
        binding.executePendingBindings();
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onViewCreated. A null value is ignored and leaves the
        // previous state on screen.
        getPromotionReferrer().getGroupedRecords().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                if (value != null) {
                    List list = (List)value;
                    adapter.setItems(list);
                }
            }

        });
        getPromotionReferrer().getEmptyState().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                if (value != null) {
                    boolean show = ((Boolean)value).booleanValue();
                    TextView textView = getBinding().emptyPageText;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.emptyPageTv");
                    DimensionUtils.setVisible(textView, show);
                }
            }

        });
        // showPastRecordings feeds the binding's empty-state variable, while getEmptyState above
        // only toggles the empty-page text.
        getPromotionReferrer().getShowPastRecordings().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                if (value != null) {
                    boolean show = ((Boolean)value).booleanValue();
                    getBinding().setEmptyState(show);
                }
            }

        });
    }

    public RecordingListFragment() {
        // Inflater.INSTANCE tells the base class how to create the ContentListBinding.
        super(Inflater.INSTANCE);
        final FragmentProvider ownerProducer = new FragmentProvider(this);
        // The owner producer returns this fragment, so the model lives in this fragment's store.
        // The null last argument leaves the factory to the default.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RecordingListViewModel.class), new ViewModelStoreProducer(ownerProducer), null);
        pendingPosition = -1;
        backStackListener = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                Intrinsics.checkNotNullParameter(fm, "fm");
                Intrinsics.checkNotNullParameter(f, "f");
                RecordingListFragment fragment = RecordingListFragment.this;
                if (!fragment.pendingDelete) {
                    fragment.adapter.refreshItem(fragment.pendingPosition);
                }
            }

        };
        // Opens the tapped item by sending its id, content type and title, with a horizontal
        // layout, to the app status view model.
        final class OpenContent extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                ContentUiModel it = (ContentUiModel)value;
                Intrinsics.checkNotNullParameter(it, "it");
                RecordingListFragment.this.getAppStatusViewModel().navigate(new NavigationEvent(it.getId(), it.getContentType(), it.getTitle(), Section.Layout.HORIZONTAL, null, null, 48, null));
                return Unit.INSTANCE;
            }

            public OpenContent() {
                super(1);
            }
        }
        // Receives the row position and item, stores the position, clears pendingDelete and shows
        // a confirmation dialog whose accept action is DeleteRecordingAction for that item.
        final class ConfirmDelete extends Lambda implements Function2 {
            @Override
            public Object invoke(Object positionValue, Object itemValue) {
                int position = ((Number)positionValue).intValue();
                ContentUiModel item = (ContentUiModel)itemValue;
                Intrinsics.checkNotNullParameter(item, "item");
                RecordingListFragment fragment = RecordingListFragment.this;
                fragment.pendingDelete = false;
                fragment.pendingPosition = position;
                ConfirmationDialogUiModel uiModel = new ConfirmationDialogUiModel(R.string.delete_recording, R.string.delete_recording_confirmation_description, Integer.valueOf(R.string.no), Integer.valueOf(R.string.yes_delete), null, null);
                DeleteRecordingAction it = new DeleteRecordingAction(fragment, item);
                Intrinsics.checkNotNullParameter(uiModel, "uiModel");
                Intrinsics.checkNotNullParameter(it, "onAccept");
                ConfirmationDialogFragment dialog = new ConfirmationDialogFragment(it);
                // The dialog's UI model travels in its arguments under this key.
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("confirmation_dialog_ui_model", uiModel)));
                // Shown on the parent manager, which is the one backStackListener watches, so the
                // dialog's destruction reaches that listener.
                dialog.show(fragment.getParentFragmentManager(), null);
                return Unit.INSTANCE;
            }

            public ConfirmDelete() {
                super(2);
            }
        }
        // Load-more action for the adapter. It picks a cursor by the showPastRecordings flag, then
        // either launches the next page or, with no cursor left, runs the records state through
        // ListIdentityMapper2.
        final class LoadMore extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                RecordingListViewModel model = RecordingListFragment.this.getPromotionReferrer();
                Boolean value = model.getShowPastRecordings().getValue();
                // A missing flag counts as true: null or true reads getPastNextCursor, and false
                // reads getNextCursor.
                boolean isGrouped = value == null ? Boolean.TRUE : value;
                String nextPage;
                if (isGrouped) {
                    nextPage = model.getPastNextCursor();
                } else {
                    nextPage = model.getNextCursor();
                }
                if (nextPage == null) {
                    LiveDataKtKt.mutateValue(model.getRecordsState(), ListIdentityMapper2.INSTANCE);
                } else {
                    // Cancels any earlier page load before starting a new one, so a new request
                    // replaces the previous job in loadMoreJob.
                    Job job = model.loadMoreJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    // Runs in the view model scope with the model's exception handler, so it
                    // outlives view recreation but ends when the model is cleared.
                    model.loadMoreJob = BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.exceptionHandler, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadMoreCoroutine(model, nextPage, isGrouped).invoke(continuation));
                }
                return Unit.INSTANCE;
            }

            public LoadMore() {
                super(0);
            }
        }
        // The callbacks are passed in the order open, delete, load more.
        adapter = new ContentAdapter(new OpenContent(), new ConfirmDelete(), new LoadMore());
    }

    @Override
    public RecordingListViewModel getPromotionReferrer() {
        // The first call creates or fetches the view model through the lazy delegate, and later
        // calls return that same instance.
        return (RecordingListViewModel)viewModelDelegate.getValue();
    }

}
