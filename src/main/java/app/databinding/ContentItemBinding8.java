/*
 * Binds a content card layout to a ContentUiModel: a thumbnail image path, two text lines, a
 * progress bar and a clipped content frame. Construction maps eight views, clears the tags of the
 * views that expressions drive and calls invalidateAll. setContentModel or setVariable(31, ...)
 * stores the model, marks bit 1 and schedules a rebind. executeBindings snapshots the bits, reads
 * the image, texts and progress once, works out the progress visibility and writes everything to
 * the views. Outline clipping is set only on a full rebind, since it does not depend on the model.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class ContentItemBinding8 extends ContentCardBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // These two views carry no expressions, so they are found by id and never written during
        // binding.
        viewIds.put(R.id.circle_indicator_view, 6);
        viewIds.put(R.id.arrow_iv, 7);
    }

    // 1: content model changed, 2: full rebind requested
    public long dirtyFlags = -1L;

    public ContentItemBinding8(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the card root, 1 to 5 the tagged views, and 6 and 7 the id-mapped
        // views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private ContentItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (CardView) bindings[0]
                , (View) bindings[6]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ProgressView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears the tags that mapBindings used; the indicator and arrow views are left alone
        // because they were found by id.
        this.cardView.setTag(null);
        this.contentFrame.setTag(null);
        this.thumbnailImage.setTag(null);
        this.progressView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setContentModel(ContentUiModel contentModel) {
        this.contentModel = contentModel;
        synchronized (this) {
            // Bit 1 marks a model change; locked because executeBindings clears the flags under
            // the same monitor.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        final ContentUiModel contentModel;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when the model is null: progress 0, no image path and null texts, which
        // also hides the progress view.
        float progress = 0f;
        String fullPath = null;
        ApiImage sectionImage = null;
        int progressIsZero;
        int progressViewVISIBILITY = View.VISIBLE;
        String title = null;
        String subtitle = null;

        contentModel = this.contentModel;
        if ((dirtyFlags & 3L) != 0) {
            if (contentModel != null) {
                // Picks the image meant for the horizontal section layout.
                sectionImage = contentModel.getContentTypeDependentImage(Section.Layout.HORIZONTAL);
                title = contentModel.getTitle();
                progress = contentModel.getProgress();
                subtitle = contentModel.getSubtitle();
            }


            // With no image, fullPath stays null and is still passed to the image binder.
            if (sectionImage != null)
                fullPath = sectionImage.getFullPath();


            // Exact comparison: 0f and -0f count as zero, but any positive value, however small,
            // keeps the bar visible.
            progressIsZero = ((progress) == (0f)) ? 1 : 0;
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= progressIsZero != 0 ? 8L : 4L;

            }

            // Example: progress 0.4f gives VISIBLE and the bar is set to 0.4f, while progress 0f
            // or a null model gives GONE.
            progressViewVISIBILITY = progressIsZero != 0 ? View.GONE : View.VISIBLE;

        }
        // Bit 2 is set only by invalidateAll, so clipping is applied on the first pass and on any
        // full rebind, not on model changes.
        if ((2L & dirtyFlags) != 0) {

            ViewBindingAdapter.setClipToOutline(this.contentFrame, true);
        }
        if ((dirtyFlags & 3L) != 0) {

            // Called with the path alone; the remaining three arguments are passed as null.
            ViewBindings.bindSectionImage(this.thumbnailImage, fullPath, null, null, null);
            this.progressView.setVisibility(progressViewVISIBILITY);
            // The progress value is set even when the view is GONE.
            this.progressView.setProgress(progress);
            TextViewBindingAdapter.setText(this.titleText, subtitle);
            TextViewBindingAdapter.setText(this.subtitleText, title);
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
            // Full-rebind bit; assigning it replaces any partial bits.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // With no observed fields, there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted; any other id returns false.
        if (31 == variableId) {
            setContentModel((ContentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
