package lv.lmt.straume.mobile.viewmodel

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ListItemUiModel

/**
 * A tech support row as a list item. A group row is a title row whose label is text; any other
 * row shows text as its title and the status (fixed or observed) beside it. The call row's button
 * is the item's badge and its number the observed text. ListItemAdapter picks the layout by
 * isTitle alone, so viewType has no field of its own.
 */
fun ListItemUiModel(
    isGroup: Boolean = false,
    text: String? = null,
    textColor: Int = R.color.cl_white,
    viewType: Int = 0,
    buttonText: String? = null,
    buttonTextColor: Int = R.color.colorBadgeGreyText,
    textBackground: Drawable? = null,
    iconDrawableResId: Int? = null,
    subtitleObservable: ObservableField<String>? = null,
    statusText: String? = null,
    statusTextObservable: ObservableField<String>? = null,
): ListItemUiModel = ListItemUiModel(
    isTitle = isGroup,
    title = text,
    titleColorId = textColor,
    badgeText = buttonText,
    badgeTextColorId = buttonTextColor,
    badgeBackground = textBackground,
    iconResource = iconDrawableResId,
    text = statusText,
    observableText = subtitleObservable ?: statusTextObservable,
)
