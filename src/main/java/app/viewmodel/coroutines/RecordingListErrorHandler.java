/*
 * Error callback for RecordingListViewModel that ignores the Throwable after its null check. It
 * sets the records state back to the list captured at construction, so observers see that list
 * again after a failure.
 */
package app.viewmodel.coroutines;

import java.util.List;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.viewmodel.RecordingListViewModel;

public final class RecordingListErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List<ContentUiModel> list;
    public final RecordingListViewModel viewModel;

    public RecordingListErrorHandler(RecordingListViewModel recordingListViewModel, List<ContentUiModel> list) {
        super(1);
        this.viewModel = recordingListViewModel;
        this.list = list;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
        this.viewModel.getRecordsState().setValue(this.list);
        return kotlin.Unit.INSTANCE;
    }
}
