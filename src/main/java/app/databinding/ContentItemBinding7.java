/*
 * Binds a ContentUiModel to a card made of a poster image, a lock icon, a badge, a count, a
 * progress bar and four text views. setContent sets dirty bit 0 and invalidateAll sets bit 1.
 * executeBindings works out text, visibilities and the badge tint from the model and applies them
 * when either bit is set. It loads the lock drawable and turns on outline clipping only when bit 1
 * is set. As bound here, titleTv shows the badge, subtitleTv the count, durationTv the subtitle
 * and descriptionTv the title.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import androidx.appcompat.content.res.AppCompatResources;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class ContentItemBinding7 extends ContentItemBinding6 {
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: content model changed, bit 1: full rebind requested
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final FrameLayout badgeContainer;
    public final FrameLayout countContainer;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only badge_container_ll is found by id, at slot 11. The other 11 slots come from layout
        // tags.
        sparseIntArray.put(R.id.badge_container_ll, 11);
    }

    public ContentItemBinding7(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds));
    }

    private ContentItemBinding7(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 11 is a LinearLayout, slots 5 and 7 are TextViews, 2 and 3 are ImageViews, 10 is
        // the ProgressView, and 9 and 8 are TextViews, in the order the superclass expects.
        super(component, view, 0, (LinearLayout) bindings[11], (TextView) bindings[5], (TextView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[3], (ProgressView) bindings[10], (TextView) bindings[9], (TextView) bindings[8]);
        this.mDirtyFlags = -1L;
        this.titleTv.setTag(null);
        this.subtitleTv.setTag(null);
        this.posterIv.setTag(null);
        this.logoIv.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        FrameLayout frameLayout2 = (FrameLayout) bindings[4];
        this.badgeContainer = frameLayout2;
        frameLayout2.setTag(null);
        FrameLayout frameLayout3 = (FrameLayout) bindings[6];
        this.countContainer = frameLayout3;
        frameLayout3.setTag(null);
        this.progressView.setTag(null);
        this.durationTv.setTag(null);
        this.descriptionTv.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read after the flags are cleared, so a setContent that lands after this
        // point sets bit 0 again and is bound on the next pass.
        ContentUiModel contentUiModel = this.contentModel;
        long j2 = j & 3;
        float progress = 0.0f;
        String subtitle;
        int lockVisibility;
        String imagePath;
        String countText;
        String title;
        String badge;
        int countVisibility;
        int progressVisibility;
        int badgeVisibility;
        int parsedBadgeColor;
        if (j2 != 0) {
            Integer contentCount;
            boolean isAvailable;
            ApiImage apiImage;
            if (contentUiModel != null) {
                contentCount = contentUiModel.getContentCount();
                isAvailable = contentUiModel.isAvailable();
                title = contentUiModel.getTitle();
                progress = contentUiModel.getProgress();
                // The poster image is always requested for the SPECIAL_CONTENT_SLIDER layout,
                // whatever layout the section itself has.
                apiImage = contentUiModel.getContentTypeDependentImage(Section.Layout.SPECIAL_CONTENT_SLIDER);
                parsedBadgeColor = contentUiModel.getParsedBadgeColor();
                badge = contentUiModel.getBadge();
                subtitle = contentUiModel.getSubtitle();
            } else {
                // With a null model, availability is false, so the lock shows, while count,
                // progress and badge are all hidden because their values are null or zero.
                progress = 0.0f;
                subtitle = null;
                apiImage = null;
                contentCount = null;
                isAvailable = false;
                title = null;
                parsedBadgeColor = 0;
                badge = null;
            }
            if (j2 != 0) {
                // Bits 16 and 32 and the marker bits below are set only in the local copy. None of
                // them is tested later, and they do not affect the j & 3 checks.
                j = isAvailable ? j | 32 : j | 16;
            }
            boolean noCount = contentCount == null;
            // The lock icon is shown only for unavailable content
            lockVisibility = isAvailable ? 8 : 0;
            // This is an exact float comparison: a progress of 0.0 hides the bar, but 0.01 shows
            // it.
            boolean noProgress = progress == 0.0f;
            boolean noBadge = badge == null;
            if ((j & 3) != 0) {
                if (noCount) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            if ((j & 3) != 0) {
                if (noProgress) {
                    j |= 128;
                } else {
                    j |= 64;
                }
            }
            if ((j & 3) != 0) {
                if (noBadge) {
                    j |= 512;
                } else {
                    j |= 256;
                }
            }
            // A count of 0 is still shown as "0", because only a null count hides the count
            // container. For example, 12 becomes "12".
            countText = contentCount != null ? contentCount.toString() : null;
            // A missing image gives a null path, which is still passed to bindSectionImage.
            imagePath = apiImage != null ? apiImage.getFullPath() : null;
            countVisibility = noCount ? 8 : 0;
            progressVisibility = noProgress ? 8 : 0;
            badgeVisibility = noBadge ? 8 : 0;
        } else {
            // These defaults are never applied, because the block that writes to the views uses
            // the same j & 3 guard.
            subtitle = null;
            badgeVisibility = 0;
            countText = null;
            badge = null;
            imagePath = null;
            countVisibility = 0;
            lockVisibility = 0;
            progressVisibility = 0;
            parsedBadgeColor = 0;
            title = null;
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleTv, badge);
            TextViewBindingAdapter.setText(this.subtitleTv, countText);
            ViewBindings.bindSectionImage(this.posterIv, imagePath, Boolean.TRUE, null, null);
            this.logoIv.setVisibility(lockVisibility);
            this.badgeContainer.setVisibility(badgeVisibility);
            this.countContainer.setVisibility(countVisibility);
            this.progressView.setVisibility(progressVisibility);
            // The progress value is set even when the bar is hidden, so it is already current when
            // it next becomes visible.
            this.progressView.setProgress(progress);
            TextViewBindingAdapter.setText(this.durationTv, subtitle);
            TextViewBindingAdapter.setText(this.descriptionTv, title);
            // View.setBackgroundTintList exists only from API 21. With a null model the color is
            // 0, which is transparent.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.badgeContainer.setBackgroundTintList(ColorStateList.valueOf(parsedBadgeColor));
            }
        }
        // Runs only when bit 1 is set, that is after construction or invalidateAll. A plain
        // setContent does not reload the drawable or reset the clipping.
        if ((j & 2) != 0) {
            ImageView imageView = this.logoIv;
            // The drawable is resolved through the ImageView's own context.
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_lock));
            ViewBindingAdapter.setClipToOutline(this.rootLayout, true);
            ViewBindingAdapter.setClipToOutline(this.badgeContainer, true);
            ViewBindingAdapter.setClipToOutline(this.countContainer, true);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, so the next pass rebinds the content and repeats the one-time
            // setup.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing observable is registered, so this always returns false.
        return false;
    }

    @Override // app.databinding.ContentItemBinding6
    public void setContent(ContentUiModel contentUiModel) {
        this.contentModel = contentUiModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 31 matches the id that setVariable accepts.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is handled, and any other id returns false.
        if (31 == variableId) {
            setContent((ContentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
