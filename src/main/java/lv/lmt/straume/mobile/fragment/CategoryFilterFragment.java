/*
 * Shows a checkable list of categories and lets the user continue to a filtered grid with the
 * checked ids. onViewCreated first settles the starting selection from the clearSelected
 * navigation argument and starts loading categories only when the view model has no items yet. It
 * then wires the adapter, toolbar and RecyclerView, and finally observes the items and the
 * empty-result flag. Selection lives both in the view model's selectedIds and in each item's icon
 * resource, and the click handler keeps the two in step.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.ViewModelKt;

import app.viewmodel.coroutines.ListItemChecked;
import app.viewmodel.coroutines.ListItemIconMapper;
import app.viewmodel.coroutines.ListItemUnchecked;
import app.viewmodel.coroutines.LoadCategoriesContinuationKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import app.ui.lists.ListItemAdapter;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.CategoryFilterViewModel;

import kotlin.collections.EmptyList;

import app.databinding.ToolbarListBinding4;

import app.ui.BaseFragment;
import app.ui.CategoryFilterFragmentArgs;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.livedata.LiveDataKtKt;
import app.livedata.DimensionUtils;

public final class CategoryFilterFragment extends BaseFragment<ToolbarListBinding4> {
    /**
     * Created in onViewCreated with the click handler. The filterItems observer writes to it, so
     * it must exist before that observer is registered.
     */
    public ListItemAdapter listAdapter;
    /**
     * Reads clearSelected from the fragment arguments on first access and throws if the fragment
     * has no arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CategoryFilterFragmentArgs.class),
            new ArgumentsProvider(this));
    /**
     * Kept in the activity's store and built with the activity's default factory, so the selection
     * and the loaded items outlive this fragment's view.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(CategoryFilterViewModel.class), new ViewModelStoreProvider(this::requireActivity),
            new ViewModelFactoryProvider(this));

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CategoryFilterViewModel model = getViewModel();
        Context context = requireContext();
        boolean clearSelected = ((CategoryFilterFragmentArgs) navArgs.getValue()).clearSelected;
        List selectedIds;
        if (clearSelected) {
            // drop the previous selection and uncheck all items
            MutableLiveData<List<Integer>> selectedIdsLiveData = model.selectedIds;
            // The same empty list also serves below as the starting selection passed to the
            // loader.
            selectedIds = EmptyList.INSTANCE;
            selectedIdsLiveData.setValue(selectedIds);
            LiveDataKtKt.mutateListItems(model.mutableFilterItems, ListItemIconMapper.INSTANCE);
        } else {
            // Otherwise the selection kept in the view model is reused, or an empty list if none
            // was set.
            selectedIds = model.selectedIds.getValue();
            if (selectedIds == null) {
                selectedIds = EmptyList.INSTANCE;
            }
        }
        // Categories load only while filterItems is null. When the items are already present, e.g.
        // after coming back from the grid, the load is skipped and the observer below shows the
        // kept items.
        if (model.filterItems.getValue() == null) {
            model.loadingState.setValue(Boolean.TRUE);
            final List preselectedIds = selectedIds;
            // Runs in the view model's scope on its default context with the starting selection,
            // so destroying this fragment's view does not cancel the load.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> LoadCategoriesContinuationKt.loadCategories(model, context, preselectedIds, continuation));
        }

        // Toggles an item on click. An item with a null icon counts as unchecked: clicking it sets
        // ic_check and mutates selectedIds with ListItemChecked. Clicking a checked item clears
        // the icon and uses ListItemUnchecked instead. Items without an id are ignored.
        final class ItemClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                ListItemUiModel listItemUiModel = (ListItemUiModel) o;
                CategoryFilterViewModel filterViewModel = CategoryFilterFragment.this.getViewModel();
                Number id = listItemUiModel.getId();
                if (id != null) {
                    id.intValue();
                    boolean isChecked = listItemUiModel.getIconResource() == null;
                    listItemUiModel.setIconResource(isChecked ? Integer.valueOf(R.drawable.ic_check) : null);
                    LiveDataKtKt.mutateValue(filterViewModel.selectedIds,
                            isChecked ? new ListItemChecked(listItemUiModel) : new ListItemUnchecked(listItemUiModel));
                }
                return Unit.INSTANCE;
            }

            public ItemClick() {
                super(1);
            }
        }
        ItemClick itemClick = new ItemClick();
        listAdapter = new ListItemAdapter(itemClick);

        ToolbarListBinding4 binding = getBinding();
        // Bound LiveData follows the view lifecycle rather than the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Upper-cased with the default locale.
        String filtersTitle = getString(R.string.title_filters).toUpperCase();
        Integer iconResource = R.drawable.ic_short_arrow_left;
        final class BackNavigation extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Does nothing if the fragment is no longer attached to an activity.
                ComponentActivity activity = CategoryFilterFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public BackNavigation() {
                super(0);
            }
        }
        BackNavigation backNavigation = new BackNavigation();
        String continueText = getString(R.string.to_continue);
        final class ContinueAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Copies the selected ids into an int array in list order, e.g. [3, 7] becomes {3,
                // 7} under the key categoryIds; a null selection counts as empty.
                Collection selected = (List<Integer>) CategoryFilterFragment.this.getViewModel().selectedIds.getValue();
                if (selected == null) {
                    selected = EmptyList.INSTANCE;
                }
                int size = selected.size();
                int[] categoryIds = new int[size];
                Iterator iterator = selected.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    categoryIds[index] = ((Number) iterator.next()).intValue();
                    index++;
                }
                // With no selection, continue does nothing.
                if (size != 0) {
                    NavController controller = NavHostFragment.findNavController(CategoryFilterFragment.this);
                    NavDestination destination = controller.getCurrentDestination();
                    // Navigates only from the filter destination itself, so a second tap after
                    // navigation has started does not run the action from the grid.
                    if (destination != null && destination.getId() == R.id.categoryFilterFragment) {
                        controller.navigate(R.id.categoryFilter_to_filteredGrid,
                                androidx.core.os.BundleKt.bundleOf(new Pair<>("categoryIds", categoryIds)), null);
                    }
                }
                return Unit.INSTANCE;
            }

            public ContinueAction() {
                super(0);
            }
        }
        ContinueAction continueAction = new ContinueAction();
        ToolbarUiModel.Behavior behavior = ToolbarUiModel.Behavior.STICKY;
        binding.setToolbar(new ToolbarUiModel(filtersTitle, null, iconResource, backNavigation, continueText, null,
                continueAction, 0, behavior, 162, null));

        RecyclerView listRecycler = binding.listRecycler;
        listRecycler.getContext();
        // A vertical list that is not reversed.
        listRecycler.setLayoutManager(new LinearLayoutManager(listRecycler.getContext(), 1, false));
        listRecycler.setAdapter(listAdapter);

        // Applies the toolbar binding at once instead of waiting for the next frame.
        binding.executePendingBindings();

        getViewModel().filterItems.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    // Each non-null list replaces all of the adapter's items.
                    List listItems = (List) o;
                    CategoryFilterFragment.this.listAdapter.replaceItems(listItems);
                }
            }
        });

        getViewModel().isEmptyResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object o) {
                if (o != null) {
                    // The toolbar's right-side text is visible only while the result is not empty.
                    boolean isEmpty = (Boolean) o;
                    TextView rightSideText = CategoryFilterFragment.this.getBinding().toolbarBinding.rightSideText;
                    DimensionUtils.setVisible(rightSideText, !isEmpty);
                }
            }
        });
    }

    public CategoryFilterFragment() {
        // Uses the shared BindingInflater to create this fragment's binding.
        super(BindingInflater.INSTANCE);
    }

    /** The category view model, shared with the hosting activity. */
    public CategoryFilterViewModel getViewModel() {
        return (CategoryFilterViewModel) viewModel.getValue();
    }

    @Override
    public CategoryFilterViewModel getPromotionReferrer() {
        return getViewModel();
    }
}
