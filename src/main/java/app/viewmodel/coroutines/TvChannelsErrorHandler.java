/*
 * Function1 that reacts to a channel-loading error on TvChannelsViewModel by clearing the selected
 * channel id to -1 and marking loading as false.
 */
package app.viewmodel.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel;

public final class TvChannelsErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final TvChannelsViewModel viewModel;

    public TvChannelsErrorHandler(TvChannelsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Throwable p1) {
        viewModel.setSelectedChannelId(-1);
        // postValue hands the update over to be applied later, so this handler can run off the
        // main thread.
        viewModel.isLoading().postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
