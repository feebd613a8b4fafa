/*
 * Removes one recording from the list as soon as the action runs, then starts the removal job. It
 * sets the fragment's contentRemoved flag, filters the view model's recordings by id and writes
 * the filtered list back. Only then does it launch RemoveRecordJob in the view model's coroutine
 * scope. The error handler passed to that launch receives the list as it was before filtering.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.coroutines.Launcher;
import app.lifecycle.CoroutineScopes;
import app.viewmodel.coroutines.RecordingListErrorHandler;
import app.viewmodel.coroutines.RemoveRecordJob;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.mobile.fragment.RecordingListFragment;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.viewmodel.RecordingListViewModel;

public final class ContentFilterAction extends Lambda implements Function0 {
    public final RecordingListFragment fragment;
    public final ContentUiModel contentUiModel;

    public ContentFilterAction(RecordingListFragment recordingListFragment, ContentUiModel contentUiModel) {
        super(0);
        this.fragment = recordingListFragment;
        this.contentUiModel = contentUiModel;
    }

    @Override
    public Object invoke() {
        RecordingListFragment recordingListFragment = this.fragment;
        recordingListFragment.contentRemoved = true;
        RecordingListViewModel recordingListViewModel = recordingListFragment.getViewModel();
        ContentUiModel contentUiModel = this.contentUiModel;
        Objects.requireNonNull(recordingListViewModel);
        Intrinsics.checkNotNullParameter(contentUiModel, "contentUiModel");
        List list = (List) recordingListViewModel.recordings.d();
        // A missing list is treated as empty, so filtering yields an empty list and the error
        // handler still gets a non-null list.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        androidx.lifecycle.e0_2 recordings = recordingListViewModel.recordings;
        ArrayList remaining = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // keep every item except the one being removed
            if (((ContentUiModel) element).getId() != contentUiModel.getId()) {
                remaining.add(element);
            }
        }
        // The filtered list is stored before the job is launched, not after the job finishes.
        recordings.l(remaining);
        Launcher.launch(CoroutineScopes.forViewModel(recordingListViewModel),
                recordingListViewModel.dispatcher.plus(recordingListViewModel.exceptionHandler(recordingListViewModel.context, new RecordingListErrorHandler(recordingListViewModel, list))), 0,
                new RemoveRecordJob(contentUiModel, recordingListViewModel, null), 2, null);
        return Unit.INSTANCE;
    }
}
