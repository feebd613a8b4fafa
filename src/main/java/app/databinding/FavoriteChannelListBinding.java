/*
 * Holds the views of the favorite channel list form, its form and toolbar models, and second names
 * for three of those views. The constructor stores each view once under its layout name and again
 * under the name the form code uses. toolbar and toolbarBinding, favoriteName and searchEdit, and
 * pencilView and clearView are therefore the same objects. A subclass supplies setFormModel and
 * setToolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.FavoriteChannelListFormFragmentUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class FavoriteChannelListBinding extends ViewDataBinding {
    public static final int ZERO;
    public FavoriteChannelListFormFragmentUiModel mFormModel;
    public ToolbarUiModel mToolbar;
    public final RecyclerView recyclerView;
    public final FrameLayout container;
    public final ImageView clearView;
    public final EditText searchEdit;
    public final AppBarToolbarBinding toolbarBinding;
    /** The same views under the names the form and its listeners use: the included toolbar, */
    public final AppBarToolbarBinding toolbar;
    /** the list's name field (title_et) */
    public final EditText favoriteName;
    /** and the pencil beside it (pencil_iv). */
    public final ImageView pencilView;

    static {
        ZERO = 0;
    }

    public FavoriteChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView title
        , FrameLayout container
        , ImageView clearView
        , EditText searchEdit
        , AppBarToolbarBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.clearView = clearView;
        this.searchEdit = searchEdit;
        this.toolbarBinding = toolbarBinding;
        // These assignments copy references, not views: text set through favoriteName changes
        // searchEdit, because both point at one EditText.
        this.toolbar = toolbarBinding;
        this.favoriteName = searchEdit;
        this.pencilView = clearView;
    }
    public abstract void setFormModel(FavoriteChannelListFormFragmentUiModel formModel);

    public abstract void setToolbar(ToolbarUiModel toolbar);
}
