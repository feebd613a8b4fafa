package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract base for the search bar. Subclasses keep their own dirty flags and implement the four
 * setters, which store into the public Boolean fields.
 */
abstract public class SearchBarBinding extends ViewDataBinding {

    public final static int DEFAULT_INDEX = 0;


    // variables
    public Boolean closeVisible;

    public Boolean searchVisible;

    public Boolean filterActive;

    public Boolean clearVisible;

    // views
    public final ImageView searchIcon;

    public final ImageView filterIcon;

    public final LinearLayout searchPanel;

    public final ImageView clearIcon;

    public final ConstraintLayout resultsHolder;

    public final RecyclerView seasonsList;

    public final TextView emptyText;

    public final ImageView closeIcon;

    public final EditText searchTermField;

    public final RecyclerView resultsList;

    /**
     * appBarLayout and container are accepted but not stored, and emptyTextRoot is stored as
     * resultsHolder.
     */
    public SearchBarBinding(Object dataBinding, View view, int bindingFieldCount,
                               AppBarLayout appBarLayout, ImageView searchIcon, ImageView filterIcon,
                               FrameLayout container,
                               LinearLayout searchPanel, ImageView clearIcon, ConstraintLayout emptyTextRoot,
                               RecyclerView seasonsList, TextView emptyText,
                               ImageView closeIcon, EditText searchTermField,
                               RecyclerView resultsList) {
        super(dataBinding, view, bindingFieldCount);

        this.searchIcon = searchIcon;
        this.filterIcon = filterIcon;
        this.searchPanel = searchPanel;
        this.clearIcon = clearIcon;
        this.resultsHolder = emptyTextRoot;
        this.seasonsList = seasonsList;
        this.emptyText = emptyText;
        this.closeIcon = closeIcon;
        this.searchTermField = searchTermField;
        this.resultsList = resultsList;
    }

    /**
     * The setters take Boolean, so null is allowed; SearchFilterBinding unboxes null to false.
     */
    public abstract void setFilterActive(Boolean filterActive);

    public abstract void setSearchVisible(Boolean visible);

    public abstract void setCloseVisible(Boolean visible);

    public abstract void setClearVisible(Boolean visible);


}
