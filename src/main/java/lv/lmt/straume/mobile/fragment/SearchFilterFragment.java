/*
 * Shows the audio languages as a checkable list under a title row, and applies the chosen set to
 * the search graph's shared SearchViewModel. Rows are built from the view model's stored selection
 * and written into its languageItems; a tap toggles a row through that same LiveData, and the
 * adapter redraws from getListItems. The toolbar's select action reads the checked rows back,
 * turns them into a stored id list or no filter, reruns the current search and leaves the screen.
 * The select action works only after loading has finished, and its toolbar text is hidden while
 * loading.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.coroutines.ToggleLanguageFilter;
import app.databinding.ToolbarListBaseBinding2;
import app.ui.lists.ListItemAdapter;
import app.livedata.DimensionUtils;
import livedata.LiveDataExtensions;
import app.ui.BaseFragment;
import viewmodel.ReferrerScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import lv.lmt.straume.mobile.uimodel.SearchPageUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.SearchViewModel;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Reflection;

public final class SearchFilterFragment extends BaseFragment<ToolbarListBaseBinding2> {
    /**
     * Row taps go back to the view model rather than changing adapter state directly.
     */
    public final ListItemAdapter adapter;
    /**
     * Created on first access and held in the search graph entry's store, so other fragments that
     * use the same store get the same instance.
     */
    public final kotlin.Lazy viewModelDelegate;

    public SearchFilterFragment() {
        super(SearchFilterFragment$BindingInflater.INSTANCE);
        // Both the store owner and the factory read this single lazy, so the navigation lookup
        // runs at most once and both use the same entry.
        kotlin.Lazy entry = kotlin.LazyKt.lazy(new SearchFilterFragment$NavEntry(this, R.id.navigation_search));
        SearchFilterFragment$Owner storeProducer = new SearchFilterFragment$Owner(entry, null);

        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(SearchViewModel.class),
                storeProducer,
                new SearchFilterFragment$Factory(this, entry, null));

        this.adapter = new ListItemAdapter(item -> {
            SearchViewModel viewModel = getSearchViewModel();
            Integer id = ((ListItemUiModel) item).getId();
            // Updates languageItems in place with a toggle job for the tapped id, so the check
            // state lives in the view model and the screen does not keep its own copy.
            LiveDataExtensions.update(viewModel.languageItems, new ToggleLanguageFilter(viewModel, id));
            return Unit.INSTANCE;
        });
    }

    @Nullable
    @Override
    public ReferrerScreen getPromotionReferrer() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rows are rebuilt on every view creation from selectedLanguageIds, so a stored selection
        // survives going back and opening the filter again.
        SearchViewModel searchViewModel = getSearchViewModel();
        String languageLabel = getString(R.string.search_filter_language_label);
        List<Integer> selectedIds = searchViewModel.selectedLanguageIds;
        Integer checkIcon = R.drawable.ic_check;
        List<ListItemUiModel> languageItems = null;
        if (selectedIds != null) {
            Iterable<Language> languages = searchViewModel.getAudioLanguages();
            // The capacity hint is the collection size, or 10 when the iterable is not a
            // collection.
            languageItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(languages, 10));
            for (Language language : languages) {
                String name = language.getName();
                int id = language.getId();
                // With a stored selection, only languages whose id is in it get the check icon;
                // for example, stored [2] over languages 1, 2, 3 checks only 2.
                Integer icon = selectedIds.contains(language.getId()) ? checkIcon : null;
                languageItems.add(new ListItemUiModel(id, null, name, null, 0, null, 0, null, icon, null, null, null,
                        3834, null));
            }
        }
        // Without a stored selection every language is shown as checked
        if (languageItems == null) {
            Iterable<Language> languages = searchViewModel.getAudioLanguages();
            languageItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(languages, 10));
            for (Language language : languages) {
                String name = language.getName();
                Integer id = language.getId();
                languageItems.add(new ListItemUiModel(id, null, name, null, 0, null, 0, null, checkIcon, null, null,
                        null, 3834, null));
            }
        }
        // Puts a title row first, marked with isTitle TRUE and no icon, so the list has one more
        // row than there are languages.
        List items = CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf(new ListItemUiModel(null, Boolean.TRUE, languageLabel, null, 0, null, 0, null,
                null, null, null, null, 4089, null)), languageItems);
        searchViewModel.languageItems.setValue(items);

        // True when no item carries the check icon
        boolean noneSelected = true;
        // The title row has no icon, so it never clears the flag; only a checked language row
        // does.
        for (Object item : items) {
            if (((ListItemUiModel) item).getIconResource() != null) {
                noneSelected = false;
                break;
            }
        }
        searchViewModel.noLanguageSelected.setValue(noneSelected);

        ToolbarListBaseBinding2 binding = getBinding();
        // Lets the layout's LiveData bindings follow the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        String title = getString(R.string.title_filters);
        int leftIcon = R.drawable.ic_short_arrow_left;
        kotlin.jvm.functions.Function0 leftAction = () -> {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
            return Unit.INSTANCE;
        };
        String rightText = getString(R.string.select);
        kotlin.jvm.functions.Function0 rightAction = () -> {
            boolean hasValidationError = false;

            SearchViewModel viewModel = getSearchViewModel();
            // Runs only when loading is exactly false; a null or true value skips the whole step,
            // and the screen stays open.
            if (Objects.equals(viewModel.getLoading().getValue(), false)) {
                List<ListItemUiModel> currentItems = viewModel.languageItems.getValue();
                List<Integer> newSelectedIds = null;
                if (currentItems != null) {
                    // Collects the ids of every row showing the check icon; rows without an id are
                    // skipped.
                    List<Integer> checkedIds = new ArrayList<>();
                    for (ListItemUiModel item : currentItems) {
                        if (item.getIconResource() != null) {
                            Integer id = item.getId();
                            if (id != null) {
                                checkedIds.add(id);
                            }
                        }
                    }
                    // Only a partial selection is stored; all languages checked means no filter
                    boolean partialSelection = false;
                    if (!checkedIds.isEmpty()) {
                        // Counts the rows not marked as title; for example, a title plus 5
                        // languages gives 5.
                        int selectableCount = 0;
                        for (ListItemUiModel item : currentItems) {
                            if (!Objects.equals(item.isTitle(), Boolean.TRUE)) {
                                selectableCount++;
                            }
                        }
                        // With 5 selectable rows, 3 checked are stored as the filter, while 5
                        // checked or none checked store null.
                        if (checkedIds.size() < selectableCount) {
                            partialSelection = true;
                        }
                    }
                    if (partialSelection) {
                        newSelectedIds = checkedIds;
                    }
                }
                // Null means no language filter.
                viewModel.selectedLanguageIds = newSelectedIds;
                SearchPageUiModel page = viewModel.getSearchPage().getValue();
                if (page != null) {
                    String searchTerm = page.getSearchTerm();
                    // Reruns the search with the current term so results follow the new filter at
                    // once; with no term the selection is only stored.
                    if (searchTerm != null) {
                        viewModel.search(searchTerm);
                    }
                }
                // Set only after the selection has been applied, so the screen closes only on that
                // path.
                hasValidationError = true;
            }

            if (hasValidationError) {
                androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
            }
            return Unit.INSTANCE;
        };
        ToolbarUiModel toolbarModel = new ToolbarUiModel(title, null, leftIcon, leftAction, rightText, null, rightAction, 0, null, 418, null);

        binding.setToolbar(toolbarModel);

        RecyclerView listRecycler = binding.listRecycler;
        Context context = listRecycler.getContext();
        listRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listRecycler.setAdapter(adapter);

        // Applies the toolbar model to the views now instead of on the next frame.
        binding.executePendingBindings();

        getSearchViewModel().getListItems().observe(getViewLifecycleOwner(), it -> {
            if (it != null) {
                // The adapter mirrors getListItems; null emissions leave the shown rows unchanged.
                adapter.replaceItems((List) it);
            }
        });

        getSearchViewModel().getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null) {
                TextView rightSideText = getBinding().toolbarBinding.rightSideText;
                // Hiding the select text while loading goes with the loading check inside the
                // select action.
                DimensionUtils.setVisible(rightSideText, !(Boolean) isLoading);
            }
        });
    }

    public final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) viewModelDelegate.getValue();
    }
}
