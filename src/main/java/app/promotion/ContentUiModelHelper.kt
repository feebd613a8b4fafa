/*
 * Turns content items into list UI models. buildList fetches the on-air channels once for the
 * whole list, and only when some item is an EpgItem. It then passes those channels to
 * buildUiModel, which calls getBuilderForContent for each item. getBuilderForContent first fills
 * in the fields every item shares, such as watermark, availability and stored progress. It then
 * adds extra fields for TvChannel and EpgItem types. getLiveStreamUiModel builds the separate live
 * stream details model.
 */
package app.promotion

import android.content.Context
import app.channels.ChannelSource
import app.data.TvSubscriptionRepository
import app.progress.ContentProgressByTypeSource
import app.support.DateFormattingKt
import app.util.loadContentProgress
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.common.api.model.content.LiveStream
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel
import org.joda.time.LocalDate
import ui.ProgressCalculator

class ContentUiModelHelper(
    private val context: Context,
    private val tvSubscriptionRepository: TvSubscriptionRepository,
    private val progressTracker: ContentProgressByTypeSource,
    private val contentProgressHelper: ProgressCalculator,
    private val onAirRepository: ChannelSource
) {

    /**
     * A null list gives an empty result. The null-safe `== true` check treats null contents as "no
     * EpgItem", so no channel fetch happens.
     */
    suspend fun buildList(contents: List<Content>?): List<ContentUiModel> {
        val onAirChannels = if (contents?.any { it.type == "EpgItem" } == true) {
            onAirRepository.fetchChannels(true, listOf("onAir"))
        } else emptyList()

        return (contents ?: emptyList()).map { buildUiModel(it, onAirChannels) }

    }

    suspend fun buildUiModel(
        content: Content,
        onAirChannels: List<TvChannel>
    ): ContentUiModel {
        return getBuilderForContent(content, onAirChannels).build()
    }

    /**
     * Other code can call this directly. With the default empty channel list, an EpgItem gets an
     * empty subtitle because no channel can match.
     */
    suspend fun getBuilderForContent(
        content: Content,
        onAirChannels: List<TvChannel> = emptyList()
    ): ContentUiModel.Builder {

        // Null when no cheapest pack is found for the required packs or that pack has no
        // watermark.
        val watermarkUrl =
            tvSubscriptionRepository.getCheapestPackByCode(content.requiredPackList)?.watermark?.fullPath

        // The stored progress set here is kept for every type except a TvChannel with an onAir
        // item, whose live progress replaces it below.
        val builder = ContentUiModel.Builder()
            .withContent(content)
            .withDescription(content.shortDescription)
            .withWatermarkUrl(watermarkUrl)
            .isAvailable(
                tvSubscriptionRepository.isContentAccessible(content)
            )
            .withProgress(
                loadContentProgress(
                    progressTracker,
                    content
                ).toFloat()
            )

        when (content.type) {
            "TvChannel" -> {
                // A non-TvChannel object or a missing onAir item returns the builder with only the
                // common fields and no subtitle.
                val onAir = (content as? TvChannel)?.onAir ?: return builder
                // The subtitle joins the time range and title, e.g. start 20:00, end 21:30, title
                // "News" gives "20:00 - 21:30, News".
                builder.withProgress(
                    contentProgressHelper.liveProgress(
                        onAir.startTime,
                        onAir.endTime
                    )
                ).withSubtitle(
                    listOf(
                        "${onAir.startTime.toString("HH:mm")} - ${onAir.endTime.toString("HH:mm")}",
                        onAir.title
                    ).joinToString(", ")
                )
            }
            "EpgItem" -> {

                // Matches the channel whose id equals the item's channelContentId. With no match
                // the subtitle below falls back to "".
                val channel =
                    onAirChannels.firstOrNull { it.id == (content as? EpgItem)?.channelContentId }

                val liveDateFrom = content.liveDateFrom
                val liveDateTo = content.liveDateTo
                // Both dates must be set, otherwise there is no badge. While now lies between
                // start and end the badge is the live text. Otherwise it is the formatted start
                // date-time, for both future and past items.
                val badge = when {
                    liveDateFrom != null &&
                            liveDateTo != null -> {
                        if (liveDateFrom.isBeforeNow && liveDateTo.isAfterNow) context.getString(
                            R.string.badge_live
                        )
                        else DateFormattingKt.formatDateTime(liveDateFrom, context)
                    }
                    else -> null
                }


                // The colour depends only on the start date, even when the badge is null. A start
                // today gives red, and a start yesterday (start + 1 day equals today) gives
                // orange. Any other date, future ones included, gives gray.
                val badgeColor = content.liveDateFrom?.let {
                    when {
                        it.toLocalDate() == LocalDate() -> context.getString(R.string.badge_red)
                        it.plusDays(1).toLocalDate() == LocalDate() -> context.getString(R.string.badge_orange)
                        else -> context.getString(R.string.badge_gray)
                    }
                }

                builder.withBadge(badge).withBadgeColor(badgeColor).withSubtitle(channel?.title ?: "")
            }
        }

        return builder
    }

    /**
     * The live stream details of a content: its live dates as start and end, its categories
     * joined, and the image its type picks for the horizontal layout. The restriction is filled in
     * when the details are refreshed.
     */
    fun getLiveStreamUiModel(context: Context, content: Content): LiveStreamUiModel {
        // A throwaway ContentUiModel is built only to reuse its type-dependent image choice for
        // the horizontal layout.
        val image = ContentUiModel.Builder()
            .withImages(content.images)
            .withContentType(content.type)
            .build().getContentTypeDependentImage(Section.Layout.HORIZONTAL)
        // The description falls back from full to short to "". Content that is not a LiveStream
        // counts as not available in the archive.
        return LiveStreamUiModel(
            id = content.id,
            title = content.title ?: "",
            description = content.fullDescription ?: content.shortDescription ?: "",
            image = image,
            startTime = content.liveDateFrom,
            endTime = content.liveDateTo,
            willBeAvailableInArchive = (content as? LiveStream)?.willBeAvailableInArchive ?: false,
            category = content.contentCategories?.joinToString(),
            restriction = null
        )
    }
}
