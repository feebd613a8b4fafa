/*
 * Declares the view fields and four nullable Boolean variables of a search screen binding, plus an
 * inflate helper that builds the fragment_search layout through DataBindingUtil. Subclasses
 * implement the four abstract setters. SearchFilterBinding's versions store the value, set a dirty
 * bit and request a rebind, so the getters report the last value set. Three fields repeat views
 * under their id-based names, which gives two names for the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

abstract public class SearchBarBinding extends ViewDataBinding {

    public final static int DEFAULT_INDEX = 0;


    // variables
    protected Boolean closeVisible;

    protected Boolean searchPanelHidden;

    protected Boolean filterActive;

    protected Boolean clearVisible;

    // views
    public final ImageView searchIcon;

    public final ImageView closeDrawableIcon;

    public final LinearLayout searchPanel;

    public final ImageView filterIcon;

    public final ConstraintLayout resultsHolder;

    public final RecyclerView seasonsList;

    public final TextView emptyText;

    public final ImageView closeIcon;

    public final EditText searchTermField;

    public final RecyclerView resultsList;

    /** The views by their ids: filter_iv, close_drawable, and the results' seasons_list. */
    public final ImageView filterIv;

    public final ImageView closeDrawable;

    public final RecyclerView pageContentRv;

    /**
     * emptyTextRoot is stored as resultsHolder. filterIcon, closeDrawableIcon and seasonsList are
     * each stored twice: once under their own field and once under the id-based alias.
     */
    public SearchBarBinding(Object dataBinding, View view, int bindingFieldCount,
                               AppBarLayout appBarLayout, ImageView searchIcon, ImageView closeDrawableIcon,
                               FrameLayout container,
                               LinearLayout searchPanel, ImageView filterIcon, ConstraintLayout emptyTextRoot,
                               RecyclerView seasonsList, TextView emptyText,
                               ImageView closeIcon, EditText searchTermField,
                               RecyclerView resultsList) {
        super(dataBinding, view, bindingFieldCount);

        this.searchIcon = searchIcon;
        this.closeDrawableIcon = closeDrawableIcon;
        this.searchPanel = searchPanel;
        this.filterIcon = filterIcon;
        this.resultsHolder = emptyTextRoot;
        this.seasonsList = seasonsList;
        this.emptyText = emptyText;
        this.closeIcon = closeIcon;
        this.searchTermField = searchTermField;
        this.resultsList = resultsList;
        this.filterIv = filterIcon;
        this.closeDrawable = closeDrawableIcon;
        this.pageContentRv = seasonsList;
    }

    /**
     * Uses the generic DataBindingUtil.inflate, so the result is whatever binding class the data
     * binding library pairs with fragment_search. attachToParent is passed on unchanged, and
     * parent may be null when attachToParent is false.
     */
    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, lv.lmt.lmtapplication.R.layout.fragment_search, parent, attachToParent);
    }

    /** Getters, so Kotlin's property syntax goes through the rebinding setters. */
    public Boolean getCloseVisible() {
        return closeVisible;
    }

    public Boolean getSearchPanelHidden() {
        return searchPanelHidden;
    }

    public Boolean getFilterActive() {
        return filterActive;
    }

    public Boolean getClearVisible() {
        return clearVisible;
    }

    /**
     * Each setter accepts null. SearchFilterBinding reads null as false through safeUnbox, while
     * the getters return the Boolean exactly as stored, null included.
     */
    public abstract void setFilterActive(Boolean filterActive);

    public abstract void setSearchPanelHidden(Boolean hidden);

    public abstract void setCloseVisible(Boolean visible);

    public abstract void setClearVisible(Boolean visible);


}
