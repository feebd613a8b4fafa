package app.viewmodel.coroutines

import event.Event
import app.util.AppUtils
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel

/**
 * Builds the UI model for the given EPG item and publishes it together with the selected item.
 */
private suspend fun ProgramDetailsViewModel.processEpgItem(epgItem: EpgItem) {
    // The channel's access rights take precedence; the item's own rights are used only when it has
    // no channel.
    val itemAccessRights = epgItem.channel?.accessRights ?: epgItem.accessRights
    // The UI model is set before the selection and event, so anything reacting to the event
    // already sees the new model.
    mutableEpgItem.value = EpgItemUiModel(
        id = epgItem.id,
        channelContentId = epgItem.channelContentId,
        title = epgItem.title,
        startDate = epgItem.liveDateFrom,
        endDate = epgItem.liveDateTo,
        image = ContentUiModel.Builder()
            .withImages(images = epgItem.images)
            .withContentType(contentType = epgItem.type)
            .build()
            .getContentTypeDependentImage(
                layoutType = Section.Layout.HORIZONTAL,
                channel = epgItem.channel
            ),
        description = epgItem.fullDescription,
        isRestricted = analyticsTracker.checkRights(itemAccessRights),
        isRecordable = taggedHolder.isRecordable(epgItem),
        hasCatchUp = willProgramHaveCatchUpUseCase(epgItem),
        progress = AppUtils.loadContentProgress(progressCalculator, epgItem)
            .toFloat(),
        contentCategories = epgItem.contentCategories
    )
    selectedEpgItem = epgItem
    mutableEpgItemEvent.value = Event(epgItem)
}
