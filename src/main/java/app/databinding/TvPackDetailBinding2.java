/*
 * Binds a TV pack detail screen. A TV pack UI model supplies a name, description and image URL for
 * three views, and a toolbar UI model is passed into an included toolbar binding. Each setter
 * raises its own dirty bit. executeBindings refreshes only the part whose bit, or the
 * full-invalidation bit, is set, then flushes the toolbar's pending bindings on every pass. The
 * scroll view, dividers, price text, try-out frame and alternative-ways label are only handed to
 * the parent class. Nothing here writes to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.uimodel.TvPackUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TvPackDetailBinding2 extends TvPackDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots. The include table puts the toolbar found inside slot 0 into slot
        // 4, and ids fill slots 5 to 11. Slots 1 to 3 have no id entry.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
            0, new String[] {"toolbar"},
            new int[] {4},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pack_sv, 5);
        sViewsWithIds.put(R.id.divider_1, 6);
        sViewsWithIds.put(R.id.divider_2, 7);
        sViewsWithIds.put(R.id.pack_price_tv, 8);
        sViewsWithIds.put(R.id.divider_3, 9);
        sViewsWithIds.put(R.id.try_out_btn_fl, 10);
        sViewsWithIds.put(R.id.label_alternative_ways_to_subscribe, 11);
    }
    @NonNull
    public final AppBarToolbarBinding toolbarBinding;

    public TvPackDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 to 3 are the only views that executeBindings writes to, and only their tags are
     * cleared below.
     */
    private TvPackDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments do not follow slot order. imageView takes slot 1, durationView slot
        // 2 and subtitleView slot 3.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (NestedScrollView) bindings[5]
            , (FrameLayout) bindings[10]
            );
        // The included toolbar binding is stored in a field here rather than passed to the parent
        // constructor.
        this.toolbarBinding = (AppBarToolbarBinding) bindings[4];
        setContainedBinding(this.toolbarBinding);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        this.durationView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. It is part of both masks in executeBindings, so
                // it updates the pack views and the toolbar.
                mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Queued work in the toolbar binding also makes this binding report pending.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 and 31 are the variable ids of the toolbar and TV pack UI models
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        }
        else if (31 == variableId) {
            setTvPack((TvPackUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable ToolbarUiModel Toolbar) {
        this.toolbarUiModel = Toolbar;
        synchronized(this) {
            // Bit 0x1 is the toolbar bit. Setting it under the lock keeps it from being lost to a
            // concurrent read-and-clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void setTvPack(@Nullable TvPackUiModel TvPack) {
        this.tvPackUiModel = TvPack;
        synchronized(this) {
            // Bit 0x2 is the pack bit, and it is set under the same lock as the toolbar bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A localFieldCount of 0 means no local fields are watched, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarUiModel toolbar = this.toolbarUiModel;
        String tvPackImageUrl = null;
        TvPackUiModel tvPack = this.tvPackUiModel;
        String tvPackDescription = null;
        String tvPackName = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null pack all three strings stay null. After setTvPack(null), the texts
                // are therefore set to null and the image binder gets a null URL.
                if (tvPack != null) {
                    // read tvPack.name
                    tvPackName = tvPack.getName();
                    // read tvPack.imageUrl
                    tvPackImageUrl = tvPack.getImageUrl();
                    // read tvPack.description
                    tvPackDescription = tvPack.getDescription();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The description goes to subtitleView, and the name goes to durationView
            // below.
            TextViewBindingAdapter.setText(this.subtitleView, tvPackDescription);
            // bindSectionImage receives the URL and null for its three other parameters.
            ViewBindings.bindSectionImage(this.imageView, tvPackImageUrl, null, null, null);
            TextViewBindingAdapter.setText(this.durationView, tvPackName);
        }
        // The mask 0x5 is the toolbar bit plus the full bit. After only setTvPack the flags are
        // 0x2: 0x2 & 0x6 is 2, so the pack views refresh, while 0x2 & 0x5 is 0, so the toolbar
        // model is not sent again.
        if ((dirtyFlags & 0x5L) != 0) {
                    this.toolbarBinding.setToolbar(toolbar);
        }
        // The toolbar's pending bindings are flushed here on every pass, after it has received any
        // new model.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): tvPack
        flag 2 (0x4L): null
    flag mapping end*/
}
