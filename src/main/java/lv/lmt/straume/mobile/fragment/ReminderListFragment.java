/*
 * Shows the user's reminders in a paged list with open, delete and load-more actions.
 * onViewCreated marks the model as loading, launches the first-page load, wires the toolbar and
 * RecyclerView, and observes the reminders and empty state. The constructor builds the adapter
 * callbacks and a lazy ReminderListViewModel scoped to this fragment. Deletion is optimistic: the
 * item leaves the reminders state at once, and an error handler receives the earlier list if the
 * delete coroutine fails. Load more cancels any running page job before starting another.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelKt;

import app.databinding.ContentEmptyPageBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.lists.ContentAdapter;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ReminderListViewModel;

import app.ui.BaseFragment;

import app.livedata.DimensionUtils;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;

import app.viewmodel.coroutines.DeleteReminderCoroutine;
import app.viewmodel.coroutines.ListIdentityMapper;
import app.viewmodel.coroutines.LoadInitialRemindersCoroutine;
import app.viewmodel.coroutines.LoadMoreJob;
import app.viewmodel.coroutines.ReminderListErrorHandler;

public final class ReminderListFragment extends BaseFragment<ContentEmptyPageBinding> {

    /**
     * Built in the constructor with the open, delete and load-more callbacks.
     */
    public final ContentAdapter adapter;
    /**
     * Resolves the ReminderListViewModel lazily from this fragment's own store.
     */
    public final Lazy viewModelDelegate;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ReminderListViewModel model = this.getPromotionReferrer();
        Context context = this.requireContext();
        // Marks the model as loading before the first-page load. That load starts anew on every
        // view creation and uses the current context.
        model.loadingState.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.exceptionHandler, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadInitialRemindersCoroutine(model, context).invoke(continuation));
        ContentEmptyPageBinding binding = this.getBinding();
        // Lets LiveData expressions in the layout update while the view is alive.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        String title = this.getString(R.string.title_reminders);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_reminders)");
        final class NavigateBack extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ComponentActivity activity = ReminderListFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public NavigateBack() {
                super(0);
            }
        }
        binding.setToolbar(new ToolbarUiModel(title, null, R.drawable.ic_short_arrow_left, new NavigateBack(), null, null, null, 0, null, 498, null));
        binding.executePendingBindings();
        RecyclerView recyclerView = binding.contentRv;
        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), 1, false));
        binding.contentRv.setAdapter(this.adapter);
        // Observers follow the view lifecycle. A null list is ignored and leaves the adapter's
        // current items.
        this.getPromotionReferrer().getReminders().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List items = (List)value;
                    ReminderListFragment.this.adapter.setItems(items);
                }

            }
        });
        // Shows or hides the empty-page text. A null value leaves it as it is.
        this.getPromotionReferrer().getEmptyState().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    boolean shouldShow = (Boolean)value;
                    TextView emptyPageTv = ReminderListFragment.this.getBinding().emptyPageTv;
                    Intrinsics.checkNotNullExpressionValue(emptyPageTv, "binding.emptyPageTv");
                    DimensionUtils.setVisible(emptyPageTv, shouldShow);
                }

            }
        });
    }

    @Override
    public ReminderListViewModel getPromotionReferrer() {
        return (ReminderListViewModel)this.viewModelDelegate.getValue();
    }

    public ReminderListFragment() {
        super(ReminderListInflater.INSTANCE);
        final class OpenContent extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                ContentUiModel it = (ContentUiModel)value;
                Intrinsics.checkNotNullParameter(it, "it");
                // Sends the item's YouTube stream id along with its id and type, but no title.
                ReminderListFragment.this.getAppStatusViewModel().navigate(new NavigationEvent(it.getId(), it.getContentType(), null, null, it.getYoutubeStreamId(), null, 44, null));
                return Unit.INSTANCE;
            }

            public OpenContent() {
                super(1);
            }
        }
        final class DeleteReminder extends Lambda implements Function2 {
            @Override
            public Object invoke(Object positionValue, Object itemValue) {
                ((Number)positionValue).intValue();
                ContentUiModel it = (ContentUiModel)itemValue;
                Intrinsics.checkNotNullParameter(it, "it");
                ReminderListViewModel model = ReminderListFragment.this.getPromotionReferrer();
                int id = it.getId();
                // With no list loaded, nothing is removed and no delete request is made.
                List<ContentUiModel> items = model.getRemindersState().getValue();
                if (items != null) {
                    MutableLiveData itemsData = model.getRemindersState();
                    // Keeps every item whose id differs, so all copies of the id go. For ids [3,
                    // 5, 3], deleting 3 leaves [5].
                    ArrayList remaining = new ArrayList<>();
                    Iterator<ContentUiModel> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ContentUiModel item = iterator.next();
                        if (item.getId() != id) {
                            remaining.add(item);
                        }
                    }
                    // The list shrinks before the server call, so the row disappears at once.
                    itemsData.setValue(remaining);
                    // Restores the previous list if the deletion fails
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlinx.coroutines.CoroutineExceptionHandlerKt.CoroutineExceptionHandler((errorContext, error) -> { new ReminderListErrorHandler(model, items).invoke(error); model.handleError(error); return Unit.INSTANCE; }), CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteReminderCoroutine(model, id).invoke(continuation));
                }
                return Unit.INSTANCE;
            }

            public DeleteReminder() {
                super(2);
            }
        }
        final class LoadMore extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ReminderListViewModel model = ReminderListFragment.this.getPromotionReferrer();
                Context context = ReminderListFragment.this.requireContext();
                // With no next cursor, no request is made and the current list is run through
                // ListIdentityMapper and set again.
                if (model.getNextCursor() == null) {
                    model.getRemindersState().setValue((List<ContentUiModel>) ListIdentityMapper.INSTANCE.invoke(model.getRemindersState().getValue()));
                } else {
                    // Cancels the previous page job so a new request replaces it in loadMoreJob.
                    Job job = model.loadMoreJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    model.loadMoreJob = BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.exceptionHandler, CoroutineStart.DEFAULT, new LoadMoreJob(model, context));
                }
                return Unit.INSTANCE;
            }

            public LoadMore() {
                super(0);
            }
        }
        // The callbacks resolve the view model only when invoked, so building the adapter before
        // viewModelDelegate is assigned works.
        this.adapter = new ContentAdapter(new OpenContent(), new DeleteReminder(), new LoadMore());
        ReminderListFragmentProvider producer = new ReminderListFragmentProvider(this);
        // The owner producer returns this fragment, so the model lives in this fragment's own
        // store.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ReminderListViewModel.class), new ReminderListViewModelStoreProducer(producer), null);
    }
}
