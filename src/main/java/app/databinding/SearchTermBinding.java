/*
 * Binds one search term row: the term's text goes into a TextView and its suggestion flag picks
 * the icon. setSearchTerm sets bit 0x1 and invalidateAll sets 0x2. executeBindings snapshots and
 * clears both bits, derives the text and drawable when either is set, then applies them together.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.SearchTermUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchTermBinding extends SearchTermBaseBinding  {

    public long dirtyFlags = -1L;

    public SearchTermBinding(DataBindingComponent bindingComponent, View root) {
        // No views are found by id; mapBindings fills all three slots from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private SearchTermBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.termIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.termText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults hold for a null model: no text and the non-suggestion icon.
        boolean searchTermIsSuggestion = false;
        SearchTermUiModel searchTerm = this.searchTermModel;
        long modelDirty = dirtyFlags & 0x3L;
        String searchTermTerm = null;
        Drawable termIconDrawable = null;

        if (modelDirty != 0) {
            if (searchTerm != null) {
                searchTermTerm = searchTerm.getTerm();
                searchTermIsSuggestion = searchTerm.isSuggestion();
            }
            // Bits 0x4 and 0x8 only record which icon branch was taken; nothing reads them later.
            if (modelDirty != 0) {
                if(searchTermIsSuggestion) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            Context context;
            int iconRes;
            // Example: isSuggestion true shows vd_search; false, including the null-model case,
            // shows ic_clock.
            if (searchTermIsSuggestion) {
                context = this.termIcon.getContext();
                iconRes = R.drawable.vd_search;
            } else {
                context = this.termIcon.getContext();
                iconRes = R.drawable.ic_clock;
            }
            // AppCompatResources lets vector drawables load on older platform versions too.
            termIconDrawable = AppCompatResources.getDrawable(context, iconRes);
        } else {
            // Never applied, since the apply step below is skipped in this case.
            searchTermTerm = null;
        }
        // Both views update together whenever the model changes or everything is invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            this.termIcon.setImageDrawable(termIconDrawable);
            TextViewBindingAdapter.setText(this.termText, searchTermTerm);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags so the next pass rebinds the row.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setSearchTerm(SearchTermUiModel SearchTerm) {
        this.searchTermModel = SearchTerm;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 31 is the property id that setVariable maps to this setter.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the row unchanged.
        if (31 == variableId) {
            setSearchTerm((SearchTermUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
