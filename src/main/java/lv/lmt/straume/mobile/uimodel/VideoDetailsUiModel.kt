/*
 * Holds the display data for a video or playlist details screen and picks the label for its play
 * button. The Builder gathers values either one field at a time or in bulk from a Playable or
 * Playlist. Along the way it joins lists into comma-separated strings and divides durations by 60.
 * Later calls overwrite fields set by earlier ones, so the order of with-calls decides the result.
 * build() then creates the immutable model, which compares liveDateFrom with the clock and
 * restriction with the subscription codes to choose its button text.
 */
package lv.lmt.straume.mobile.uimodel

import android.content.Context
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Award
import lv.lmt.straume.common.api.model.ContentCategory
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.Language
import lv.lmt.straume.common.api.model.Person
import lv.lmt.straume.common.api.model.Supplier
import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.common.api.model.content.Content.ImageOrientation
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Playlist
import app.support.DateFormattingKt
import org.joda.time.DateTime
import restrictions.SubscriptionRestrictions

/**
 * The constructor is private, so every instance comes from Builder.build() and gets the Builder's
 * defaults for any field left unset.
 */
data class VideoDetailsUiModel private constructor(
    val id: Int,
    val type: String,
    val image: ApiImage?,
    val title: String?,
    val subtitle: String?,
    val age: String?,
    val duration: Int?,
    val subtitles: String?,
    val audios: String?,
    val description: String?,
    val originalTitle: String?,
    val directorName: String?,
    val actorNames: String?,
    val awards: String?,
    val supplier: String?,
    val contentCategories: String?,
    val imdbRating: String?,
    val hasTrailer: Boolean?,
    val restriction: Int?,
    val liveDateFrom: DateTime?,
    val isWatched: Boolean,
    val contentProgress: ContentWatchSeconds?,
    val contentCount: Int?,
    val episodeNr: Int?,
    val seasonNr: Int?,
    val tvPack: TvPack?,
    val hasPlayableContent: Boolean,
    val orientation: ImageOrientation
) {
    // The restriction code tells whether the user lacks the needed subscription
    private val isMissingSubscription: Boolean
        get() = restriction in SubscriptionRestrictions.missingSubscriptionCodes

    /**
     * Evaluated once when the model is built, not on each read. An instance created a second
     * before liveDateFrom keeps reporting true after that moment passes, until a new model is
     * built.
     */
    val isInFuture = liveDateFrom?.millis?.let { it > System.currentTimeMillis() } ?: false

    /**
     * Checks run in a fixed order: a future start wins first, then a missing subscription, then
     * the watched flag, and the plain watch label is the fallback.
     */
    fun getPlayButtonText(context: Context): String =
        if (isInFuture)
            /**
             * liveDateFrom cannot be null here, because isInFuture is only true when liveDateFrom
             * is non-null.
             */
            context.getString(
                R.string.watch_from,
                liveDateFrom?.let { DateFormattingKt.formatDateTime(it, context) }
            )
        else
            context.getString(when {
                // Placed before the watched check, so a watched item whose restriction code is in
                // the missing-subscription set still asks the user to subscribe.
                isMissingSubscription -> R.string.subscribe_to_watch
                isWatched -> R.string.continue_button_text
                else -> R.string.watch_button_text
            })


    /**
     * Fields start with placeholder defaults, such as id -1, restriction -1 and empty strings.
     * build() passes these through unchanged for anything no with-call set.
     */
    class Builder {
        private var id = -1
        private var type = ""
        private var image: ApiImage? = null
        private var title: String? = ""
        private var subtitle: String? = ""
        private var age: String? = ""
        private var duration: Int = 0
        private var subtitles: String? = ""
        private var audios: String? = ""
        private var description: String? = ""
        private var originalTitle: String? = null
        private var directorName: String? = ""
        private var actorNames: String? = ""
        private var awards: String? = ""
        private var supplier: String? = ""
        private var contentCategories: String? = ""
        private var imdbRating: String? = ""
        private var hasTrailer: Boolean = false
        private var restriction: Int? = -1
        private var liveDateFrom: DateTime? = null
        private var isWatched: Boolean = false
        private var contentProgress: ContentWatchSeconds? = null
        private var contentCount: Int? = null
        private var episodeNr: Int = 0
        private var seasonNr: Int = 0
        private var tvPack: TvPack? = null
        private var hasPlayableContent = true
        private var orientation = ImageOrientation.VERTICAL

        fun withImage(image: ApiImage?) = this.apply {
            this.image = image
        }

        fun withType(type: String): Builder = this.apply {
            this.type = type
        }

        fun withOrientation(orientation: ImageOrientation) = this.apply {
            this.orientation = orientation
        }

        fun withTitle(title: String?) = this.apply {
            this.title = title
        }

        fun withSubtitle(subtitle: String?) = this.apply {
            this.subtitle = subtitle
        }

        fun withEpisodeNr(episodeNr: Int) = this.apply {
            this.episodeNr = episodeNr
        }

        fun withSeasonNr(seasonNr: Int) = this.apply {
            this.seasonNr = seasonNr
        }

        fun withAgeRestriction(age: String?) = this.apply {
            this.age = age
        }


        fun withDescription(description: String?) = this.apply {
            this.description = description
        }

        fun withSubtitles(languages: List<Language>?) = this.apply {
            // A null list gives an empty string here, while withAudios gives null. A language
            // without an ISO code still adds an empty entry, so the codes en, none and lv give
            // "en, , lv".
            this.subtitles = languages?.joinToString(separator = ", ") { it.iso639p1.orEmpty() } ?: ""
        }

        fun withAudios(languages: List<Language>?) = this.apply {
            this.audios = languages?.joinToString(separator = ", ") { it.iso639p1.orEmpty() }
        }

        fun withOriginalTitle(originalTitle: String?) = this.apply {
            this.originalTitle = originalTitle
        }

        fun withCrew(crew: List<Person>?) = this.apply {
            // Takes the first crew member positioned DIRECTOR. A null crew, or one with no
            // director, keeps the name already in the builder.
            this.directorName = crew?.find { it.position == "DIRECTOR" }?.name ?: directorName
            // Only a null crew keeps the previous names. A non-null crew with no ACTOR entries
            // gives an empty string, and each actor is rendered by its own toString.
            this.actorNames = crew?.filter { it.position == "ACTOR" }?.joinToString(separator = ", ") ?: actorNames
        }

        fun withAwards(awards: List<Award>?) = this.apply {
            // A null list keeps the current value, while an empty list gives an empty string.
            this.awards = awards?.joinToString(separator = ", ") ?: this.awards
        }

        fun withSupplier(supplier: Supplier?) = this.apply {
            this.supplier = supplier?.title
        }

        fun withContentCategories(categories: List<ContentCategory>?) = this.apply {
            this.contentCategories = categories?.joinToString()
        }

        fun withImdbRating(imdbRating: Float?) = this.apply {
            this.imdbRating = imdbRating?.toString()
        }

        fun withHasTrailer(hasTrailer: Boolean) = this.apply {
            this.hasTrailer = hasTrailer
        }

        fun withRestriction(restriction: Int?) = this.apply {
            this.restriction = restriction
        }

        fun isWatched(isWatched: Boolean) = this.apply {
            this.isWatched = isWatched
        }

        fun withContentProgress(contentProgress: ContentWatchSeconds?) = this.apply {
            this.contentProgress = contentProgress
        }

        fun withContentCount(contentCount: Int?) = this.apply {
            this.contentCount = contentCount
        }

        fun withTvPack(tvPack: TvPack?) = this.apply {
            this.tvPack = tvPack
        }

        fun withHasPlayableContent(hasPlayableContent: Boolean) = this.apply {
            this.hasPlayableContent = hasPlayableContent
        }

        // Overwrites the content fields from the playable, replacing any value set earlier,
        // including with null. It leaves image, subtitle, restriction, isWatched, progress,
        // episode, season, tvPack and orientation alone, so those need their own with-calls.
        fun withPlayable(playable: Playable) = this.apply {
            id = playable.id
            type = playable.type
            title = playable.title
            age = playable.ageRestriction
            // Integer division by 60 drops the remainder, so 5400 becomes 90 and 59 becomes 0. A
            // null duration also becomes 0.
            duration = playable.duration?.div(60) ?: 0
            subtitles = playable.subtitles?.joinToString(separator = ", ") { it.iso639p1.orEmpty() } ?: ""
            audios = playable.audios?.joinToString(separator = ", ") { it.iso639p1.orEmpty() }
            // Falls back to the short description only when the full description is null; an empty
            // full description is kept as is.
            description = playable.description ?: playable.shortDescription
            originalTitle = playable.originalTitle
            directorName = playable.director()?.name
            actorNames = playable.actors()?.joinToString()
            awards = playable.awards?.joinToString()
            supplier = playable.supplier?.title
            contentCategories = playable.contentCategories?.joinToString()
            imdbRating = playable.imdbRating?.toString()
            hasTrailer = playable.hasTrailer ?: false
            liveDateFrom = playable.liveDateFrom
        }

        // Unlike withPlayable, this sets contentCount and reads audio from playlist.audio. It
        // leaves originalTitle, crew, awards, supplier, IMDb rating and hasTrailer as they were.
        fun withPlaylist(playlist: Playlist) = this.apply {
            id = playlist.id
            type = playlist.type
            title = playlist.title
            age = playlist.ageRestriction
            duration = playlist.duration?.div(60) ?: 0
            subtitles = playlist.subtitles?.joinToString(separator = ", ") { it.iso639p1.orEmpty() } ?: ""
            audios = playlist.audio?.joinToString(separator = ", ") { it.iso639p1.orEmpty() }
            description = playlist.description ?: playlist.shortDescription
            contentCategories = playlist.contentCategories?.joinToString()
            liveDateFrom = playlist.liveDateFrom
            contentCount = playlist.contentsCount
        }

        // An empty originalTitle is turned into null here, so an empty string and a missing title
        // look the same to consumers of the model.
        fun build(): VideoDetailsUiModel {
            return VideoDetailsUiModel(
                id, type, image, title, subtitle, age, duration, subtitles, audios,
                description, originalTitle.takeIf { !it.isNullOrEmpty() }, directorName, actorNames,
                awards, supplier, contentCategories, imdbRating, hasTrailer, restriction,
                liveDateFrom, isWatched, contentProgress, contentCount, episodeNr, seasonNr,
                tvPack, hasPlayableContent, orientation
            )
        }
    }
}
