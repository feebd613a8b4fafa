/*
 * LiveData observer whose behaviour is fixed by kind at construction. The AppStatusViewModel
 * constructor always sets kind 2. The LiveStreamViewModel constructor takes kind from the caller,
 * so callers pick 0 for LiveDates updates or 1 for LiveStreamUiModel updates.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import lv.lmt.straume.common.api.model.content.LiveDates;
import lv.lmt.straume.common.viewmodel.AppStatusViewModel;
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel;
import lv.lmt.straume.mobile.viewmodel.LiveStreamViewModel;

// Kinds 0 and 1 update the live stream state; any other kind forwards the value to the app status.
public final class ViewModelObserver implements Observer {
    public final int kind;
    /**
     * Holds the view model; its runtime type must match kind, since each branch casts it to a
     * specific class.
     */
    public final Object f$0;

    public ViewModelObserver(AppStatusViewModel appStatusViewModel) {
        this.kind = 2;
        this.f$0 = appStatusViewModel;
    }

    public ViewModelObserver(LiveStreamViewModel liveStreamViewModel, int kind) {
        this.kind = kind;
        this.f$0 = liveStreamViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                LiveStreamViewModel liveStreamViewModel = (LiveStreamViewModel) this.f$0;
                LiveDates liveDates = (LiveDates) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveStreamViewModel, "this$0");
                // Only the LiveDates value is supplied, with null for the UI model and the flag 1.
                LiveStreamViewModel.updateState$default(liveStreamViewModel, null, liveDates, 1);
                return;
            }
            case 1: {
                LiveStreamViewModel liveStreamViewModel = (LiveStreamViewModel) this.f$0;
                LiveStreamUiModel liveStreamUiModel = (LiveStreamUiModel) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveStreamViewModel, "this$0");
                // Mirrors case 0: the UI model is supplied, the dates are null and the flag is 2.
                LiveStreamViewModel.updateState$default(liveStreamViewModel, liveStreamUiModel, null, 2);
                return;
            }
            default: {
                AppStatusViewModel appStatusViewModel = (AppStatusViewModel) this.f$0;
                Boolean bool = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStatusViewModel, "this$0");
                // The Boolean is set unchanged, so a null value from the source is passed through
                // as null.
                appStatusViewModel.loadingState.setValue(bool);
                return;
            }
        }
    }
}
