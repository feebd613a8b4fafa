/*
 * Pairs an observable favourite channel list with observable selectable channels; either may emit
 * null.
 */
package lv.lmt.straume.mobile.uimodel

import androidx.lifecycle.LiveData

import lv.lmt.straume.common.api.model.FavoriteTvChannelList

data class FavoriteChannelListFormFragmentUiModel(
    val favoriteChannelList: LiveData<FavoriteTvChannelList?>,
    val channels: LiveData<List<SelectableChannelUiModel>?>
)
