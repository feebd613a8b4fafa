/*
 * Binds a screen that holds a swipe-refresh layout, title and description texts and an included
 * toolbar; its only bound value is the toolbar model. setToolbar stores the model, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2 here and invalidates the toolbar.
 * executeBindings clears the bits, hands the model to the toolbar binding when either bit is set,
 * and then runs the toolbar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ToolbarScreenBinding extends SwipeRefreshToolbarBinding {
    public static final ViewDataBinding.IncludedLayouts includedIds;

    public static final SparseIntArray viewIds;
    @Nullable
    public final AppBarToolbarBinding toolbarBinding;
    public long dirtyFlags;

    static {
        // There are five slots. The LinearLayout in slot 1, not the root, includes the toolbar
        // layout into slot 2, and viewIds places the title and description views in slots 3 and 4.
        includedIds = new ViewDataBinding.IncludedLayouts( 5 );
        includedIds.setIncludes( 1, new String[] { "toolbar" }, new int[] { 2 }, new int[] { R.layout.toolbar } );
        viewIds = new SparseIntArray();
        viewIds.put( R.id.title_tv, 3 );
        viewIds.put( R.id.description_tv, 4 );
    }

    public ToolbarScreenBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 5, ToolbarScreenBinding.includedIds, ToolbarScreenBinding.viewIds ) );
    }

    private ToolbarScreenBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // Slot 0, the root, is the swipe-refresh layout, handed to the superclass along with the
        // two texts.
        super( bindingComponent, root, 0, ( (TextView) bindings[ 4 ] ), ( (SwipeRefreshLayout) bindings[ 0 ] ), ( (TextView) bindings[ 3 ] ) );
        ( (LinearLayout) bindings[ 1 ] ).setTag( null );
        this.toolbarBinding = ( (AppBarToolbarBinding) bindings[ 2 ] );
        // As a contained binding, the toolbar routes its rebind requests through this binding.
        setContainedBinding( this.toolbarBinding );
        this.swipeRefresh.setTag( null );
        this.dirtyFlags = -1L;
        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized ( this ) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ToolbarUiModel toolbarUiModel = this.mToolbar;
        // Either a new model (0x1) or a full invalidate (0x2) pushes the model, null included, to
        // the toolbar.
        if ( ( dirtyFlags & 3L ) != 0L ) {
            this.toolbarBinding.setToolbar( toolbarUiModel );
        }
        // Runs the toolbar's bindings after the model is set, so the toolbar shows the new model
        // in this same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public void setToolbar( @Nullable ToolbarUiModel toolbarModel ) {
        this.mToolbar = toolbarModel;
        synchronized ( this ) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged( 30 );
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized ( this ) {
            if ( this.dirtyFlags != 0L ) {
                return true;
            }
        }
        // Counts the toolbar's pending work, which only runs through this binding's pass.
        if ( this.toolbarBinding.hasPendingBindings() ) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized ( this ) {
            this.dirtyFlags = 0x2;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange( final int variableId, final Object variable, final int bindingIndex ) {
        return false;
    }

    @Override
    public void setLifecycleOwner( @Nullable final LifecycleOwner lifecycleOwner ) {
        super.setLifecycleOwner( lifecycleOwner );
        // Forwarded so that LiveData observed by the included toolbar follows the same lifecycle
        // owner.
        this.toolbarBinding.setLifecycleOwner( lifecycleOwner );
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
