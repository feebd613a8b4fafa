package ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.viewmodel.coroutines.RemoveRecordJob;
import lv.lmt.straume.mobile.fragment.RecordingListFragment;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.viewmodel.RecordingListViewModel;

/**
 * Accept action of the delete-recording dialog: marks the delete as confirmed, so the swiped row
 * is not brought back when the dialog closes, and cancels the recording.
 */
public final class DeleteRecordingAction extends Lambda implements Function0 {
    public final RecordingListFragment fragment;
    public final ContentUiModel item;

    public DeleteRecordingAction(RecordingListFragment fragment, ContentUiModel item) {
        super(0);
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Object invoke() {
        this.fragment.pendingDelete = true;
        RecordingListViewModel model = this.fragment.getPromotionReferrer();
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.exceptionHandler, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RemoveRecordJob(this.item, model).run(continuation));
        return Unit.INSTANCE;
    }
}
