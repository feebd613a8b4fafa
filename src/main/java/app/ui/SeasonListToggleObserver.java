/*
 * Switches the series details screen between two season views when the toggle LiveData changes.
 * True shows the season details container and hides the episode list; false does the reverse. Each
 * change also swaps the toggle icon between ic_card_list and ic_list, and a null value leaves the
 * layout unchanged.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VideoDetailsBinding;
import kotlin.jvm.internal.Intrinsics;
import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

/**
 * Listens to the season list/grid toggle changes
 */
public final class SeasonListToggleObserver<T> implements Observer<T> {
    public final SeriesDetailsFragment fragment;

    public SeasonListToggleObserver(SeriesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T t) {
        if (t != null) {
            boolean booleanValue = ((Boolean) t).booleanValue();
            VideoDetailsBinding binding = fragment.getBinding();
            // True shows the container with icon ic_card_list, then returns early so the false
            // branch is skipped.
            if (booleanValue) {
                RecyclerView recyclerView = binding.seasonEpisodesRv;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "seasonEpisodesRv");
                DimensionUtils.hide(recyclerView);
                ConstraintLayout constraintLayout = binding.seasonDetailsContainerCl;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "seasonDetailsContainerCl");
                DimensionUtils.show(constraintLayout);
                binding.listTypeToggleImage.setImageResource(R.drawable.ic_card_list);
                return;
            }
            // False hides the container, shows the episode list and sets icon ic_list.
            ConstraintLayout constraintLayout2 = binding.seasonDetailsContainerCl;
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "seasonDetailsContainerCl");
            DimensionUtils.hide(constraintLayout2);
            RecyclerView recyclerView2 = binding.seasonEpisodesRv;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "seasonEpisodesRv");
            DimensionUtils.show(recyclerView2);
            binding.listTypeToggleImage.setImageResource(R.drawable.ic_list);
        }
    }
}
