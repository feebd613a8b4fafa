/*
 * Computes a watched-progress percentage for a content item or an EPG programme by passing its id,
 * stream type and live window to the progress use case.
 */
@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.util

import app.progress.ContentProgressByTypeSource
import app.progress.GetContentProgressPercentUseCase
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

suspend fun loadContentProgress(
    progressCalculator: ContentProgressByTypeSource,
    content: Content
): Float {
    // Throws ClassCastException for any other ContentProgressByTypeSource implementation.
    return (progressCalculator as GetContentProgressPercentUseCase).invoke(
        contentId = content.id,
        streamType = content.type,
        startTime = content.liveDateFrom,
        endTime = content.liveDateTo
    )
}

/**
 * An EPG programme always uses the stream type EpgItem with its own start and end times; as in
 * loadContentProgress, the cast fails for any other source implementation.
 */
suspend fun loadEpgItemProgress(
    progressCalculator: ContentProgressByTypeSource,
    item: EpgItemUiModel
): Float {
    return (progressCalculator as GetContentProgressPercentUseCase).invoke(
        contentId = item.id,
        streamType = "EpgItem",
        startTime = item.startTime,
        endTime = item.endTime
    )
}
