/*
 * Holds the suspended state of PlaylistDetailsViewModel's playlist item building. Each resumption
 * stores the value in result, sets the top bit of label and calls buildContentModels again with
 * this object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel", f = "PlaylistDetailsViewModel.kt", l = {162}, m = "getPlaylistItems")
public final class PlaylistItemsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Seven object slots, L$0 through L$6, travel with this continuation between suspensions.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public int label;
    public Object result;
    public final PlaylistDetailsViewModel viewModel;

    public PlaylistItemsContinuation(PlaylistDetailsViewModel playlistDetailsViewModel, kotlin.coroutines.Continuation<? super PlaylistItemsContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = playlistDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null on every resumption; only this continuation is passed
        // with data.
        return this.viewModel.buildContentModels(null, null, this);
    }
}
