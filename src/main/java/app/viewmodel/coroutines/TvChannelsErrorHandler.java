package app.viewmodel.coroutines;

import app.function.Function1;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel;

public final class TvChannelsErrorHandler extends Lambda implements Function1 {

    public final TvChannelsViewModel viewModel;

    public TvChannelsErrorHandler(TvChannelsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        // After a failure the selection becomes -1 and loading ends, so the screen leaves its busy
        // state.
        viewModel.selection.set(-1);
        viewModel.setLoading(false);
        return Unit.INSTANCE;
    }
}
