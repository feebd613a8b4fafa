package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AppBarToolbarBinding;
import app.databinding.RecyclerBaseBinding;

/**
 * Base of dialog_fragment_season_select's binding: the season list and the included toolbar, as
 * SeasonSelectFragment reads them. SeasonsBinding binds the layout.
 */
public abstract class DialogFragmentSeasonSelectBinding extends RecyclerBaseBinding {

    public DialogFragmentSeasonSelectBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView itemsList, AppBarToolbarBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount, itemsList, toolbarBinding);
    }
}
