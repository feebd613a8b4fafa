/*
 * Declares the abstract holder for a programs screen: two recycler views, a swipe refresh layout,
 * an included toolbar binding, and the programs and toolbar models that a concrete binding sets
 * through setProgramsModel and setToolbar. The constructor keeps four of the passed views by
 * parameter position, so subclasses must pass the recyclers as ContentRv, then SecondaryRv.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lv.lmt.straume.mobile.uimodel.ProgramsFragmentUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

 public abstract class ProgramsFragmentBinding extends ViewDataBinding {



    public static final int UNSET_ID = 0;


    public final RecyclerView contentRv;
    public final RecyclerView secondaryRv;
    public final SwipeRefreshLayout refreshLayout;
    public final AppBarToolbarBinding toolbarInclude;
    /**
     * Mutable model fields that start null; the subclass setters assign them before requesting a
     * rebind.
     */
    public ProgramsFragmentUiModel programsModel;
    public ToolbarUiModel toolbarModel;

    public ProgramsFragmentBinding(Object bindingComponent, View localRoot, int localFieldCount, ConstraintLayout ConstraintLayout,
                                    RecyclerView ContentRv, View HeaderDivider, RecyclerView SecondaryRv,
                                    SwipeRefreshLayout SwipeRefreshLayout, AppBarToolbarBinding ToolbarInclude) {
        super(bindingComponent, localRoot, localFieldCount);
        this.contentRv = ContentRv;
        this.secondaryRv = SecondaryRv;
        this.refreshLayout = SwipeRefreshLayout;
        this.toolbarInclude = ToolbarInclude;
    }

    public abstract void setToolbar(ToolbarUiModel Toolbar);

    public abstract void setProgramsModel(ProgramsFragmentUiModel ProgramsModel);

}
