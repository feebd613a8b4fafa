/*
 * Concrete player layout binding with no variables. It finds five views by id and hands them to
 * PlayerLayoutBinding, and keeps only a flag word that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.branovex.android.player.PlayerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.view.NoConnectionView;
import lv.lmt.straume.mobile.view.player.TapOverlayView;

public class PlayerViewBinding extends PlayerLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the ConstraintLayout root, and the five ids fill slots 1 to 5, six slots in
        // all.
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.tap_seek_overlay, 2);
        sViewsWithIds.put(R.id.player_control_container, 3);
        sViewsWithIds.put(R.id.loading_progress_bar, 4);
        sViewsWithIds.put(R.id.no_connection_view, 5);
    }

    public PlayerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private PlayerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order: progress bar from 4, no-connection
        // view from 5, control container from 3, player view from 1, tap overlay from 2.
        super(bindingComponent, root, 0, (ProgressBar) bindings[4], (NoConnectionView) bindings[5], (FrameLayout) bindings[3], (PlayerView) bindings[1], (TapOverlayView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1, so hasPendingBindings returns true until the first pass clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so a pass only resets the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables. Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }
}
