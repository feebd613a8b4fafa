/*
 * Binds a programme item model to a swipeable row: title and subtitle texts, a progress view, and
 * whether the record, remind and archive icons are shown. setModel and invalidateAll set a dirty
 * bit and request a rebind. executeBindings later snapshots and clears the bits under the lock,
 * reads the model once, derives each visibility and writes everything to the views. The
 * constructor maps seventeen slots through mapBindings, hands most of them to the base class and
 * keeps slot 3 itself as iconView2.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.daimajia.swipe.SwipeLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import lv.lmt.straume.mobile.view.ProgressView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EpgItemBindingImpl extends EpgItemBinding {

    /**
     * Gives each id-bearing view its slot in the seventeen-entry bindings array; slots 1 to 6 are
     * absent here and are found by mapBindings without this table.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.program_swipe_buttons, 7);
        viewsWithIds.put(R.id.button_remind, 8);
        viewsWithIds.put(R.id.remind_action_tv, 9);
        viewsWithIds.put(R.id.button_record, 10);
        viewsWithIds.put(R.id.record_action_tv, 11);
        viewsWithIds.put(R.id.program_card_cl, 12);
        viewsWithIds.put(R.id.arrow, 13);
        viewsWithIds.put(R.id.icon_container_ll, 14);
        viewsWithIds.put(R.id.record_message_tv, 15);
        viewsWithIds.put(R.id.remind_message_tv, 16);
    }

    /**
     * Dirty bits: 0b0001 is set by setModel and 0b0010 by invalidateAll. Higher bits are set
     * inside executeBindings only on the local copy.
     */
    public long dirtyFlags = -1L;

    /**
     * Kept in this subclass because the base constructor takes no view from slot 3; it carries the
     * archive icon visibility.
     */
    public final ImageView iconView2;

    public EpgItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewsWithIds));
    }

    private EpgItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent,
              root,
              0,
              (ImageView) bindings[13],
              (LinearLayout) bindings[10],
              (LinearLayout) bindings[8],
              (LinearLayout) bindings[14],
              (ConstraintLayout) bindings[12],
              (SwipeLayout) bindings[0],
              (LinearLayout) bindings[7],
              (ProgressView) bindings[6],
              (TextView) bindings[11],
              (ImageView) bindings[4],
              (TextView) bindings[15],
              (TextView) bindings[9],
              (ImageView) bindings[5],
              (TextView) bindings[16],
              (TextView) bindings[1],
              (TextView) bindings[2]);
        iconView2 = (ImageView) bindings[3];
        iconView2.setTag(null);
        this.swipeLayout.setTag(null);
        this.progressView.setTag(null);
        this.iconView.setTag(null);
        this.logoView.setTag(null);
        this.countView.setTag(null);
        this.durationView.setTag(null);
        // Storing this binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0b0010 and requests a rebind, so the views receive their first values even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void setModel(final EpgItemUiModel pModel) {
        this.mModel = pModel;
        synchronized (this) {
            // OR-ing keeps bits that are already pending, such as a full invalidation, until
            // executeBindings clears them.
            dirtyFlags |= 0b0001;
        }
        // Uses the same id 9 that setVariable routes to this setter.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means a setModel that arrives during the bind
            // sets fresh bits for the next pass instead of being lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model field is read once, so every value in this pass comes from the same object.
        EpgItemUiModel epgItemModel = this.mModel;
        // The mask covers both setModel (bit 0) and invalidateAll (bit 1), so either one
        // recomputes every value.
        final long modelDirty = localDirtyFlags & 0b0011;
        float progress = 0.0f;
        boolean willBeAvailableInArchive;
        int progressBarVisibility;
        int remindIconVisibility;
        String title;
        int iconViewVisibility;
        String subtitle;

        if (0L != modelDirty) {
            boolean isRemind;
            boolean isRecord;
            if (epgItemModel != null) {
                progress = epgItemModel.getProgress();
                title = epgItemModel.getTitle();
                isRemind = epgItemModel.isSetToRemind();
                subtitle = epgItemModel.getSubtitle();
                willBeAvailableInArchive = epgItemModel.getWillBeAvailableInArchive();
                isRecord = epgItemModel.isSetToRecord();
            } else {
                // A null model yields empty texts, zero progress and every icon hidden.
                progress = 0.0f;
                title = null;
                isRemind = false;
                subtitle = null;
                willBeAvailableInArchive = false;
                isRecord = false;
            }

            if (0L != modelDirty) {
                // Each decision sets one of a pair of bits on the local copy. The false side of
                // the archive decision sets 0b0100000000, which gates the isAvailableInArchive
                // query below.
                if (isRemind) localDirtyFlags |= 0b100000000000;
                else localDirtyFlags |= 0b010000000000;
            }

            if (0L != (localDirtyFlags & 0b0011)) {
                if (willBeAvailableInArchive) localDirtyFlags |= 0b1000000000;
                else localDirtyFlags |= 0b0100000000;
            }

            if (0L != (localDirtyFlags & 0b0011)) {
                if (isRecord) localDirtyFlags |= 0b1000;
                else localDirtyFlags |= 0b0100;
            }

            // Exact comparison with zero, so any non-zero progress, however small, shows the
            // progress view.
            final boolean progressZero = progress == 0.0f;
            remindIconVisibility = (isRemind ? View.VISIBLE : View.GONE);
            iconViewVisibility = (isRecord ? View.VISIBLE : View.GONE);

            if (0L != (localDirtyFlags & 0b0011)) {
                if (progressZero) localDirtyFlags |= 0b10000000;
                else localDirtyFlags |= 0b01000000;
            }

            progressBarVisibility = (progressZero ? View.GONE : View.VISIBLE);
        } else {
            // These placeholders are never written to views, because the writes below are guarded
            // by the same 0b0011 mask.
            progressBarVisibility = 0;
            remindIconVisibility = 0;
            title = null;
            iconViewVisibility = 0;
            subtitle = null;
            willBeAvailableInArchive = false;
        }

        // The archive state is only asked for when the programme will not enter the archive later.
        boolean isAvailableInArchiveBitwise;
        if (0L != (localDirtyFlags & 0b0100000000)) {
            // safeUnbox turns a null model or a null Boolean into false.
            isAvailableInArchiveBitwise = safeUnbox(epgItemModel != null ? epgItemModel.isAvailableInArchive() : null);
        } else {
            isAvailableInArchiveBitwise = false;
        }

        final long archiveDirty = localDirtyFlags & 0b0011;
        int programArchiveVisibility;
        if (0L != archiveDirty) {
            // A programme that will enter the archive shows the icon without asking
            // isAvailableInArchive. For example, willBe true gives VISIBLE, willBe false with
            // isAvailable true gives VISIBLE, and both false gives GONE.
            if (willBeAvailableInArchive) isAvailableInArchiveBitwise = true;

            if (0L != archiveDirty) {
                if (isAvailableInArchiveBitwise) localDirtyFlags |= 0b100000;
                else localDirtyFlags |= 0b010000;
            }

            programArchiveVisibility = (isAvailableInArchiveBitwise ? View.VISIBLE : View.GONE);
        } else {
            programArchiveVisibility = 0;
        }

        // Views are written only when the model changed or everything was invalidated. For
        // example, title "News", progress 0.4, remind on and record off give durationView "News",
        // a visible progressView at 0.4, a visible logoView and a GONE iconView.
        if (0L != (localDirtyFlags & 0b0011)) {
            this.iconView2.setVisibility(programArchiveVisibility);
            this.progressView.setVisibility(progressBarVisibility);
            this.progressView.setProgress(progress);
            this.iconView.setVisibility(iconViewVisibility);
            this.logoView.setVisibility(remindIconVisibility);
            TextViewBindingAdapter.setText(this.countView, subtitle);
            TextViewBindingAdapter.setText(this.durationView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setModel
            // or invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 1 alone already falls in the 0b0011 mask, so every view
            // is rewritten.
            dirtyFlags = 0b0010;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId,
                                 final Object object,
                                 final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted, cast to the item model; any other id returns false
        // without changing state.
        if (9 == variableId) {
            setModel((EpgItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
