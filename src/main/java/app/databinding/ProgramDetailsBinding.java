/*
 * Declares the base for program details bindings. It holds references to the details layout's
 * views and its included toolbar binding, which a subclass constructor passes in along with the
 * local field count. It keeps the current toolbar model and program details model in public fields
 * and leaves both setters abstract. A subclass therefore decides how setting either model marks
 * the binding dirty and updates the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ProgramDetailsFragmentUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ProgramDetailsBinding extends ViewDataBinding {

	public final android.widget.TextView titleText;
	public final androidx.core.widget.NestedScrollView contentScroll;
	public final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;
	public final lv.lmt.straume.mobile.view.ExpandableTextView descriptionText;
	public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
	public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
	public final android.widget.LinearLayout actionsContainer;
	public final androidx.recyclerview.widget.RecyclerView recommendationsList;
	public final lv.lmt.straume.mobile.view.ProgressView progressView;
	public final android.widget.TextView subtitleText;
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
	public final android.widget.TextView firstTextView;
	public final android.widget.TextView secondTextView;
	/**
	 * The included toolbar's binding, kept beside the plain view references.
	 */
	public final AppBarToolbarBinding toolbar;
	/**
	 * Both model fields start as null, and nothing in this class assigns them.
	 */
	public ToolbarUiModel toolbarModel;
	public ProgramDetailsFragmentUiModel programDetails;

	/**
	 * Receives the views in a fixed parameter order, so a subclass must pass each argument in its
	 * matching position. Several parameters share the TextView type, so a misordered call would
	 * still compile and bind the wrong views.
	 */
	public ProgramDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
			, android.widget.TextView titleText
			, androidx.core.widget.NestedScrollView contentScroll
			, android.widget.FrameLayout contentActionFragmentContainer
			, androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator
			, lv.lmt.straume.mobile.view.ExpandableTextView descriptionText
			, androidx.constraintlayout.widget.ConstraintLayout headerLayout
			, androidx.constraintlayout.widget.ConstraintLayout footerLayout
			, android.widget.LinearLayout actionsContainer
			, androidx.recyclerview.widget.RecyclerView recommendationsList
			, lv.lmt.straume.mobile.view.ProgressView progressView
			, android.widget.TextView subtitleText
			, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
			, android.widget.TextView firstTextView
			, android.widget.TextView secondTextView
			, AppBarToolbarBinding toolbar
			) {
		// The local field count tells the base binding how many observable fields to track for
		// change callbacks.
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.contentScroll = contentScroll;
		this.rootCoordinator = rootCoordinator;
		this.descriptionText = descriptionText;
		this.headerLayout = headerLayout;
		this.footerLayout = footerLayout;
		this.actionsContainer = actionsContainer;
		this.recommendationsList = recommendationsList;
		this.progressView = progressView;
		this.subtitleText = subtitleText;
		this.refreshLayout = refreshLayout;
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
		this.toolbar = toolbar;
	}

	public abstract void setProgramDetails(ProgramDetailsFragmentUiModel programDetails);
	/**
	 * Takes a ToolbarUiModel, which is stored separately from the toolbar binding field of the
	 * same name.
	 */
	public abstract void setToolbar(ToolbarUiModel toolbar);
	/**
	 * A zero value meaning that no dirty bits are set.
	 */
	public static final int DIRTY_NONE = 0;
}
