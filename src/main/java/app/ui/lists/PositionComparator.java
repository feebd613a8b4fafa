/*
 * Orders selectable channel models by ascending position using Kotlin's compareValues;
 * FavoriteChannelsAdapter sorts each submitted list with it.
 */
package app.ui.lists;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel;

public final class PositionComparator implements Comparator<SelectableChannelUiModel> {
	@Override
	public final int compare(SelectableChannelUiModel a, SelectableChannelUiModel b) {
		return ComparisonsKt.compareValues(a.getPosition(), b.getPosition());
	}
}
