/*
 * Binds the player progress bar, made of two position texts and two percentage-driven views, to a
 * PlayerProgressUiModel. setProgress, or setVariable with id 20, stores the model, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings clears the bits under
 * the lock. If either bit was set, it passes the buffer and current-position percentages to
 * ClampUtils.setPercentage and the two texts to their views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import utils.ClampUtils;

public class PlayerProgressBinding2 extends PlayerProgressBinding {
    public static final SparseIntArray progressIds;
    public long dirtyFlags;

    public PlayerProgressBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots. Tagged views fill slots 0 to 4, and progressIds places three
        // id-only views in slots 5 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, PlayerProgressBinding2.progressIds));
    }

    private PlayerProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight slots go to the superclass in the order its constructor takes them, with zero
        // local fields because nothing here is observed.
        super(bindingComponent, root, 0, ((FrameLayout) bindings[3]), ((TextView) bindings[1]), ((FrameLayout) bindings[6]), ((ConstraintLayout) bindings[0]), ((ConstraintLayout) bindings[5]), ((FrameLayout) bindings[7]), ((FrameLayout) bindings[4]), ((TextView) bindings[2]));
        this.progressBackground.setTag(null);
        this.currentPositionView.setTag(null);
        this.rootLayout.setTag(null);
        this.progressTrack.setTag(null);
        this.endPositionView.setTag(null);
        this.dirtyFlags = -1L;
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setProgress(@Nullable PlayerProgressUiModel progressModel) {
        this.progressModel = progressModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // With a null model the views are still updated, with null texts and both percentages at
        // 0.0f.
        String currentPosition = null;
        float currentPositionPercentage = 0.0f;
        String endPosition = null;
        float bufferPercentage = 0.0f;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlayerProgressUiModel progressUiModel = this.progressModel;
        // The model is read only when bit 0x1 (setProgress) or bit 0x2 (invalidateAll) is set. For
        // example, after setProgress the flags are 0x1, 0x1 & 3 is 1, and both texts and both
        // percentages are refreshed.
        if ((flags & 3) != 0 && progressUiModel != null) {
            currentPosition = progressUiModel.getCurrentPosition();
            currentPositionPercentage = progressUiModel.getCurrentPositionPercentage();
            endPosition = progressUiModel.getEndPosition();
            bufferPercentage = progressUiModel.getBufferPercentage();
        }
        if ((flags & 3) != 0) {
            // The buffer percentage goes to the background view and the current-position
            // percentage to the track view.
            ClampUtils.setPercentage(this.progressBackground, bufferPercentage);
            TextViewBindingAdapter.setText(this.currentPositionView, currentPosition);
            ClampUtils.setPercentage(this.progressTrack, currentPositionPercentage);
            TextViewBindingAdapter.setText(this.endPositionView, endPosition);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    static {
        // This static block runs when the class is initialised, before any constructor, so
        // mapBindings already sees these three ids even though the block sits below the
        // constructors.
        progressIds = new SparseIntArray();
        PlayerProgressBinding2.progressIds.put(R.id.progress_container_cl, 5);
        PlayerProgressBinding2.progressIds.put(R.id.progress_background_fl, 6);
        PlayerProgressBinding2.progressIds.put(R.id.progress_track_btn_fl, 7);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 20 is the same id that setProgress passes to notifyPropertyChanged.
        if (20 == variableId) {
            setProgress((PlayerProgressUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
