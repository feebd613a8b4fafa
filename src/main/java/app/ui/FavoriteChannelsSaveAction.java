/*
 * Toolbar-style callback for the favorite channel list form. It reads the list currently held by
 * the FavoritesViewModel and launches DeleteFavoriteListContinuation for it in the view-model
 * scope.
 */
package app.ui;

import androidx.lifecycle.ViewModelKt;

import app.viewmodel.coroutines.DeleteFavoriteListContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import lv.lmt.straume.mobile.fragment.FavoriteChannelListFormFragment;
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel;

public final class FavoriteChannelsSaveAction extends Lambda<Unit> implements Function0<Unit> {
    public final FavoriteChannelListFormFragment fragment;

    public FavoriteChannelsSaveAction(FavoriteChannelListFormFragment favoriteChannelListFormFragment) {
        super(0);
        this.fragment = favoriteChannelListFormFragment;
    }

    @Override
    public final Unit invoke() {
        FavoritesViewModel viewModel = this.fragment.getPromotionReferrer();
        final FavoriteTvChannelList value = viewModel.mutableFavorite.getValue();
        // Does nothing when no list is held, and then the loading flag is not raised.
        if (value != null) {
            // setValue updates the flag at once, which requires the main thread, so the loading
            // state is shown before the coroutine starts.
            viewModel.loadingState.setValue(Boolean.TRUE);
            // Uses the view model's own dispatcher; the coroutine is cancelled when the view model
            // is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, CoroutineStart.DEFAULT, new DeleteFavoriteListContinuation(viewModel, value, (Continuation) null));
        }
        return Unit.INSTANCE;
    }
}
