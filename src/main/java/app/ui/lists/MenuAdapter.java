/*
 * Shows MenuItemUiModel entries inflated from view_menu_item and binds each one immediately. A
 * click on a row sends that entry's page id and title to onMenuItemClick. The items field is
 * public and replaced from outside; the adapter sends no change notices itself, so the caller
 * must.
 */
package app.ui.lists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.MenuItemBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.MenuItemUiModel;

public final class MenuAdapter extends RecyclerView.Adapter {
	/**
	 * Public and mutable. Each click reads this field at that moment, so it may be set, swapped or
	 * cleared after rows are bound.
	 */
	public kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> onMenuItemClick;
	public List<MenuItemUiModel> items;

	public MenuAdapter(kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> onItemClick) {
		this.onMenuItemClick = onItemClick;
		// items starts as kotlin.collections.EmptyList.INSTANCE, and getItemCount reads its size, so the field must never be
		// null.
		this.items = kotlin.collections.EmptyList.INSTANCE;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
		MenuItemBinding binding = (MenuItemBinding) ItemInflater.inflate(parent, R.layout.view_menu_item, parent, false, "inflate(LayoutInflater.f…menu_item, parent, false)");
		return new MenuViewHolder(binding);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder uncastedHolder, int i) {
		// The cast comes before the null check, so a holder of another type fails with a
		// ClassCastException. onCreateViewHolder only makes MenuViewHolder.
		MenuViewHolder menuViewHolder = (MenuViewHolder) uncastedHolder;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuViewHolder, "holder");
		MenuItemUiModel menuItemUiModel = items.get(i);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItemUiModel, "uiModel");
		MenuItemBinding menuItemBinding = menuViewHolder.binding;
		menuItemBinding.setMenuItem(menuItemUiModel);
		menuItemBinding.executePendingBindings();
		// The binding root is the holder's itemView. A new listener on each bind carries this
		// row's current model.
		menuItemBinding.getRoot().setOnClickListener(v -> {
			if (onMenuItemClick != null) {
				// The page id goes first and the title second, in the Function2 argument order.
				onMenuItemClick.invoke(menuItemUiModel.getPageId(), menuItemUiModel.getTitle());
			}
		});
	}

	public final class MenuViewHolder extends RecyclerView.ViewHolder {
		public final MenuItemBinding binding;

		public MenuViewHolder(MenuItemBinding menuItemBinding) {
			super(menuItemBinding.getRoot());
			this.binding = menuItemBinding;
		}
	}
}
