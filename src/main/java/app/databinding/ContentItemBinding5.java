/*
 * Binds a ContentUiModel to a horizontal content card. setContent stores the model and sets bit 1
 * of dirtyFlags, and invalidateAll sets bit 2; each then requests a rebind that later runs
 * executeBindings. executeBindings takes and clears the flags under the object lock, then derives
 * texts, visibilities, image paths, progress and the badge tint from the model, or from defaults
 * when the model is null. It pushes these values to the views inherited from ContentBinding. View
 * updates guarded by mask 3 run on either bit, while the lock icon drawable is set only after
 * invalidateAll.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.Category;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContentItemBinding5 extends ContentBinding {

    /**
     * Maps layout ids of views that carry no binding expression to their slots in the bindings
     * array; slots 13 to 15 hold the guideline and the two badge images.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a new content model and bit 2 a full invalidation; bits 4 to 32 only record
     * which branch a derivation took. Starting at -1 keeps every bit set until the constructor's
     * invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vertical_guideline, 13);
        sViewsWithIds.put(R.id.badge_background_iv, 14);
        sViewsWithIds.put(R.id.badge_iv, 15);
    }

    public ContentItemBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 16-slot array, finding bound views by their
        // layout tags and the rest through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ContentItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match ContentBinding's constructor parameters; the 0 means no
        // observable fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[14]
                ,(Group) bindings[6]
                ,(ImageView) bindings[15]
                ,(TextView) bindings[5]
                ,(TextView) bindings[10]
                ,(TextView) bindings[7]
                ,(TextView) bindings[12]
                ,(ImageView) bindings[1]
                ,(ImageView) bindings[2]
                ,(ProgressView) bindings[8]
                ,(TextView) bindings[11]
                ,(TextView) bindings[9]
                ,(Guideline) bindings[13]
                ,(ImageView) bindings[3]
                ,(ImageView) bindings[4]
        );
        // The layout tags were only needed by mapBindings to locate the views, so each bound
        // view's tag is reset to null.
        this.group.setTag(null);
        this.badgeView.setTag(null);
        this.categoryView.setTag(null);
        this.countView.setTag(null);
        this.descriptionView.setTag(null);
        this.posterView.setTag(null);
        this.lockView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.watermarkView.setTag(null);
        this.logoView.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be retrieved from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full bind, which also loads the lock drawable.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setContent that races with this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentUiModel content1 = content;
        // Nonzero when either a new model arrived (bit 1) or everything was invalidated (bit 2).
        long contentDirty = dirtyFlags & 3;
        boolean notAvailable;
        String categoryTitle;
        int progressVisibility;
        String nullableDescription;
        String nullableTitle;
        boolean hasYoutubeStreamId;
        int categoryTitleVisibility;
        String nullableWatermarkUrl;
        float contentNullableProgress;
        int nullableParsedBadgeColor;
        String count;
        boolean hasWatermark;
        String nullableSubtitle;
        String imagePath;
        boolean nullableHasContentCount;
        String nullableBadge;
        boolean hasBadge;

        if (contentDirty != 0) {
            Integer contentCount;
            boolean nullableIsAvailable;
            String nullableYoutubeStreamId;
            Category nullableCategory;
            ApiImage contentTypeDependentImage;
            if (content1 != null) {
                contentCount = content1.getContentCount();
                nullableDescription = content1.getDescription();
                nullableTitle = content1.getTitle();
                nullableIsAvailable = content1.isAvailable();
                nullableYoutubeStreamId = content1.getYoutubeStreamId();
                nullableCategory = content1.getCategory();
                contentTypeDependentImage = content1.getContentTypeDependentImage(Section.Layout.HORIZONTAL);
                nullableWatermarkUrl = content1.getWatermarkUrl();
                contentNullableProgress = content1.getProgress();
                nullableParsedBadgeColor = content1.getParsedBadgeColor();
                nullableBadge = content1.getBadge();
                nullableSubtitle = content1.getSubtitle();
            } else {
                contentNullableProgress = 0.0F;
                nullableSubtitle = null;
                contentTypeDependentImage = null;
                contentCount = null;
                nullableDescription = null;
                nullableTitle = null;
                nullableIsAvailable = false;
                nullableYoutubeStreamId = null;
                nullableCategory = null;
                nullableWatermarkUrl = null;
                nullableParsedBadgeColor = 0;
                nullableBadge = null;
            }
            // For a content count of 12, countView shows "12" and group is visible; a null count
            // leaves the text null and hides group.
            count = contentCount != null ? contentCount.toString() : null;
            boolean noCategoryTitle = true;
            nullableHasContentCount = contentCount != null;
            notAvailable = !nullableIsAvailable;
            hasYoutubeStreamId = nullableYoutubeStreamId != null;
            hasWatermark = nullableWatermarkUrl != null;
            // This is an exact comparison: only a progress of exactly 0.0F hides progressView,
            // while 0.35F keeps it visible and is passed to setProgress.
            boolean noProgress = contentNullableProgress == 0.0F;
            hasBadge = nullableBadge != null;
            if (contentDirty != 0) {
                dirtyFlags |= noProgress ? 32 : 16;
            }
            if (nullableCategory != null) {
                categoryTitle = nullableCategory.getTitle();
            } else {
                categoryTitle = null;
            }
            // The HORIZONTAL layout selects which image the model returns, and that image's full
            // path goes to posterView.
            imagePath = contentTypeDependentImage != null ? contentTypeDependentImage.getFullPath() : null;
            progressVisibility = noProgress ? View.GONE : View.VISIBLE;
            if (categoryTitle != null) {
                noCategoryTitle = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= noCategoryTitle ? 8 : 4;
            }
            // A category without a title hides categoryView, just as a missing category does.
            categoryTitleVisibility = noCategoryTitle ? View.GONE : View.VISIBLE;
        } else {
            // These are only defaults: with neither bit 1 nor bit 2 set, the view updates below
            // are skipped.
            contentNullableProgress = 0.0F;
            nullableBadge = null;
            categoryTitle = null;
            count = null;
            nullableDescription = null;
            nullableHasContentCount = false;
            hasBadge = false;
            categoryTitleVisibility = 0;
            imagePath = null;
            notAvailable = false;
            nullableSubtitle = null;
            nullableParsedBadgeColor = 0;
            progressVisibility = 0;
            hasWatermark = false;
            hasYoutubeStreamId = false;
            nullableTitle = null;
            nullableWatermarkUrl = null;
        }

        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setVisible(this.group, nullableHasContentCount);
            TextViewBindingAdapter.setText(this.badgeView, nullableBadge);
            ViewBindingAdapter.setVisible(this.badgeView, hasBadge);
            TextViewBindingAdapter.setText(this.categoryView, categoryTitle);
            this.categoryView.setVisibility(categoryTitleVisibility);
            TextViewBindingAdapter.setText(this.countView, count);
            TextViewBindingAdapter.setText(this.descriptionView, nullableDescription);
            // posterView gets the path together with Boolean.TRUE and the horizontal layout, while
            // watermarkView below gets only its URL.
            ViewBindings.bindSectionImage(this.posterView, imagePath, Boolean.TRUE, Section.Layout.HORIZONTAL, null);
            ViewBindingAdapter.setVisible(this.lockView, notAvailable);
            this.progressView.setVisibility(progressVisibility);
            this.progressView.setProgress(contentNullableProgress);
            TextViewBindingAdapter.setText(this.subtitleView, nullableSubtitle);
            TextViewBindingAdapter.setText(this.titleView, nullableTitle);
            // watermarkView shows the watermark image and is visible only when a watermark URL exists.
            ViewBindingAdapter.setVisible(this.watermarkView, hasWatermark);
            ViewBindings.bindSectionImage(this.watermarkView, nullableWatermarkUrl, null, null, null);
            ViewBindingAdapter.setVisible(this.logoView, hasYoutubeStreamId);
            // setBackgroundTintList exists only from API 21, so older builds keep the untinted
            // badge background; a badge color of 0 gives a fully transparent tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // Tints the badge background with the model's badge color
                this.badgeView.setBackgroundTintList(ColorStateList.valueOf(nullableParsedBadgeColor));
            }
        }
        // Bit 2 is set only by invalidateAll, so the lock drawable is loaded once per invalidation
        // rather than on every model change.
        if ((dirtyFlags & 2) != 0) {
            ImageView lockView1 = this.lockView;
            lockView1.setImageDrawable(AppCompatResources.getDrawable(lockView1.getContext(), R.drawable.ic_lock));
        }
    }

    @Override
    public void setContent(ContentUiModel Content) {
        // The model is stored first and bit 1 is set after it; 31 is the id of the content
        // variable, the same id that setVariable matches.
        content = Content;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means a bind is still due.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int eventId, final Object tobj, int fieldId) {
        // No observable fields are registered, so no change event is handled and false is
        // returned.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are replaced by 2; that value still
            // falls inside mask 3, so every view is rebound.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted and any other id returns false; a value that is not a
        // ContentUiModel fails the cast.
        if (31 == variableId) {
            setContent((ContentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
