/*
 * Function1 that, whatever error it receives, switches FavoritesViewModel out of editing mode by
 * clearing isEditing and returns Unit.
 */
package app.viewmodel.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ld.Unit;

import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel;

public final class FavoritesErrorHandler extends Lambda implements Function1 {

    public final FavoritesViewModel viewModel;

    public FavoritesErrorHandler(FavoritesViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        viewModel.isEditing = false;
        return Unit.INSTANCE;
    }
}
