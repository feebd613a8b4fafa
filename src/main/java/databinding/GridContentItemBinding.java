package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.view.ProgressView;

/**
 * Binding for rv_item_grid_content (views found by id: actionImage, containerFrame, countView,
 * durationView, iconImage, primaryImage, progressView, rootLayout, secondaryImage, subtitleView,
 * titleView). It has no variables.
 */
public class GridContentItemBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_image, 1);
        sViewsWithIds.put(R.id.container_frame, 2);
        sViewsWithIds.put(R.id.count_view, 3);
        sViewsWithIds.put(R.id.duration_view, 4);
        sViewsWithIds.put(R.id.icon_image, 5);
        sViewsWithIds.put(R.id.primary_image, 6);
        sViewsWithIds.put(R.id.progress_view, 7);
        sViewsWithIds.put(R.id.root_layout, 8);
        sViewsWithIds.put(R.id.secondary_image, 9);
        sViewsWithIds.put(R.id.subtitle_view, 10);
        sViewsWithIds.put(R.id.title_view, 11);
    }

    public final ImageView actionImage;
    public final FrameLayout containerFrame;
    public final TextView countView;
    public final TextView durationView;
    public final ImageView iconImage;
    public final ImageView primaryImage;
    public final ProgressView progressView;
    public final ConstraintLayout rootLayout;
    public final ImageView secondaryImage;
    public final TextView subtitleView;
    public final TextView titleView;

    public GridContentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private GridContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionImage = (ImageView) bindings[1];
        this.containerFrame = (FrameLayout) bindings[2];
        this.countView = (TextView) bindings[3];
        this.durationView = (TextView) bindings[4];
        this.iconImage = (ImageView) bindings[5];
        this.primaryImage = (ImageView) bindings[6];
        this.progressView = (ProgressView) bindings[7];
        this.rootLayout = (ConstraintLayout) bindings[8];
        this.secondaryImage = (ImageView) bindings[9];
        this.subtitleView = (TextView) bindings[10];
        this.titleView = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag: 0x1 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
