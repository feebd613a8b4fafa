/*
 * Pairs a promotion item with the paged list of content shown under it, as a value object whose
 * equality and hash cover both fields. Either field may be null: equals compares nulls safely, and
 * hashCode counts a null field as 0.
 */
package app.player;

import java.util.AbstractList;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;

import androidx.paging.PagedList;

public final class PromotionData {

	public final PromotionItemUiModel promotionItem;
	public final PagedList<ContentUiModel> contentItems;

	public PromotionData(PromotionItemUiModel promotionItem, PagedList<ContentUiModel> contentItems) {
		this.promotionItem = promotionItem;
		this.contentItems = contentItems;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PromotionData)) {
			return false;
		}
		PromotionData promotionData = (PromotionData) other;
		if (!Intrinsics.areEqual(this.promotionItem, promotionData.promotionItem)) {
			return false;
		}
		// PagedList gets equals from AbstractList, so two separate lists with equal elements in
		// the same order count as equal.
		if (!Intrinsics.areEqual(this.contentItems, promotionData.contentItems)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		PromotionItemUiModel promotionItem = this.promotionItem;
		int result = (promotionItem == null ? 0 : promotionItem.hashCode()) * 31;
		// The field is held through its AbstractList supertype; the list's own element-based
		// hashCode is used.
		AbstractList<ContentUiModel> contentItems = this.contentItems;
		return result + (contentItems != null ? contentItems.hashCode() : 0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PromotionData(promotionItemUiModel=");
		builder.append(this.promotionItem);
		builder.append(", contentUiModelList=");
		builder.append(this.contentItems);
		builder.append(')');
		return builder.toString();
	}
}
