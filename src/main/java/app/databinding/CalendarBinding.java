/*
 * Declares the abstract holder for a calendar screen's views and the models that a concrete
 * binding receives through the three abstract setters. The constructor stores fifteen of the
 * passed views in final fields, matched by parameter position rather than by type, so a subclass
 * must pass them in exactly the declared order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.uimodel.section.CalendarSectionUiModel;
import lv.lmt.straume.mobile.view.CountdownView;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.ProgressView;
import lv.lmt.straume.mobile.view.calendar.SlidingCalendarView;

 public abstract class CalendarBinding extends ViewDataBinding {



    public static final int UNSET_ID = 0;


    public final TextView titleTv;
    public final LinearLayout containerLayout;
    public final CountdownView countdownView;
    public final ExpandableTextView descriptionView;
    public final LinearLayout infoLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final RecyclerView listRv;
    public final ProgressView progressView;
    public final TextView dateTv;
    public final SlidingCalendarView calendarView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView timeTv;
    public final TextView priceTv;
    public final TextView ctaTv;
    /**
     * These model fields are mutable, unlike the view fields above, so a model can be replaced
     * after construction; they start null.
     */
    public LiveStreamUiModel liveStreamModel;
    public CalendarSectionUiModel calendarSectionModel;
    /**
     * The constructor never assigns these two, so they stay null unless other code sets them.
     */
    public ConstraintLayout mainCl;
    public RecyclerView pageContentRv;

    public CalendarBinding(Object bindingComponent, View localRoot, int localFieldCount, TextView TitleTv,
                            LinearLayout ContainerLayout, FrameLayout FrameLayout, CountdownView CountdownView,
                            ExpandableTextView DescriptionView, LinearLayout InfoLayout, ConstraintLayout ConstraintLayout,
                            ConstraintLayout ConstraintLayout2, RecyclerView ListRv, ProgressView ProgressView,
                            TextView TextView, SlidingCalendarView SlidingCalendarView, SwipeRefreshLayout SwipeRefreshLayout,
                            TextView TextView2, TextView TextView3, TextView TextView4) {
        super(bindingComponent, localRoot, localFieldCount);
        this.titleTv = TitleTv;
        this.containerLayout = ContainerLayout;
        this.countdownView = CountdownView;
        this.descriptionView = DescriptionView;
        this.infoLayout = InfoLayout;
        // The first ConstraintLayout argument becomes contentLayout and the second becomes
        // rootLayout, so swapping them at the call site swaps the two fields.
        this.contentLayout = ConstraintLayout;
        this.rootLayout = ConstraintLayout2;
        this.listRv = ListRv;
        this.progressView = ProgressView;
        // The unnamed TextView arguments map by position: TextView to dateTv, TextView2 to timeTv,
        // TextView3 to priceTv and TextView4 to ctaTv.
        this.dateTv = TextView;
        this.calendarView = SlidingCalendarView;
        this.refreshLayout = SwipeRefreshLayout;
        this.timeTv = TextView2;
        this.priceTv = TextView3;
        this.ctaTv = TextView4;
    }

    /**
     * Each setter takes one bound variable; how it marks the binding dirty is left to the concrete
     * subclass.
     */
    public abstract void setCalendarSection(CalendarSectionUiModel CalendarSection);

    public abstract void setToolbar(ToolbarUiModel Toolbar);

    public abstract void setLiveStream(LiveStreamUiModel LiveStream);

}
