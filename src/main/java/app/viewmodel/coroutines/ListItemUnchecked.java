/*
 * Builds a new selected-id list without the item's id, leaving the input list untouched.
 */
package app.viewmodel.coroutines;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

/**
 * Removes the unchecked item's id from the selected ids.
 */
public final class ListItemUnchecked implements Function1<List<Integer>, List<Integer>> {
    public final ListItemUiModel item;

    public ListItemUnchecked(ListItemUiModel item) {
        this.item = item;
    }

    @Override
    public List<Integer> invoke(List<Integer> selectedIds) {
        List<Integer> result = new ArrayList<>(selectedIds);
        // remove(Object) drops only the first match, so [3, 7] with id 7 gives [3]; an id not in
        // the list leaves the copy equal to the input.
        result.remove(item.getId());
        return result;
    }
}
