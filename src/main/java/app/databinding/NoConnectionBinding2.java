/*
 * Abstract binding shared by two layouts, where each constructor receives that layout's views and
 * stores some of them. Only textView has a fixed type. The other three fields hold whatever view
 * types the chosen constructor stored, so a caller must know which layout was inflated before
 * casting them, and a wrong cast throws ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lv.lmt.straume.mobile.view.NoConnectionView;

public abstract class NoConnectionBinding2 extends ViewDataBinding {

    public NoConnectionBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView connectionTv, NoConnectionView contentLayout, SwipeRefreshLayout refreshLayout, TextView textView, AppBarToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.textView = connectionTv;
        this.refreshLayout = refreshLayout;
        this.scrollTitle = textView;
        this.toolbar = toolbar;
    }
    public NoConnectionBinding2(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout, RecyclerView recyclerView, ConstraintLayout contentLayout, ImageView imageView, TextView text) {
        super(bindingComponent, root, localFieldCount);
        // For this layout, scrollTitle holds the root ConstraintLayout, refreshLayout holds the
        // content ConstraintLayout and toolbar holds an ImageView.
        this.scrollTitle = rootLayout;
        this.refreshLayout = contentLayout;
        this.toolbar = imageView;
        this.textView = text;
    }
    public final TextView textView;
    // the layout-specific views are held untyped, each constructor fills them with its own view types
    public final Object refreshLayout;
    public final Object scrollTitle;
    public final Object toolbar;
}
