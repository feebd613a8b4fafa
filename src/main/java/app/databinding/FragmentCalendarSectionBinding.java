/*
 * Passes the mapped views to the calendar base and binds only the live stream's title and
 * description. The calendar section and toolbar setters just store their models without marking
 * anything dirty. They show no change until a later pass that invalidateAll or setLiveStream
 * triggers, and even then this class never reads them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.uimodel.section.CalendarSectionUiModel;
import lv.lmt.straume.mobile.view.CountdownView;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.ProgressView;
import lv.lmt.straume.mobile.view.calendar.SlidingCalendarView;

/**
 * Binding for fragment_calendar_section: the live stream's details over the sliding calendar, the
 * calendar's stream cells and the page's other sections. The live stream's title and description
 * are bound; the calendar section and the toolbar are kept.
 */
public class FragmentCalendarSectionBinding extends CalendarBinding {
    public static final int INIT_MARKER = 0;
    /**
     * Ids mapped to slots 12 to 16. The constructor also reads slots 0 to 11 of the 17-slot array,
     * which this table does not fill.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_cl, 12);
        sViewsWithIds.put(R.id.content_action_fragment_container, 13);
        sViewsWithIds.put(R.id.sliding_calendar_view, 14);
        sViewsWithIds.put(R.id.calendar_content_container, 15);
        sViewsWithIds.put(R.id.page_content_rv, 16);
    }

    public ToolbarUiModel mToolbar;

    public FragmentCalendarSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentCalendarSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[7], (LinearLayout) bindings[15],
                (FrameLayout) bindings[13], (CountdownView) bindings[5], (ExpandableTextView) bindings[11],
                (LinearLayout) bindings[6], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[12],
                (RecyclerView) bindings[16], (ProgressView) bindings[4], (TextView) bindings[8],
                (SlidingCalendarView) bindings[14], (SwipeRefreshLayout) bindings[0], (TextView) bindings[10],
                (TextView) bindings[9], (TextView) bindings[1]);
        // Copies the base's rootLayout and listRv into mainCl and pageContentRv, so both names
        // refer to the same views.
        this.mainCl = rootLayout;
        this.pageContentRv = listRv;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCalendarSection(CalendarSectionUiModel CalendarSection) {
        // Stored only: no dirty bit is set and no rebind is requested.
        this.calendarSectionModel = CalendarSection;
    }

    @Override
    public void setToolbar(ToolbarUiModel Toolbar) {
        this.mToolbar = Toolbar;
    }

    @Override
    public void setLiveStream(LiveStreamUiModel LiveStream) {
        // The only setter that requests a rebind. It sets bit 0x1, so the next pass shows the new
        // title and description.
        this.liveStreamModel = LiveStream;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, so the models can only be set through the typed setters.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared first. The pass then binds whatever model is present, whichever
        // bit was set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        LiveStreamUiModel liveStream = liveStreamModel;
        // With no live stream set, the title and description keep their previous text rather than
        // being cleared.
        if (liveStream != null) {
            titleTv.setText(liveStream.getTitle());
            descriptionView.setText(liveStream.getDescription());
        }
    }

    // dirty flag: 0x1 = live stream / full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
