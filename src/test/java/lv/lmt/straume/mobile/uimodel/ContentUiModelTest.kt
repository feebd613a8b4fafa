/*
 * Checks how ContentUiModel picks an image by content type and section layout, and how its builder
 * derives the subtitle and the live and future flags from content. The model() helper builds a
 * model from a content type string and images whose layout strings name their role. The order of
 * the images is varied between cases, so the pick depends on the layout names and not on list
 * position.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Category
import lv.lmt.straume.common.api.model.content.Movie
import lv.lmt.straume.common.api.model.section.Section.Layout
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ContentUiModelTest {

    /**
     * Each image has a distinct id, so assertSame and the id check can tell which one was picked.
     */
    private val portrait = ApiImage(id = 1, layout = "content_portrait_cover")
    private val landscape = ApiImage(id = 2, layout = "content_landscape_cover")
    private val epgLarge = ApiImage(id = 3, layout = "content_epg_image_large")
    private val epgSmall = ApiImage(id = 4, layout = "content_epg_image")
    private val logo = ApiImage(id = 5, layout = "content_tv_channel_logo")

    private fun model(type: String, vararg images: ApiImage) =
        ContentUiModel.Builder().withContentType(type).withImages(images.toList()).build()

    @Test
    fun epgItemsPreferPortraitThenLargeThenSmallInVerticalAndOnlySmallOtherwise() {
        // In a vertical EPG item the portrait cover beats both EPG images even when listed last;
        // without it, the large EPG image beats the small one.
        assertSame(portrait, model("EpgItem", epgSmall, epgLarge, portrait).getContentTypeDependentImage(Layout.VERTICAL))
        assertSame(epgLarge, model("EpgItem", epgSmall, epgLarge).getContentTypeDependentImage(Layout.VERTICAL))
        // In a horizontal EPG item the small EPG image is chosen over both covers.
        assertSame(epgSmall, model("EpgItem", epgSmall, portrait, landscape).getContentTypeDependentImage(Layout.HORIZONTAL))
        // with no small EPG image a horizontal EPG item falls back to the landscape cover
        assertSame(landscape, model("EpgItem", portrait, landscape).getContentTypeDependentImage(Layout.HORIZONTAL))
    }

    @Test
    fun typeImageWinsOverThePassedContentWhichWinsOverTheOrientationMatch() {
        // The passed movie carries its own portrait cover with id 9, distinct from every image in
        // the model.
        val movie = Movie().apply { type = "Movie"; images = listOf(ApiImage(id = 9, layout = "content_portrait_cover")) }
        // A TV channel's logo wins even when content is passed.
        assertSame(logo, model("TvChannel", portrait, logo).getContentTypeDependentImage(Layout.VERTICAL, movie))
        // For a movie, the passed content's portrait (id 9) is used instead of the model's own
        // portrait.
        assertEquals(9, model("Movie", portrait).getContentTypeDependentImage(Layout.VERTICAL, movie)?.id)
        // Without content, the layout picks the matching cover: landscape for horizontal.
        assertSame(landscape, model("Movie", portrait, landscape).getContentTypeDependentImage(Layout.HORIZONTAL))
        // A vertical layout with only a landscape cover yields null rather than a cover of the
        // other shape.
        assertNull(model("Movie", landscape).getContentTypeDependentImage(Layout.VERTICAL))
    }

    @Test
    fun withContentJoinsYearAndNonEmptyCategoryIntoTheSubtitle() {
        // A null category leaves the movie's category unset, while a non-null one is wrapped in a
        // Category with that title.
        fun subtitle(year: String?, category: String?) = ContentUiModel.Builder()
            .withContent(Movie().apply { this.year = year; this.category = category?.let { Category(title = it) } })
            .build().subtitle
        assertEquals("2020, Drama", subtitle("2020", "Drama"))
        // An empty category title is dropped together with its comma.
        assertEquals("2020", subtitle("2020", ""))
        // With neither value, the subtitle is the empty string and not null.
        assertEquals("", subtitle(null, null))
    }

    @Test
    fun withContentIsLiveInsideTheWindowOrAfterAStartWithNoEnd() {
        // Availability defaults to true, so only the last assertion builds unavailable content.
        fun build(from: DateTime?, to: DateTime?, available: Boolean = true) = ContentUiModel.Builder()
            .isAvailable(available)
            .withContent(Movie().apply { liveDateFrom = from; liveDateTo = to })
            .build()
        // One shared now keeps every window boundary at least an hour away, so timing during the
        // test cannot flip a result.
        val now = DateTime()
        assertTrue(build(now.minusHours(1), now.plusHours(1)).isLive)
        assertTrue(build(now.minusHours(1), null).isLive)
        assertFalse(build(now.minusHours(2), now.minusHours(1)).isLive)
        // A missing start is never live, even before the end.
        assertFalse(build(null, now.plusHours(1)).isLive)

        val future = build(now.plusHours(1), null)
        // A start an hour ahead with no end is not live yet, but it counts as in the future while
        // the content is available.
        assertFalse(future.isLive)
        assertTrue(future.isInFuture)
        // Unavailable content is not reported as being in the future.
        assertFalse(build(now.plusHours(1), null, available = false).isInFuture)
    }
}
