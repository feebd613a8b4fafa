/*
 * Shows a series' seasons as a list in which the current season is checked, and switches the
 * shared SeriesDetailsViewModel to the tapped season. The view model is scoped to the series
 * details graph entry, so this screen and the details screen share it. Rows are built once when
 * the view is created from the view model's series and season state. A tap launches episode
 * loading in the view model's scope, but only for a different season, and then always goes back.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.coroutines.ChangeSeasonCoroutine;
import app.databinding.AppBarToolbarBinding;
import databinding.DialogFragmentSeasonSelectBinding;
import app.ui.lists.ListItemAdapter;
import app.support.LoggingExceptionHandler;
import app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.Season;
import lv.lmt.straume.common.api.model.content.Series;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import lv.lmt.straume.mobile.uimodel.SeasonUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel;

import kotlin.jvm.internal.Reflection;

/**
 * Each row carries its own click action, so the adapter needs no shared tap handler.
 */
public class SeasonSelectFragment extends BaseFragment<DialogFragmentSeasonSelectBinding> {
    public final ListItemAdapter adapter;
    public final kotlin.Lazy viewModelDelegate;

    public SeasonSelectFragment() {
        super(SeasonSelectFragment$BindingInflater.INSTANCE);
        kotlin.Lazy entry = kotlin.LazyKt.lazy(new SeasonSelectFragment$NavEntry(this, R.id.series_details_graph));
        SeasonSelectFragment$Owner storeProducer = new SeasonSelectFragment$Owner(entry, null);

        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(SeriesDetailsViewModel.class),
                storeProducer,
                new SeasonSelectFragment$Factory(this, entry, null));
        this.adapter = new ListItemAdapter(null, 1);
    }

    @Override
    public SeriesDetailsViewModel getPromotionReferrer() {
        // Returns the lazily created graph-scoped SeriesDetailsViewModel; the rest of the fragment
        // reaches the view model through this method.
        return (SeriesDetailsViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Series series = getPromotionReferrer().seriesLiveData.getValue();
        Iterable seasons = series == null ? null : series.getSeasons();
        // A missing series or season list falls back to an empty list, which gives no rows.
        if (seasons == null) {
            seasons = kotlin.collections.EmptyList.INSTANCE;
        }
        List<Integer> seasonNumbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(seasons, 10));
        Iterator seasonIterator = seasons.iterator();
        while (seasonIterator.hasNext()) {
            Season season = (Season) seasonIterator.next();
            seasonNumbers.add(season.getNumber());
        }

        SeasonUiModel currentSeason = getPromotionReferrer().getSeasonState().getValue();
        Integer currentSeasonNumber = currentSeason == null ? null : currentSeason.getNumber();

        List<ListItemUiModel> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(seasonNumbers, 10));
        Iterator<Integer> iterator = seasonNumbers.iterator();
        while (iterator.hasNext()) {
            final int seasonNumber = iterator.next();

            String title = getString(R.string.nth_season, seasonNumber);
            // The check icon appears only on the row equal to the current season number; with no
            // current season, no row is checked.
            Integer previousMonthIconRes = currentSeasonNumber != null && seasonNumber == currentSeasonNumber ? R.drawable.ic_check : null;

            kotlin.jvm.functions.Function0 clickAction = () -> {
                SeriesDetailsViewModel viewModel = getPromotionReferrer();
                Context context = requireContext();
                SeasonUiModel selectedSeason = viewModel.getSeasonState().getValue();
                Integer selectedNumber;
                // True when the tapped number equals the season already in the view model's state;
                // a null state or null number counts as a different season.
                boolean alreadySelected = selectedSeason != null
                        && (selectedNumber = selectedSeason.getNumber()) != null
                        && seasonNumber == selectedNumber;
                // Episodes are only reloaded when another season was picked
                if (!alreadySelected) {
                    Series currentSeries = viewModel.seriesLiveData.getValue();
                    if (currentSeries != null) {
                        Iterable currentSeasons = currentSeries.getSeasons();
                        if (currentSeasons != null) {
                            Season target = null;
                            // Takes the first season whose number matches the tapped one; if none
                            // matches, nothing is loaded.
                            for (Object candidate : currentSeasons) {
                                if (((Season) candidate).getNumber() == seasonNumber) {
                                    target = (Season) candidate;
                                    break;
                                }
                            }
                            if (target != null) {
                                final Season season = target;
                                // Loading is flagged before the coroutine starts, so the details
                                // screen can show progress right away.
                                viewModel.loadingState.setValue(Boolean.TRUE);
                                // Runs in viewModelScope, so loading continues after this screen
                                // closes; failures go to the handler with the given message.
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), new LoggingExceptionHandler("Error loading episodes", null, 2), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                        (scope, continuation) -> new ChangeSeasonCoroutine(viewModel, season, context).invoke(continuation));
                            }
                        }
                    }
                }

                ComponentActivity activity = getActivity();
                if (activity != null) {
                    // Goes back on every tap, whether or not a new season was loaded.
                    activity.onBackPressed();
                }
                return kotlin.Unit.INSTANCE;
            };
            items.add(new ListItemUiModel(null, null, title, clickAction, 0, null, 0, null, previousMonthIconRes, null, null, null, 3827, null));
        }

        // Rows are filled before the adapter is attached below.
        adapter.replaceItems(items);

        DialogFragmentSeasonSelectBinding binding = getBinding();

        AppBarToolbarBinding toolbarBinding = binding.toolbarBinding;
        String title = getString(R.string.title_season_select);
        int leftIcon = R.drawable.ic_short_arrow_left;
        kotlin.jvm.functions.Function0 leftAction = () -> {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return kotlin.Unit.INSTANCE;
        };

        // The toolbar has only a back arrow and a title, with no right-side action.
        toolbarBinding.setToolbar(new ToolbarUiModel(title, null, leftIcon, leftAction, null, null, null, 0, null, 498, null));

        RecyclerView itemsList = binding.itemsList;
        Context context = getContext();
        // A vertical, non-reversed list.
        itemsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.itemsList.setAdapter(adapter);
    }

}
