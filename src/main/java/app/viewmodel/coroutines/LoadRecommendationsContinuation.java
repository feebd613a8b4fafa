/*
 * Holds the suspended state of PlaylistDetailsViewModel's recommendations loading. On resumption
 * invokeSuspend stores the value in result, sets the top bit of label and calls
 * loadRelatedContents again with this object.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel", f = "PlaylistDetailsViewModel.kt", l = {170, 171}, m = "loadRecommendations")
public final class LoadRecommendationsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // One object value carried along with this continuation between suspensions.
    public Object L$0;
    public int label;
    public Object result;
    public final PlaylistDetailsViewModel viewModel;

    public LoadRecommendationsContinuation(PlaylistDetailsViewModel playlistDetailsViewModel, kotlin.coroutines.Continuation<? super LoadRecommendationsContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = playlistDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The int argument is 0 on every resumption; only this continuation changes between calls.
        return this.viewModel.loadRelatedContents(0, this);
    }
}
