package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.view.ProgressView;

/**
 * Binding for pager_item_content (views found by id: descriptionTv, durationTv, logoIv, posterIv,
 * progressView, subtitleTv, titleTv). It has no variables.
 */
public class PagerItemContentBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_tv, 1);
        sViewsWithIds.put(R.id.duration_tv, 2);
        sViewsWithIds.put(R.id.logo_iv, 3);
        sViewsWithIds.put(R.id.poster_iv, 4);
        sViewsWithIds.put(R.id.progress_view, 5);
        sViewsWithIds.put(R.id.subtitle_tv, 6);
        sViewsWithIds.put(R.id.title_Tv, 7);
    }

    public final TextView descriptionTv;
    public final TextView durationTv;
    public final ImageView logoIv;
    public final ImageView posterIv;
    public final ProgressView progressView;
    public final TextView subtitleTv;
    public final TextView titleTv;

    public PagerItemContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PagerItemContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.descriptionTv = (TextView) bindings[1];
        this.durationTv = (TextView) bindings[2];
        this.logoIv = (ImageView) bindings[3];
        this.posterIv = (ImageView) bindings[4];
        this.progressView = (ProgressView) bindings[5];
        this.subtitleTv = (TextView) bindings[6];
        this.titleTv = (TextView) bindings[7];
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
