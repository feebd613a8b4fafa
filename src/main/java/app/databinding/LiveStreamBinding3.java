/*
 * Binds a LiveStreamUiModel and a CalendarSectionUiModel to a live stream page: poster, titles,
 * time and category, description, countdown, progress, restriction label, an info layout and a
 * calendar title. setLiveStream sets flag value 2, setCalendarSection sets 4, and invalidateAll
 * sets 8. executeBindings refreshes the stream views on mask 10, the calendar title on mask 12,
 * and title clipping only on 8. setToolbar ignores its argument, and setVariable routes ids 6 and
 * 31.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.uimodel.section.CalendarSectionUiModel;
import lv.lmt.straume.mobile.view.CountdownView;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.ProgressView;
import lv.lmt.straume.mobile.view.calendar.SlidingCalendarView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

import org.joda.time.DateTime;

public class LiveStreamBinding3 extends CalendarBinding {
    public static final SparseIntArray sViewsWithIds;
    // Bit 1: live stream model changed, bit 2: calendar section changed, bit 3: full rebind requested
    public long mDirtyFlags;
    public final ImageView posterIv;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Five views that have no binding tag are found by id at slots 12 to 16. Slots 0 to 11
        // come from layout tags.
        sparseIntArray.put(R.id.main_cl, 12);
        sViewsWithIds.put(R.id.content_action_fragment_container, 13);
        sViewsWithIds.put(R.id.sliding_calendar_view, 14);
        sViewsWithIds.put(R.id.calendar_content_container, 15);
        sViewsWithIds.put(R.id.page_content_rv, 16);
    }

    public LiveStreamBinding3(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds));
    }

    private LiveStreamBinding3(DataBindingComponent component, View view, Object[] bindings) {
        // The superclass gets 16 views by slot, with the SwipeRefreshLayout at slot 0. Only the
        // poster at slot 3 is kept in this class.
        super(component, view, 0, (TextView) bindings[7], (LinearLayout) bindings[15], (FrameLayout) bindings[13], (CountdownView) bindings[5], (ExpandableTextView) bindings[11], (LinearLayout) bindings[6], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[12], (RecyclerView) bindings[16], (ProgressView) bindings[4], (TextView) bindings[8], (SlidingCalendarView) bindings[14], (SwipeRefreshLayout) bindings[0], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.titleTv.setTag(null);
        this.countdownView.setTag(null);
        this.descriptionView.setTag(null);
        this.infoLayout.setTag(null);
        this.titleLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[3];
        this.posterIv = imageView;
        imageView.setTag(null);
        this.progressView.setTag(null);
        this.subtitleTv.setTag(null);
        this.refreshLayout.setTag(null);
        this.timeTv.setTag(null);
        this.titleTv1.setTag(null);
        this.titleTv2.setTag(null);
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
        LiveStreamUiModel liveStreamUiModel = this.liveStreamModel;
        CalendarSectionUiModel calendarSectionUiModel = this.calendarSectionModel;
        // 10 is value 2 (stream changed) plus value 8 (full rebind).
        long j2 = j & 10;
        boolean isLive;
        boolean isFinished;
        boolean hasRestriction;
        int progressVisibility;
        Integer restriction;
        String description;
        String title;
        String timeAndCategory;
        String imagePath;
        boolean willBeAvailableInArchive;
        float progress;
        int infoVisibility;
        DateTime startTime;
        if (j2 != 0) {
            ApiImage apiImage;
            if (liveStreamUiModel != null) {
                restriction = liveStreamUiModel.getRestriction();
                description = liveStreamUiModel.getDescription();
                title = liveStreamUiModel.getTitle();
                isLive = liveStreamUiModel.isLive();
                startTime = liveStreamUiModel.getStartTime();
                timeAndCategory = liveStreamUiModel.getTimeAndCategory();
                apiImage = liveStreamUiModel.getImage();
                willBeAvailableInArchive = liveStreamUiModel.getWillBeAvailableInArchive();
                progress = liveStreamUiModel.progress();
                isFinished = liveStreamUiModel.isFinished();
            } else {
                // With a null stream model the progress is 0, so the bar is hidden. isFinished is
                // false, so the info layout is hidden, and the countdown keeps its old date.
                progress = 0.0f;
                isFinished = false;
                restriction = null;
                description = null;
                title = null;
                isLive = false;
                startTime = null;
                timeAndCategory = null;
                apiImage = null;
                willBeAvailableInArchive = false;
            }
            if (j2 != 0) {
                if (isLive) {
                    j |= 32;
                } else {
                    j |= 16;
                }
            }
            if ((j & 10) != 0) {
                // Bits 64/128, 16/32 and 1024/2048 record branches in the local copy. Only bit 32
                // is read later, when showLive is computed.
                j |= isFinished ? 128 : 64;
            }
            hasRestriction = restriction != null;
            boolean noProgress = progress == 0.0f;
            // This visibility is the reverse of the others: the info layout is visible (0) only
            // once the stream is finished, and GONE (8) before that.
            infoVisibility = isFinished ? 0 : 8;
            if ((j & 10) != 0) {
                j |= noProgress ? 2048 : 1024;
            }
            imagePath = apiImage != null ? apiImage.getFullPath() : null;
            // This is an exact float comparison: only a progress of exactly 0.0 hides the bar.
            progressVisibility = noProgress ? 8 : 0;
        } else {
            progress = 0.0f;
            isFinished = false;
            hasRestriction = false;
            progressVisibility = 0;
            description = null;
            isLive = false;
            restriction = null;
            title = null;
            startTime = null;
            timeAndCategory = null;
            imagePath = null;
            willBeAvailableInArchive = false;
            infoVisibility = 0;
        }
        // 12 is value 4 (calendar section changed) plus value 8 (full rebind).
        long j3 = j & 12;
        int titleVisibility;
        String calendarTitle;
        if (j3 != 0) {
            boolean shouldShowTitle;
            if (calendarSectionUiModel != null) {
                calendarTitle = calendarSectionUiModel.getTitle();
                shouldShowTitle = calendarSectionUiModel.getShouldShowTitle();
            } else {
                shouldShowTitle = false;
                calendarTitle = null;
            }
            if (j3 != 0) {
                j |= shouldShowTitle ? 512 : 256;
            }
            // A null section, or one that does not show its title, hides titleTv2 (8 is
            // View.GONE).
            titleVisibility = shouldShowTitle ? 0 : 8;
        } else {
            titleVisibility = 0;
            calendarTitle = null;
        }
        // The live indicator is shown only while the stream is live and not finished
        boolean showLive = (32 & j) != 0 ? !isFinished : false;
        // Bit 32 is set only when isLive is true during a mask-10 pass, so showLive ends up as
        // isLive && !isFinished on those passes. Example: live and not finished gives true, and
        // live and finished gives false.
        long j4 = 10 & j;
        if (j4 == 0 || !isLive) {
            showLive = false;
        }
        if (j4 != 0) {
            // titleTv is enabled only when the stream will be available in the archive.
            ViewBindingAdapter.setEnabled(this.titleTv, willBeAvailableInArchive);
            CountdownView countdownView = this.countdownView;
            // A null start time leaves the countdown showing whatever date it had before.
            if (startTime != null) {
                countdownView.setDateTime(startTime);
            }
            ViewBindings.setExpandableText(this.descriptionView, description);
            this.infoLayout.setVisibility(infoVisibility);
            ViewBindingAdapter.setActivated(this.titleLayout, showLive);
            ViewBindings.bindSectionImage(this.posterIv, imagePath, Boolean.TRUE, null, null);
            this.progressView.setVisibility(progressVisibility);
            this.progressView.setProgress(progress);
            // The restriction value goes to the adapter, and subtitleTv is enabled only when a
            // restriction is present.
            ViewBindingAdapter.setRestriction(this.subtitleTv, restriction);
            ViewBindingAdapter.setEnabled(this.subtitleTv, hasRestriction);
            TextViewBindingAdapter.setText(this.timeTv, timeAndCategory);
            // titleTv1 shows the stream title, while titleTv only has its enabled state set above.
            TextViewBindingAdapter.setText(this.titleTv1, title);
        }
        if ((j & 8) != 0) {
            // Clipping is set once per full rebind, not on every model change.
            ViewBindingAdapter.setClipToOutline(this.titleLayout, true);
        }
        if ((j & 12) != 0) {
            // The calendar title is written only on mask-12 passes, so a stream-only change leaves
            // it untouched.
            TextViewBindingAdapter.setText(this.titleTv2, calendarTitle);
            this.titleTv2.setVisibility(titleVisibility);
        }
    }

    @Override // app.databinding.CalendarBinding
    public void setCalendarSection(CalendarSectionUiModel calendarSectionUiModel) {
        this.calendarSectionModel = calendarSectionUiModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override // app.databinding.CalendarBinding
    public void setToolbar(ToolbarUiModel toolbarUiModel) {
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
            // Value 8 falls inside both the 10 and 12 masks, so both groups of views refresh,
            // together with the clipping.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // app.databinding.CalendarBinding
    public void setLiveStream(LiveStreamUiModel liveStreamUiModel) {
        this.liveStreamModel = liveStreamUiModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is routed to the calendar section and 31 to the live stream. There is no id here that
        // reaches setToolbar.
        if (6 == variableId) {
            setCalendarSection((CalendarSectionUiModel) variable);
        } else if (31 == variableId) {
            setLiveStream((LiveStreamUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
