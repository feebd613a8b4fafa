/*
 * Turns an EPG item into the program details model, then publishes the raw item and an event
 * carrying it, setting all three in that order.
 */
package app.viewmodel.coroutines

import event.Event
import app.util.loadContentProgress
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel

/**
 * Builds the UI model for the given EPG item and publishes it together with the selected item.
 */
suspend fun ProgramDetailsViewModel.processEpgItem(epgItem: EpgItem) {
    // Channel access rights win; the item's own are used only when the channel or its rights are
    // null.
    val itemAccessRights = epgItem.channel?.accessRights ?: epgItem.accessRights
    // The image is picked for horizontal layout from the item's images and type, and progress from
    // loadContentProgress is converted to Float.
    mutableProgram.value = EpgItemUiModel(
        id = epgItem.id,
        channelId = epgItem.channelContentId,
        title = epgItem.title,
        startTime = epgItem.liveDateFrom,
        endTime = epgItem.liveDateTo,
        image = ContentUiModel.Builder()
            .withImages(images = epgItem.images)
            .withContentType(contentType = epgItem.type)
            .build()
            .getContentTypeDependentImage(
                orientation = Section.Layout.HORIZONTAL,
                content = epgItem.channel
            ),
        description = epgItem.fullDescription,
        restriction = analyticsTracker.getRestrictionMessageResource(itemAccessRights),
        isAvailableInArchive = recordStatusUseCase.isRecordable(epgItem) as Boolean,
        willBeAvailableInArchive = catchUpUseCase(epgItem),
        progress = loadContentProgress(progressCalculator, epgItem)
            .toFloat(),
        contentCategories = epgItem.contentCategories
    )
    // Set after the model, so observers of the raw item find the program model already updated.
    mutableContent.value = epgItem
    contentEvent.value = Event(epgItem)
}
