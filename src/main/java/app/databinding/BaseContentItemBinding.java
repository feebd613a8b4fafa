/*
 * Abstract holder for a content item layout: it keeps direct references to the item's views and a
 * bindable ContentUiModel, while a concrete subclass supplies setModel and moves the model into
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

public abstract class BaseContentItemBinding extends ViewDataBinding {

	@NonNull
	public final CardView cardView;
	@NonNull
	public final FrameLayout container;
	@NonNull
	public final ImageView countView;
	@NonNull
	public final ProgressView progressView;
	@NonNull
	public final ImageView thumbnailView;
	@NonNull
	public final TextView titleView;
	/**
	 * getModel returns this field as it is, so it stays null until something assigns it.
	 */
	@Bindable
	public ContentUiModel mModel;
	@NonNull
	public final TextView badgeView;

	public BaseContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ImageView actionImage
			, CardView cardView
			, FrameLayout container
			, ImageView countView
			, Barrier durationStart
			, ImageView progressView
			, ProgressView progressView1
			, TextView subtitleView
			, TextView titleView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		// Each field takes the argument named on the right of its assignment, whatever that
		// parameter is called, so reordering the parameters changes which view each field refers
		// to.
		this.cardView = cardView;
		this.container = container;
		this.countView = countView;
		this.progressView = progressView1;
		this.thumbnailView = progressView;
		this.titleView = subtitleView;
		this.badgeView = titleView;
	}

	public abstract void setModel(@Nullable ContentUiModel Model);

	@Nullable
	public ContentUiModel getModel() {
		return mModel;
	}
}
