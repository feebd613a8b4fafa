/*
 * Describes one header entry by id, optional image and title; selection and availability stay
 * mutable.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.ApiImage

data class HeaderItemUiModel(
        val id: Int,
        val image: ApiImage? = null,
        val title: String? = null,
        var selected: Boolean = false,
        var isAvailable: Boolean = true
)
