/*
 * Turns an API Content into a flat view-facing record and chooses which of its images to show.
 * Builder.withContent copies common fields, picks out fields that only some content types have,
 * and works out the live and future flags from the clock at the moment it is called, not when
 * build runs. getContentTypeDependentImage first searches imageList according to the contentType
 * string and the layout. It then falls back to the images of an optional second Content, and last
 * to a plain portrait or landscape image. withContent reads the builder's isAvailable, so
 * isAvailable(...) must be called before it for isInFuture to take that value into account.
 */
package lv.lmt.straume.mobile.uimodel

import android.graphics.Color
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Category
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.api.model.content.YouTubeStream
import lv.lmt.straume.common.api.model.section.Section.Layout
import org.joda.time.DateTime

data class ContentUiModel(
    val id: Int,
    val title: String? = "",
    private val imageList: List<ApiImage>? = null,
    val subtitle: String? = "",
    val contentType: String,
    val description: String? = "",
    val progress: Float = 0f,
    val playlistId: Int? = null,
    val badge: String? = null,
    val badgeColor: String? = null,
    val contentCount: Int? = null,
    val watermarkUrl: String? = null,
    val isAvailable: Boolean = false,
    val packCodes: List<String>? = emptyList(),
    val multiplexStreamId: Int? = -1,
    val startTime: DateTime? = null,
    val endTime: DateTime? = null,
    val isLive: Boolean = false,
    val willBeAvailableInArchive: Boolean = false,
    val seasonNr: Int = 0,
    val episodeNr: Int = 0,
    val youtubeStreamId: String? = null,
    val category: Category? = null,
    val isInFuture: Boolean = false,
    val reminderChannelSubtitle: String? = null,
    val isPartOfSeries: Boolean = false,
    val seriesContentId: Int? = null,
    val groupTitleStringId: Int? = null,
    val channelContentId: Int? = null,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, but it is worked out
     * again for every instance. Color.parseColor throws IllegalArgumentException on a non-blank
     * string it cannot parse. Null or blank gives 0, which as an ARGB int is fully transparent.
     */
    var parsedBadgeColor = if (badgeColor.isNullOrBlank().not()) {
        Color.parseColor(badgeColor)
    } else 0

    /**
     * Gives Java callers an overload with no content argument.
     */
    @JvmOverloads
    fun getContentTypeDependentImage(orientation: Layout, content: Content? = null): ApiImage? {
        // Wraps only the other content's images and type, so the same lookup can run on it. The
        // nested call passes no content, so the recursion goes only one level deep.
        val contentUI = content?.let {
            Builder()
                .withImages(it.images)
                .withContentType(it.type)
                .build()
        }

        // Only these four contentType strings have special lookups; any other type gives null and
        // moves on to the fallbacks below.
        val epgImage = when (contentType) {
            "EpgItem" -> getEpgImageByOrientation(orientation)
            "TvChannel" -> getChannelLogo()
            "MultiplexLiveStream" -> getMultiplexStreamImage()
            "MultiplexLiveStreamMetadata" -> getMultiplexLiveStreamMetadataImage()
            else -> null
        }

        // Example: an "EpgItem" in a horizontal layout with no small EPG image tries the other
        // content's image first, then this model's landscape image, and null if neither exists.
        return epgImage
            ?: contentUI?.getContentTypeDependentImage(orientation)
            ?: getImageByOrientation(orientation)
    }

    /**
     * A vertical layout tries portrait, then large EPG, then small EPG; any other layout only
     * tries small EPG.
     */
    private fun getEpgImageByOrientation(orientation: Layout) =
        if (orientation == Layout.VERTICAL) {
            getPortraitImage() ?: getEpgImageLarge() ?: getEpgImageSmall()
        } else {
            getEpgImageSmall()
        }

    private fun getImageByOrientation(orientation: Layout) =
        if (orientation == Layout.VERTICAL) {
            getPortraitImage()
        } else {
            getLandscapeImage()
        }

    /**
     * find returns the first matching image, or null when imageList is null or nothing matches.
     */
    private fun getChannelLogo() = imageList?.find(ApiImage::isChannelLogo)

    private fun getEpgImageSmall() = imageList?.find(ApiImage::isEpgImageSmall)

    private fun getEpgImageLarge() = imageList?.find(ApiImage::isEpgImageLarge)

    private fun getMultiplexStreamImage() = imageList?.find(ApiImage::isMultiplexStreamImage)

    private fun getMultiplexLiveStreamMetadataImage() =
        imageList?.find(ApiImage::isMultiplexLiveStreamMetadataImage)

    private fun getLandscapeImage() = imageList?.find(ApiImage::isLandscape)

    private fun getPortraitImage() = imageList?.find(ApiImage::isPortrait)

    /**
     * Fields start from their own defaults, which are not always the constructor's. id starts at
     * -1 and contentType at an empty string, and groupTitleStringId has no setter, so build always
     * leaves it null.
     */
    class Builder {

        private var id: Int = -1
        private var title: String? = ""
        private var imageList: List<ApiImage>? = null
        private var subtitle: String? = ""
        private var contentType: String = ""
        private var description: String? = ""
        private var progress: Float = 0f
        private var playlistId: Int? = null
        private var badge: String? = null
        private var badgeColor: String? = null
        private var contentCount: Int? = null
        private var watermarkUrl: String? = null
        // Starts as true here, while the constructor default is false.
        private var isAvailable: Boolean = true
        private var packCodes: List<String>? = emptyList()
        private var multiplexStreamId: Int? = -1
        private var startTime: DateTime? = null
        private var endTime: DateTime? = null
        private var isLive: Boolean = false
        private var willBeAvailableInArchive: Boolean = false
        private var seasonNr: Int = 0
        private var episodeNr: Int = 0
        private var youtubeStreamId: String? = null
        private var category: Category? = null
        private var isInFuture: Boolean = false
        private var reminderChannelSubtitle: String? = null
        private var isPartOfSeries: Boolean = false
        private var seriesContentId: Int? = null
        private var channelContentId: Int? = null

        fun withId(id: Int) = also { this.id = id }

        fun withTitle(title: String?) = also { this.title = title }

        fun withImages(images: List<ApiImage>?) = also { this.imageList = images }

        fun withSubtitle(subtitle: String?) = also { this.subtitle = subtitle }

        fun withContentType(contentType: String) = also { this.contentType = contentType }

        fun withDescription(description: String?) = also { this.description = description }

        fun withProgress(progress: Float) = also { this.progress = progress }

        fun withPlaylistId(id: Int?) = also { this.playlistId = id }

        fun withBadge(badge: String?) = also { this.badge = badge }

        fun withBadgeColor(badgeColor: String?) = also { this.badgeColor = badgeColor }

        // Must come before withContent, because withContent reads this value when it sets
        // isInFuture.
        fun isAvailable(isAvailable: Boolean) = also { this.isAvailable = isAvailable }

        fun withContentCount(contentCount: Int?) = also { this.contentCount = contentCount }

        fun withCategory(category: Category?) = also { this.category = category }

        fun withPackCodes(packCodes: List<String>?) = also { this.packCodes = packCodes }

        // Takes a non-null Int, so a builder's multiplexStreamId can only be -1 or a value set
        // here.
        fun withMultiplexStreamId(multiplexStreamId: Int) = also { this.multiplexStreamId = multiplexStreamId }

        fun withStartTime(startTime: DateTime?) = also { this.startTime = startTime }

        fun withEndTime(endTime: DateTime?) = also { this.endTime = endTime }

        fun willBeAvailableInArchive(willBeAvailableInArchive: Boolean) = also { this.willBeAvailableInArchive = willBeAvailableInArchive }

        fun withWatermarkUrl(watermarkUrl: String?) = also { this.watermarkUrl = watermarkUrl }

        fun withSeasonNr(seasonNr: Int) = also { this.seasonNr = seasonNr }

        fun withEpisodeNr(episodeNr: Int) = also { this.episodeNr = episodeNr }

        fun withReminderChannelSubtitle(reminderChannelId: String?) =
            also { this.reminderChannelSubtitle = reminderChannelId }

        fun withIsPartOfSeries(isPartOfSeries: Boolean) =
            also { this.isPartOfSeries = isPartOfSeries }

        fun withSeriesContentId(seriesContentId: Int?) =
            also { this.seriesContentId = seriesContentId }

        // Overwrites id, title, subtitle, images, type, description, playlistId, badge fields,
        // contentCount, packCodes, times and flags. Other setters (progress, watermark, season,
        // episode, category) keep their values. youtubeStreamId and channelContentId change only
        // for the matching content type, so any values set earlier remain for other types.
        fun withContent(content: Content) = also {
            this.id = content.id
            this.title = content.title
            // Example: year 2020 and category "Drama" give "2020, Drama". An empty category title
            // is dropped, and with neither value the subtitle becomes an empty string.
            this.subtitle = listOfNotNull(
                (content as? Playable)?.year,
                content.category?.title?.ifEmpty { null },
            ).joinToString()
            this.imageList = content.images
            this.contentType = content.type
            this.description = content.description
            // Only content whose type string is exactly "Playlist" points to itself as the
            // playlist.
            this.playlistId = if (content.type == "Playlist") content.id else null
            this.badge = content.badge
            this.badgeColor = content.badgeColor
            // Inside run, this is the content, so the when checks its runtime type; only Playlist,
            // Series and Season carry a count.
            this.contentCount = content.run {
                when (this) {
                    is Playlist -> contentsCount
                    is Series -> contentsCount
                    is Season -> contentsCount
                    else -> null
                }
            }
            this.packCodes = content.requiredPackList

            startTime = content.liveDateFrom
            endTime = content.liveDateTo
            // live when now is within [start, end], or already started when there is no end
            isLive = startTime?.run {
                val now = DateTime().millis
                endTime?.let {
                    now in millis..it.millis
                } ?: isBeforeNow
            } ?: false

            if (content is YouTubeStream) {
                this.youtubeStreamId = content.youtubeId
            }

            if (content is EpgItem) {
                this.channelContentId = content.channelContentId
            }

            // True only when a start time exists and is still ahead of the clock at this call.
            val isStreamInFuture = startTime?.let {
                it.isAfterNow
            } ?: false

            // Combined with the availability currently set on the builder, so content that is not
            // available is never marked as upcoming.
            this.isInFuture = isAvailable && isStreamInFuture
        }

        // Passes the fields to the constructor one to one, so parsedBadgeColor is parsed here and
        // any bad badge colour fails at build time.
        fun build(): ContentUiModel {
            return ContentUiModel(
                id = id,
                title = title,
                imageList = imageList,
                subtitle = subtitle,
                contentType = contentType,
                description = description,
                progress = progress,
                playlistId = playlistId,
                badge = badge,
                badgeColor = badgeColor,
                contentCount = contentCount,
                watermarkUrl = watermarkUrl,
                isAvailable = isAvailable,
                packCodes = packCodes,
                multiplexStreamId = multiplexStreamId,
                startTime = startTime,
                endTime = endTime,
                isLive = isLive,
                willBeAvailableInArchive = willBeAvailableInArchive,
                seasonNr = seasonNr,
                episodeNr = episodeNr,
                youtubeStreamId = youtubeStreamId,
                category = category,
                isInFuture = isInFuture,
                reminderChannelSubtitle = reminderChannelSubtitle,
                isPartOfSeries = isPartOfSeries,
                seriesContentId = seriesContentId,
                channelContentId = channelContentId,
            )
        }

        // builder for ContentUiModel representing date label
        fun buildDateLabelType(dateLabelTitleResId: Int) = ContentUiModel(
            id = -1,
            contentType = "date_label",
            groupTitleStringId = dateLabelTitleResId,
        )
    }
}
