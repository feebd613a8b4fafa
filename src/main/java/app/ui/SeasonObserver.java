/*
 * Applies a selected season to the series details screen. It binds the SeasonUiModel, flushes the
 * binding at once, and replaces the episode items in listAdapter. Null updates are ignored.
 */
package app.ui;

import java.util.List;

import androidx.lifecycle.Observer;

import app.databinding.VideoDetailsBinding;
import app.ui.lists.ContentWithDescriptionAdapter;
import kotlin.collections.EmptyList;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.SeasonUiModel;

public final class SeasonObserver<T> implements Observer {
    public final SeriesDetailsFragment fragment;

    @Override
    public final void onChanged(Object it) {
        if (it != null) {
            SeasonUiModel seasonUiModel = (SeasonUiModel) it;
            VideoDetailsBinding binding = this.fragment.getBinding();
            binding.setSeason(seasonUiModel);
            binding.executePendingBindings();
            ContentWithDescriptionAdapter contentWithDescriptionAdapter = this.fragment.listAdapter;
            List<ContentUiModel> episodeUiModelList = seasonUiModel.getEpisodeUiModelList();
            // A season with no episode list clears the adapter with an empty list instead of
            // passing null.
            contentWithDescriptionAdapter.updateItems(episodeUiModelList == null ? EmptyList.INSTANCE : episodeUiModelList);
        }
    }

    public SeasonObserver(SeriesDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
