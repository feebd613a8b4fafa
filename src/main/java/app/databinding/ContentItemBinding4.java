/*
 * Binds a ContentUiModel to a card showing a poster image, a title, a subtitle, a progress bar and
 * a lock icon. setContentModel stores the model, sets dirty bit 0 and requests a rebind.
 * executeBindings reads all model values in one pass and applies them together. The one-time setup
 * of outline clipping and the lock drawable runs only on the first pass, flagged by bit 1. The
 * views come from the base class, which receives them from the mapped array.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class ContentItemBinding4 extends ContentCardBindingBase  {

    // bit 0: content model changed, bit 1: initial binding pending
    public long mDirtyFlags = -1L;

    public ContentItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns seven slots; the base constructor takes them in its own parameter
        // order, not in slot order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }
    private ContentItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (lv.lmt.straume.mobile.view.ProgressView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView.setTag(null);
        this.frameLayout.setTag(null);
        this.posterImage.setTag(null);
        this.logoImage.setTag(null);
        this.progressView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves only bit 1 set, so the first rebind does the one-time setup as well as the
        // model-driven updates.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and resetting under the lock means a model set during the update marks a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentUiModel contentUiModel = this.contentUiModel;
        long modelDirty = dirtyFlags & 0x3L;
        float contentUiModelProgress = 0.0f;
        int lockVisibility = 0;
        String titleString;
        String subtitleString;
        String imagePath;
        int progressVisibility;

        if (modelDirty != 0) {
            ApiImage imageApi;
            boolean contentUiModelIsAvailable;
            // A null model counts as unavailable, so it shows no texts or image, zero progress and
            // a visible lock.
            if (contentUiModel != null) {
                imageApi = contentUiModel.getContentTypeDependentImage(Section.Layout.HORIZONTAL);
                contentUiModelIsAvailable = contentUiModel.isAvailable();
                titleString = contentUiModel.getTitle();
                contentUiModelProgress = contentUiModel.getProgress();
                subtitleString = contentUiModel.getSubtitle();
            } else {
                contentUiModelProgress = 0.0f;
                contentUiModelIsAvailable = false;
                subtitleString = null;
                imageApi = null;
                titleString = null;
            }
            if (modelDirty != 0) {
                if (contentUiModelIsAvailable) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // When the model has no image, bindSectionImage gets a null path.
            imagePath = imageApi != null ? imageApi.getFullPath() : null;
            // the lock is hidden for available content
            int availableLockVisibility = contentUiModelIsAvailable ? View.GONE : View.VISIBLE;
            // The comparison is exact: only a progress of exactly 0.0 hides the bar, and any
            // positive fraction, however small, keeps it visible.
            boolean noProgress = contentUiModelProgress == 0.0f;
            if ((dirtyFlags & 0x3L) != 0) {
                if (noProgress) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // lockVisibility is borrowed here as scratch. It starts at 0 (VISIBLE), becomes GONE
            // for zero progress, is copied into progressVisibility and is then overwritten with
            // the lock's own visibility. For example, progress 0.4 on available content gives a
            // visible bar and a hidden lock, while progress 0 on unavailable content gives a
            // hidden bar and a visible lock.
            if (noProgress) {
                lockVisibility = View.GONE;
            }
            progressVisibility = lockVisibility;
            lockVisibility = availableLockVisibility;
        } else {
            progressVisibility = 0;
            subtitleString = null;
            imagePath = null;
            titleString = null;
        }

        // One-time setup on the first pass clips the frame to its outline and sets the lock
        // drawable.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClipToOutline(this.frameLayout, true);
            ImageView lockView = this.logoImage;
            lockView.setImageDrawable(AppCompatResources.getDrawable(lockView.getContext(), R.drawable.ic_lock));
        }
        // Every model-derived property is written together, so a new model never leaves values
        // from the previous one on screen.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.bindSectionImage(this.posterImage, imagePath, null, Section.Layout.HORIZONTAL, null);
            this.logoImage.setVisibility(lockVisibility);
            this.progressView.setVisibility(progressVisibility);
            this.progressView.setProgress(contentUiModelProgress);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleString);
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 1, which is in the 0x3 mask and so still
                // refreshes all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public void setContentModel(ContentUiModel contentModel) {
        this.contentUiModel = contentModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 31 is the binding id of the content model, matched in setVariable.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not handled.
        if (31 == variableId) {
            setContentModel((ContentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
