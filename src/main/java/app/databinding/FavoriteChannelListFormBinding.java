/*
 * Binds the favourite-channel-list form screen: a recycler of selectable channels, a clipped image
 * container that shows the list's image, and an included toolbar. The form model's two LiveData
 * values are observed through local fields 1 and 2. A change to one arrives in onFieldChange,
 * which sets a dirty bit; executeBindings later reads the bits, refreshes only the affected views
 * and then runs the toolbar binding. setToolbar and setFormModel store a model, set a bit and
 * request a rebind, and invalidateAll sets the bit that every mask includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import lv.lmt.straume.mobile.uimodel.FavoriteChannelListFormFragmentUiModel;
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;

public class FavoriteChannelListFormBinding extends FavoriteChannelListBinding {
    public static final ViewDataBinding.IncludedLayouts includedIds;

    public static final SparseIntArray viewIds;
    @Nullable
    public final FrameLayout imageContainer;
    @Nullable
    public final ImageView imageView;
    // Bits: 0x1 toolbar binding, 0x2 channels, 0x4 favorite list, 0x8 toolbar model, 0x10 form model, 0x20 invalidate all
    public long dirtyFlags;

    static {
        // There are nine binding slots. Slot 0, the root, includes the toolbar layout into slot 4,
        // and viewIds places four id-only views in slots 5 to 8.
        includedIds = new ViewDataBinding.IncludedLayouts( 9 );
        includedIds.setIncludes( 0, new String[]{"toolbar"}, new int[]{4}, new int[]{R.layout.toolbar} );
        viewIds = new SparseIntArray();
        viewIds.put( R.id.choose_tv, 8 );
        viewIds.put( R.id.image_fl, 7 );
        viewIds.put( R.id.pencil_iv, 6 );
        viewIds.put( R.id.title_et, 5 );
    }

    public FavoriteChannelListFormBinding( @Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 9, FavoriteChannelListFormBinding.includedIds, FavoriteChannelListFormBinding.viewIds ) );
    }

    private FavoriteChannelListFormBinding( final DataBindingComponent bindingComponent, final View root, final Object[] bindings ) {
        // The superclass receives the recycler (slot 3), the text view (slot 8), the frame (slot
        // 7), the image (slot 6), the edit text (slot 5) and the toolbar binding (slot 4), with
        // three local fields for observed values.
        super( bindingComponent, root, 3, (RecyclerView) bindings[ 3 ], (TextView) bindings[ 8 ], (FrameLayout) bindings[ 7 ], (ImageView) bindings[ 6 ], (EditText) bindings[ 5 ], (AppBarToolbarBinding) bindings[ 4 ] );
        this.imageContainer = (FrameLayout) bindings[ 1 ];
        this.imageContainer.setTag( null );
        this.imageView = (ImageView) bindings[ 2 ];
        this.imageView.setTag( null );
        this.recyclerView.setTag( null );
        ( (CoordinatorLayout) bindings[ 0 ] ).setTag( null );
        // Registering the toolbar as contained makes its rebind requests go through this binding,
        // whose executeBindings finishes by running it.
        setContainedBinding( this.toolbarBinding );
        this.dirtyFlags = -1L;
        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }

    public static FavoriteChannelListFormBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (FavoriteChannelListFormBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_favorite_channel_list_form, root, attachToRoot, null);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized ( this ) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ToolbarUiModel toolbarModel = this.mToolbar;
        final FavoriteChannelListFormFragmentUiModel formModel = this.mFormModel;
        // Toolbar work is needed when setToolbar (0x8) or invalidateAll (0x20) has marked it.
        final boolean b = ( dirtyFlags & 0x28L ) != 0x0L;
        List<SelectableChannelUiModel> value = null;
        String fullPath = null;
        // 0x36 joins the channel mask 0x32 and the image mask 0x34. Both include the form-model
        // bit 0x10 and the full-invalidate bit 0x20, so a new model or invalidateAll refreshes
        // both, while a change to the channel LiveData alone (0x2) leaves the image untouched.
        if ( ( dirtyFlags & 0x36L ) != 0x0L ) {
            if ( ( dirtyFlags & 0x32L ) != 0x0L ) {
                LiveData<List<SelectableChannelUiModel>> channels = null;
                if ( formModel != null ) {
                    channels = formModel.getChannels();
                }
                // Registering on local field 1 observes the current model's channel LiveData. A
                // null model passes null here, which removes any earlier observer, and the list
                // value stays null.
                this.updateLiveDataRegistration( 1, channels );
                if ( channels != null ) {
                    value = channels.getValue();
                }
            }
            if ( ( dirtyFlags & 0x34L ) != 0x0L ) {
                LiveData<FavoriteTvChannelList> favoriteChannelList = null;
                if ( formModel != null ) {
                    favoriteChannelList = formModel.getFavoriteChannelList();
                }
                this.updateLiveDataRegistration( 2, favoriteChannelList );
                FavoriteTvChannelList value2 = null;
                if ( favoriteChannelList != null ) {
                    value2 = favoriteChannelList.getValue();
                }
                // The path is taken only when both the list value and its image exist; otherwise
                // fullPath stays null and the image view is bound with null.
                ApiImage image = null;
                if ( value2 != null ) {
                    image = value2.getImage();
                }
                if ( image != null ) {
                    fullPath = image.getFullPath();
                }
            }
        }
        if ( ( dirtyFlags & 0x32L ) != 0x0L ) {
            ViewBindings.setAdapterItems( this.recyclerView, value );
        }
        // Clipping to the outline is set only on a full invalidate, since the value is the
        // constant true.
        if ( ( dirtyFlags & 0x20L ) != 0x0L ) {
            ViewBindingAdapter.setClipToOutline( this.imageContainer, true );
        }
        if ( ( dirtyFlags & 0x34L ) != 0x0L ) {
            ViewBindings.bindSectionImage( this.imageView, fullPath, null, null, null );
        }
        if ( b ) {
            this.toolbarBinding.setToolbar( toolbarModel );
        }
        // Runs the toolbar's pending bindings after its model may have been updated above, so the
        // toolbar shows the new model in this same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean onFieldChange( final int variableId, final Object variable, final int bindingIndex ) {
        // The first argument is the local field id given to updateLiveDataRegistration. Only calls
        // whose third argument is 0 set the bit and return true, and returning true asks for a
        // rebind.
        switch ( variableId ) {
            case 0: {
                if ( bindingIndex == 0 ) {
                    synchronized ( this ) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if ( bindingIndex == 0 ) {
                    synchronized ( this ) {
                        this.dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if ( bindingIndex == 0 ) {
                    synchronized ( this ) {
                        this.dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setToolbar( @Nullable final ToolbarUiModel toolbarModel ) {
        // The model is stored before the bit is set, so the rebind that follows reads it. Bit 0x8
        // makes executeBindings push the model into the included toolbar binding.
        this.mToolbar = toolbarModel;
        synchronized ( this ) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged( 30 );
        this.requestRebind();
    }

    @Override
    public void setFormModel( @Nullable final FavoriteChannelListFormFragmentUiModel formModel ) {
        // Bit 0x10 makes the next pass re-register both LiveData observers on this model and
        // rebind the list and the image.
        this.mFormModel = formModel;
        synchronized ( this ) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged( 31 );
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized ( this ) {
            if ( this.dirtyFlags != 0x0L ) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, because that work only runs as part of
        // this binding's pass.
        if ( this.toolbarBinding.hasPendingBindings() ) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized ( this ) {
            this.dirtyFlags = 0x20L;
        }
        // The toolbar is invalidated too, so its views are redrawn along with everything else.
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner( @Nullable final LifecycleOwner lifecycleOwner ) {
        super.setLifecycleOwner( lifecycleOwner );
        // Forwarded so that LiveData observed by the included toolbar follows the same lifecycle.
        this.toolbarBinding.setLifecycleOwner( lifecycleOwner );
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
