package app.viewmodel.coroutines;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

/**
 * Adds the checked item's id to the selected ids (once). An item without an id leaves them as
 * they are.
 */
public final class ListItemChecked implements Function1<List<Integer>, List<Integer>> {
    public final ListItemUiModel item;

    public ListItemChecked(ListItemUiModel item) {
        this.item = item;
    }

    @Override
    public List<Integer> invoke(List<Integer> selectedIds) {
        Integer id = item.getId();
        if (id == null || selectedIds.contains(id)) {
            return selectedIds;
        }
        List<Integer> result = new ArrayList<>(selectedIds);
        result.add(id);
        return result;
    }
}
