/*
 * Derives an emptiness flag from the selected category ids. A MediatorLiveData observes
 * selectedIds and, on each change, stores IsEmptyMapper's verdict as isEmptyResult. selectedIds
 * starts as an empty list, so once the flag is observed it first reads true. filterItems is a
 * read-only view of mutableFilterItems and is not filled here.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.data.CategoryRepository;
import kotlin.collections.CollectionsKt;
import viewmodel.ReferrerScreen;

import java.util.List;

import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

public final class CategoryFilterViewModel extends ReferrerScreen {

    public CategoryRepository categoryRepository;
    public final MutableLiveData<List<ListItemUiModel>> mutableFilterItems;
    public final LiveData<List<ListItemUiModel>> filterItems;
    public final MutableLiveData<List<Integer>> selectedIds;
    public final LiveData<Boolean> isEmptyResult;

    public CategoryFilterViewModel(CategoryRepository categoryRepository) {
        super();
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
        this.mutableFilterItems = new MutableLiveData<>();
        this.filterItems = this.mutableFilterItems;
        // Starting from an empty list rather than null lets IsEmptyMapper call isEmpty without a
        // null case.
        this.selectedIds = new MutableLiveData<>(CollectionsKt.emptyList());
        final IsEmptyMapper mapData = new IsEmptyMapper<>();
        final MediatorLiveData<Boolean> mediatorLiveData = new MediatorLiveData<>();
        mediatorLiveData.addSource(this.selectedIds, new Observer() {
            @Override
            public final void onChanged(Object value) {
                // The mediator forwards only while it has an active observer; for example,
                // selecting ids [3, 7] yields false and clearing them yields true.
                mediatorLiveData.setValue((Boolean) mapData.apply(value));
            }
        });
        this.isEmptyResult = mediatorLiveData;
    }
}
