/*
 * Binds an app-update model to a small layout. A click on lastTextView calls the model's update
 * handler and a click on textView calls its postpone handler. textView is hidden when the model
 * reports a mandatory update. Setters record changes as bits in dirtyFlags and request a rebind,
 * where 0x1 means the model was replaced and 0x2 means a full invalidation. executeBindings takes
 * and clears those bits and touches only the views they cover.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickDispatcher;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.AppUpdateUiModel;

public class AppUpdateBinding2 extends AppUpdateBinding implements ClickDispatcher.Listener {

    public static final SparseIntArray viewIdToIndex;
    public final View.OnClickListener onPostponeClickListener;
    public final View.OnClickListener onUpdateClickListener;
    /**
     * Setters, hasPendingBindings, invalidateAll and executeBindings read or write this under
     * synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.update_title, 3);
        viewIdToIndex.put(R.id.update_decription, 4);
    }

    public AppUpdateBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, (IncludedLayouts)null, AppUpdateBinding2.viewIdToIndex));
    }

    private AppUpdateBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] q) {
        super(dataBindingComponent, view, 0, (TextView)q[2], (TextView)q[4], (TextView)q[3], (TextView)q[1]);
        // invalidateAll below replaces this with 0x2, so the first executeBindings attaches both
        // listeners and sets the visibility.
        this.dirtyFlags = -1L;
        this.textView.setTag((Object)null);
        ((ConstraintLayout)q[0]).setTag((Object)null);
        this.lastTextView.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        // Ids 1 and 2 are the sourceId values onClick branches on, so changing one here needs the
        // matching branch changed there.
        this.onUpdateClickListener = new ClickDispatcher(this, 1);
        this.onPostponeClickListener = new ClickDispatcher(this, 2);
        this.invalidateAll();
    }

    @Override
    public void setAppUpdate(final AppUpdateUiModel appUpdateModel) {
        this.appUpdate = appUpdateModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property id 3 is also the id setVariable accepts for this model.
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        int modelPresent = 0;
        if (sourceId != 1) {
            if (sourceId == 2) {
                final AppUpdateUiModel appUpdateModel = this.appUpdate;
                if (appUpdateModel == null) {
                    modelPresent = 0;
                }
                else {
                    modelPresent = 1;
                }
                if (modelPresent != 0) {
                    appUpdateModel.onPostponeButtonClick();
                }
            }
        }
        else {
            final AppUpdateUiModel appUpdateModel2 = this.appUpdate;
            if (appUpdateModel2 == null) {
                modelPresent = 0;
            }
            else {
                modelPresent = 1;
            }
            if (modelPresent != 0) {
                appUpdateModel2.onUpdateButtonClick();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AppUpdateUiModel appUpdateModel = this.appUpdate;
        final long modelDirty = dirtyFlags & 0x3L;
        int visibility = 0;
        if (modelDirty != 0L) {
            boolean mandatory;
            if (appUpdateModel != null) {
                mandatory = appUpdateModel.isMandatory();
            }
            else {
                // With no model, textView stays VISIBLE (0).
                mandatory = false;
            }
            if (modelDirty != 0L) {
                dirtyFlags |= mandatory ? 0x8L : 0x4L;
            }
            // a mandatory update cannot be postponed
            if (mandatory) {
                visibility = 8;
            }
        }
        // The listeners never change, so they are attached only on a full invalidation. textView
        // gets the postpone listener and lastTextView gets the update listener.
        if ((0x2L & dirtyFlags) != 0x0L) {
            this.textView.setOnClickListener(this.onPostponeClickListener);
            this.lastTextView.setOnClickListener(this.onUpdateClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.textView.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already passes the 0x3 mask, so a full
            // pass also rebinds the model.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed; the constructor passes a local field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 selects the model and other ids return false; a value of another type makes the
        // cast throw ClassCastException.
        if (3 == variableId) {
            setAppUpdate((AppUpdateUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
