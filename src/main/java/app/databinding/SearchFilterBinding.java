/*
 * Drives the visibility of the search screen views from four Boolean variables. Each setter stores
 * its value, sets one dirty bit, notifies property listeners under the same id that setVariable
 * accepts, and requests a rebind. executeBindings later takes and clears the bits under the lock
 * and unboxes the values, reading null as false. It then derives the visibilities and applies only
 * those whose inputs changed. The constructor's invalidateAll sets bit 0x10, which each mask
 * guarding a setVisibility call includes, so the first pass sets every view.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import lv.lmt.lmtapplication.R;

/**
 * Setter bits are 0x1 closeVisible, 0x2 searchPanelHidden, 0x4 filterActive and 0x8 clearVisible, plus
 * 0x10 for invalidateAll. Bits from 0x20 up are set only on the local copy in executeBindings, to
 * record which way each value went.
 */
public class SearchFilterBinding extends SearchBarBinding {

    /**
     * Ids mapped to slots 8 to 12 of the thirteen-slot array. Slots 0 to 7 hold views that the
     * constructor casts without an id entry here.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Starts at -1 and holds 0x10 once construction ends. hasPendingBindings reports true while
     * any bit is set.
     */
    public long dirtyFlags = -1;

    static {
        viewIdToIndex.put(R.id.app_bar_layout, 8);
        viewIdToIndex.put(R.id.search_term_et, 9);
        viewIdToIndex.put(R.id.filter_iv, 10);
        viewIdToIndex.put(R.id.close_drawable, 11);
        viewIdToIndex.put(R.id.container, 12);
    }

    public SearchFilterBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent,
                _root, 13, null, viewIdToIndex));
    }

    private SearchFilterBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Arguments follow the SearchBarBinding constructor order, not slot order: slot 11 goes to
        // closeDrawableIcon, slot 10 to filterIcon and slot 1 to closeIcon.
        super(_bindingComponent, _root, 0, (AppBarLayout) bindings[8], (ImageView) bindings[2],
                (ImageView) bindings[11], (FrameLayout) bindings[12], (LinearLayout) bindings[6],
                (ImageView) bindings[10],
                (ConstraintLayout) bindings[3],
                (RecyclerView) bindings[7],
                (TextView) bindings[4],
                (ImageView) bindings[1],
                (EditText) bindings[9],
                (RecyclerView) bindings[5]
        );
        // Clears the tags on the views whose visibility executeBindings sets, and on the root
        // CoordinatorLayout. The app bar, container, input field and icons found by id keep their
        // tags.
        this.searchIcon.setTag(null);
        this.searchPanel.setTag(null);
        this.resultsHolder.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.seasonsList.setTag(null);
        this.emptyText.setTag(null);
        this.closeIcon.setTag(null);
        this.resultsList.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with 0x10 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void setCloseVisible(Boolean closeVisible) {
        this.closeVisible = closeVisible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 14 is the same id that setVariable routes to this setter, so listeners and
        // the generic setter agree on it.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setSearchPanelHidden(Boolean searchPanelHidden) {
        this.searchPanelHidden = searchPanelHidden;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setFilterActive(Boolean filterActive) {
        this.filterActive = filterActive;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void setClearVisible(Boolean clearVisible) {
        this.clearVisible = clearVisible;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the fields once, after the bits are taken. A setter that runs during the pass
        // therefore sets a new bit, and the next pass applies it.
        Boolean _closeVisible = this.closeVisible;
        Boolean _searchPanelHidden = this.searchPanelHidden;
        Boolean _filterActive = this.filterActive;
        Boolean _clearVisible = this.clearVisible;

        boolean closeVisibleValue;
        // Mask 0x19 matches a change to closeVisible, clearVisible or a full invalidation. These
        // are the inputs of the empty-text rule, which needs this value.
        if ((dirtyFlags & 0x19L) != 0) {
            closeVisibleValue = ViewDataBinding.safeUnbox(_closeVisible);
            if ((dirtyFlags & 0x19L) != 0) {
                // Of these two bits, later code tests only 0x2000, to reload clearVisible when
                // closeVisible is false.
                if (closeVisibleValue) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            closeVisibleValue = false;
        }

        boolean searchPanelHiddenValue;
        // Mask 0x1a covers searchPanelHidden, clearVisible and a full invalidation, the inputs of
        // the search panel rule.
        if ((dirtyFlags & 0x1aL) != 0) {
            searchPanelHiddenValue = ViewDataBinding.safeUnbox(_searchPanelHidden);
            if ((dirtyFlags & 0x1aL) != 0) {
                if (searchPanelHiddenValue) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            searchPanelHiddenValue = false;
        }

        boolean clearVisibleValue;
        int clearShownVisibility;
        int clearHiddenVisibility;
        // Mask 0x1c covers filterActive, clearVisible and a full invalidation. filterActive is
        // included because the results rule reads clearVisible alongside it.
        if ((dirtyFlags & 0x1cL) != 0) {
            clearVisibleValue = ViewDataBinding.safeUnbox(_clearVisible);
            if ((dirtyFlags & 0x18L) != 0) {
                if (clearVisibleValue) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (clearVisibleValue) {
                    // 0x20000 marks clearVisible as false, the only case in which filterActive is
                    // read below.
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // The values are View.VISIBLE (0) and View.GONE (8). With clearVisible true,
            // clearShownVisibility is 0 and clearHiddenVisibility is 8, and the reverse when it is
            // false.
            if ((dirtyFlags & 0x18L) != 0) {
                clearShownVisibility = clearVisibleValue ? 0 : 8;
                clearHiddenVisibility = clearVisibleValue ? 8 : 0;
            } else {
                clearShownVisibility = 0;
                clearHiddenVisibility = 0;
            }
        } else {
            clearVisibleValue = false;
            clearShownVisibility = 0;
            clearHiddenVisibility = 0;
        }

        boolean hideSearchPanel;
        // 0x20 marks searchPanelHidden false and 0x2000 marks closeVisible false. clearVisible is
        // reloaded here because the panel and empty-text rules need it even when only
        // searchPanelHidden or closeVisible changed.
        if ((dirtyFlags & 0x2020L) != 0) {
            clearVisibleValue = ViewDataBinding.safeUnbox(_clearVisible);
            if ((dirtyFlags & 0x18L) != 0) {
                if (clearVisibleValue) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (clearVisibleValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x20L) != 0) {
                // Bit 0x20 is set only when searchPanelHidden is false. In that case the panel is
                // hidden exactly when clearVisible is false.
                hideSearchPanel = !clearVisibleValue;
            } else {
                hideSearchPanel = false;
            }
        } else {
            hideSearchPanel = false;
        }

        boolean showResultsHolder = true;
        int searchPanelVisibility;
        // The search panel is GONE when searchPanelHidden is true, or when both searchPanelHidden and
        // clearVisible are false. It is VISIBLE only when search is false and clear is true.
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: searchPanelHidden false and clearVisible true leave hideSearchPanel false,
            // so the panel gets 0. With clearVisible false, hideSearchPanel is already true and
            // the panel gets 8.
            if (searchPanelHiddenValue) {
                hideSearchPanel = true;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (hideSearchPanel) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if (hideSearchPanel) {
                searchPanelVisibility = 8;
            } else {
                searchPanelVisibility = 0;
            }
        } else {
            searchPanelVisibility = 0;
        }

        int emptyTextVisibility;
        if ((dirtyFlags & 0x19L) != 0) {
            boolean hideEmptyText;
            // If only closeVisible changed and it is false, clearVisibleValue here holds the value
            // reloaded through bit 0x2000 rather than the default false.
            if (closeVisibleValue) {
                hideEmptyText = true;
            } else {
                hideEmptyText = clearVisibleValue;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (hideEmptyText) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (hideEmptyText) {
                emptyTextVisibility = 8;
            } else {
                emptyTextVisibility = 0;
            }
        } else {
            emptyTextVisibility = 0;
        }

        // filterActive is unboxed only when bit 0x20000 says clearVisible is false. Otherwise
        // filterInactive stays false, and the results rule does not consult it.
        boolean filterInactive = (dirtyFlags & 0x20000L) != 0 ? !ViewDataBinding.safeUnbox(_filterActive) : false;
        int resultsHolderVisibility;
        int seasonsListVisibility;
        if ((dirtyFlags & 0x1cL) != 0) {
            // With clearVisible true the results holder shows. With it false, the holder shows
            // only while filterActive is false or null. Example: clear false and filter true give
            // resultsHolderVisibility 8 and seasonsListVisibility 0.
            if (!clearVisibleValue) {
                showResultsHolder = filterInactive;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (showResultsHolder) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x200000L;
                }
            }
            resultsHolderVisibility = showResultsHolder ? 0 : 8;
            seasonsListVisibility = !showResultsHolder ? 0 : 8;
        } else {
            resultsHolderVisibility = 0;
            seasonsListVisibility = 0;
        }

        // Each view is set only when its own mask matched. A change to filterActive alone
        // therefore touches just resultsHolder and seasonsList.
        if ((dirtyFlags & 0x18L) != 0) {
            this.searchIcon.setVisibility(clearShownVisibility);
            this.closeIcon.setVisibility(clearHiddenVisibility);
            this.resultsList.setVisibility(clearShownVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.searchPanel.setVisibility(searchPanelVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.resultsHolder.setVisibility(resultsHolderVisibility);
            this.seasonsList.setVisibility(seasonsListVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit and replaces any pending setter bits, since 0x10
            // already selects every visibility.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 14, 15, 26 and 27 match the ids each setter notifies. Any other id leaves
        // variableSet false and changes nothing.
        if (14 == variableId) {
            setCloseVisible((Boolean) variable);
        } else if (15 == variableId) {
            setSearchPanelHidden((Boolean) variable);
        } else if (26 == variableId) {
            setFilterActive((Boolean) variable);
        } else if (27 == variableId) {
            setClearVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
