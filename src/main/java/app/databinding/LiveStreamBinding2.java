/*
 * Binds a live-stream model and a toolbar model to a stream details screen, where the toolbar is
 * an included layout with its own nested binding. Setters and the nested binding's change callback
 * set bits in dirtyFlags and request a rebind: 0x1 for a toolbar binding change, 0x2 for a
 * replaced toolbar model, 0x4 for a replaced live stream and 0x8 for a full invalidation.
 * executeBindings takes and clears the bits. It recomputes all live-stream values when 0x4 or 0x8
 * is set and pushes them to the views in one block. It then passes the toolbar model down and runs
 * the nested binding's own pending work.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.view.CountdownView;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.ProgressView;
import lv.lmt.straume.mobile.view.PromotionView;

import org.joda.time.DateTime;

public class LiveStreamBinding2 extends LiveStreamBinding {
    /**
     * Declares one include, the toolbar layout, placed under the view in slot 0 and delivered in
     * slot 14 of the 21-slot array as an AppBarToolbarBinding.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdToIndex;
    public final ImageView imageView;
    public final TextView archiveLabelView;
    /**
     * setToolbarModel, setLiveStream, invalidateAll and onChangeToolbarBinding write this under
     * synchronized (this).
     */
    public long dirtyFlags;

    static {
        includes = new ViewDataBinding.IncludedLayouts(21);
        String[] strArr = new String[1];
        strArr[0] = "toolbar";
        LiveStreamBinding2.includes.setIncludes(0, strArr, new int[]{14}, new int[]{R.layout.toolbar});
        viewIdToIndex = new SparseIntArray();
        LiveStreamBinding2.viewIdToIndex.put(R.id.container_nsv, 15);
        LiveStreamBinding2.viewIdToIndex.put(R.id.content_action_fragment_container, 16);
        LiveStreamBinding2.viewIdToIndex.put(R.id.multiplex_main_container_ll, 17);
        LiveStreamBinding2.viewIdToIndex.put(R.id.multiplex_content_container_ll, 18);
        LiveStreamBinding2.viewIdToIndex.put(R.id.content_container_barrier, 19);
        LiveStreamBinding2.viewIdToIndex.put(R.id.promotion, 20);
    }

    public LiveStreamBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, LiveStreamBinding2.includes, LiveStreamBinding2.viewIdToIndex));
    }

    private LiveStreamBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] q) {
        // A local field count of 1 matches the one observed field, the toolbar binding at local id
        // 0, which onFieldChange handles.
        super(dataBindingComponent, view, 1, (TextView) q[7], (NestedScrollView) q[15], (FrameLayout) q[16], (Barrier) q[19], (CoordinatorLayout) q[0], (CountdownView) q[4], (ExpandableTextView) q[11], (LinearLayout) q[5], (ConstraintLayout) q[1], (TextView) q[6], (LinearLayout) q[18], (LinearLayout) q[17], (LinearLayout) q[12], (ProgressView) q[3], (PromotionView) q[20], (RecyclerView) q[13], (TextView) q[8], (TextView) q[10], (TextView) q[9], (AppBarToolbarBinding) q[14]);
        this.dirtyFlags = -1L;
        (this.archiveLabelView = (TextView) q[7]).setTag((Object) null);
        this.coordinatorLayout.setTag((Object) null);
        this.countdownView.setTag((Object) null);
        this.descriptionView.setTag((Object) null);
        this.infoContainer.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.liveLabelView.setTag((Object) null);
        (this.imageView = (ImageView) q[2]).setTag((Object) null);
        this.footerContainer.setTag((Object) null);
        this.progressView.setTag((Object) null);
        this.channelsRecycler.setTag((Object) null);
        this.startTimeView.setTag((Object) null);
        this.endTimeView.setTag((Object) null);
        this.durationView.setTag((Object) null);
        // Makes the toolbar binding a contained binding, so a rebind it requests is scheduled
        // through this binding.
        this.setContainedBinding(this.toolbarBinding);
        view.setTag(R.id.dataBinding, (Object) this);
        // Replaces the -1 above with 0x8 and also invalidates the toolbar binding, so the first
        // pass binds everything.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ToolbarUiModel toolbarModel = this.toolbarModel;
        final LiveStreamUiModel liveStreamModel = this.liveStream;
        // 0x4 marks a changed live stream model, 0x8 a full invalidation
        final long liveStreamDirty = dirtyFlags & 0xCL;
        boolean live;
        boolean finished;
        boolean hasRestriction;
        int progressVisibility;
        Integer restriction;
        String description;
        String title;
        String timeAndCategory;
        String imagePath;
        List<ContentUiModel> recommendationList;
        boolean willBeAvailableInArchive;
        float progress;
        int recommendationsVisibility;
        int archiveVisibility;
        int finishedVisibility;
        DateTime startTime;
        // A null model gives false, 0 and null values. These hide the archive label,
        // liveLabelView, the info container, the progress view and startTimeView, and leave the
        // footer visible.
        if (liveStreamDirty != 0x0L) {
            ApiImage image;
            if (liveStreamModel != null) {
                restriction = liveStreamModel.getRestriction();
                description = liveStreamModel.getDescription();
                title = liveStreamModel.getTitle();
                live = liveStreamModel.isLive();
                startTime = liveStreamModel.getStartTime();
                timeAndCategory = liveStreamModel.getTimeAndCategory();
                image = liveStreamModel.getImage();
                recommendationList = liveStreamModel.getRecommendationList();
                willBeAvailableInArchive = liveStreamModel.getWillBeAvailableInArchive();
                progress = liveStreamModel.progress();
                finished = liveStreamModel.isFinished();
            }
            else {
                progress = 0.0f;
                finished = false;
                restriction = null;
                description = null;
                title = null;
                live = false;
                startTime = null;
                timeAndCategory = null;
                image = null;
                recommendationList = null;
                willBeAvailableInArchive = false;
            }
            if (liveStreamDirty != 0x0L) {
                if (live) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xCL) != 0x0L) {
                dirtyFlags |= willBeAvailableInArchive ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xCL) != 0x0L) {
                dirtyFlags |= finished ? 0x200L : 0x100L;
            }
            hasRestriction = restriction != null;
            // 0 and 8 are View.VISIBLE and View.GONE. archiveVisibility is applied to
            // liveLabelView, while archiveLabelView gets the same condition through setVisible.
            archiveVisibility = willBeAvailableInArchive ? 0 : 8;
            // The float comparison is exact: only a progress of exactly 0.0f hides the progress
            // view, and 0.01f keeps it shown.
            final boolean noProgress = progress == 0.0f;
            finishedVisibility = finished ? 0 : 8;
            if ((dirtyFlags & 0xCL) != 0x0L) {
                dirtyFlags |= noProgress ? 0x2000L : 0x1000L;
            }
            imagePath = image != null ? image.getFullPath() : null;
            boolean empty;
            // A null list counts as not empty, so the footer stays visible; only an empty list
            // hides it.
            if (recommendationList != null) {
                empty = recommendationList.isEmpty();
            }
            else {
                empty = false;
            }
            if ((dirtyFlags & 0xCL) != 0x0L) {
                dirtyFlags |= empty ? 0x800L : 0x400L;
            }
            progressVisibility = noProgress ? 8 : 0;
            recommendationsVisibility = !empty ? 0 : 8;
        }
        else {
            // These values never reach the views, because bindDirty below tests the same 0xC mask.
            progress = 0.0f;
            finished = false;
            hasRestriction = false;
            progressVisibility = 0;
            description = null;
            live = false;
            restriction = null;
            title = null;
            startTime = null;
            timeAndCategory = null;
            imagePath = null;
            recommendationList = null;
            willBeAvailableInArchive = false;
            recommendationsVisibility = 0;
            archiveVisibility = 0;
            finishedVisibility = 0;
        }
        final long bindDirty = dirtyFlags & 0xCL;
        // The root is activated only for a live stream that is not finished. Example: live true
        // and finished true gives false.
        final boolean showLive = bindDirty != 0x0L && live && (dirtyFlags & 0x20L) != 0x0L && !finished;
        if (bindDirty != 0x0L) {
            ViewBindingAdapter.setVisible(this.archiveLabelView, willBeAvailableInArchive);
            final CountdownView view = this.countdownView;
            // A null start time leaves the countdown on the date it last had.
            if (startTime != null) {
                view.setDateTime(startTime);
            }
            ViewBindings.setExpandableText(this.descriptionView, description);
            this.infoContainer.setVisibility(finishedVisibility);
            ViewBindingAdapter.setActivated(this.rootLayout, showLive);
            this.liveLabelView.setVisibility(archiveVisibility);
            ViewBindings.bindSectionImage(this.imageView, imagePath, Boolean.TRUE, null, null);
            this.footerContainer.setVisibility(recommendationsVisibility);
            this.progressView.setVisibility(progressVisibility);
            this.progressView.setProgress(progress);
            ViewBindings.setAdapterItems(this.channelsRecycler, recommendationList);
            ViewBindingAdapter.setRestriction(this.startTimeView, restriction);
            ViewBindingAdapter.setVisible(this.startTimeView, hasRestriction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeView, timeAndCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, title);
        }
        // Insets are applied only on a full invalidation, never on an ordinary model change.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            ViewBindingAdapter.setApplyInsets(this.rootLayout, true);
        }
        // 0xA passes the toolbar model down when it was replaced (0x2) or on a full pass (0x8). A
        // change reported by the toolbar binding itself (0x1) does not resend it.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Always runs, so pending work in the toolbar binding is done even when this binding has
        // no bits of its own.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the toolbar binding, is observed; any other id returns false and
        // causes no rebind.
        return localFieldId == 0 && this.onChangeToolbarBinding((AppBarToolbarBinding) object, fieldId);
    }

    private boolean onChangeToolbarBinding(final AppBarToolbarBinding appBarToolbarBinding, final int fieldId) {
        // Only field id 0 from the toolbar binding sets bit 0x1 and reports a change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public void setToolbarModel(final ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // 30 and 31 are the ids setVariable matches for the toolbar and live-stream models.
        this.notifyPropertyChanged(30);
        this.requestRebind();
    }

    @Override
    public void setLiveStream(final LiveStreamUiModel liveStreamModel) {
        this.liveStream = liveStreamModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the toolbar binding also counts, so this reports true while either
        // binding has work left.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone passes every mask a full pass needs here:
            // 0xC, 0x8 and 0xA.
            this.dirtyFlags = 8L;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (30 == variableId) {
            setToolbarModel((ToolbarUiModel) variable);
        } else if (31 == variableId) {
            setLiveStream((LiveStreamUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
