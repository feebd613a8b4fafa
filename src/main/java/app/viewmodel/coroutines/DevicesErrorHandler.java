/*
 * Error callback for DevicesViewModel. On a StraumeApiError it posts a false device result wrapped
 * in Event and clears the loading flag. Only after both are set does it hand the error to
 * coroutine exception handling.
 */
package app.viewmodel.coroutines;

import event.Event;
import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.mobile.viewmodel.DevicesViewModel;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class DevicesErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DevicesViewModel viewModel;

    public DevicesErrorHandler(DevicesViewModel devicesViewModel) {
        super(1);
        this.viewModel = devicesViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        StraumeApiError straumeApiError = (StraumeApiError) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(straumeApiError, "it");
        this.viewModel.mutableDeviceResult.setValue(new Event<>(Boolean.FALSE));
        this.viewModel.loadingState.setValue(Boolean.FALSE);
        // handleCoroutineException delivers the error to the CoroutineExceptionHandler in that
        // context, or to the thread's uncaught exception handler when there is none.
        CoroutineExceptionHandlerKt.handleCoroutineException(this.viewModel.getContext(), straumeApiError);
        return kotlin.Unit.INSTANCE;
    }
}
