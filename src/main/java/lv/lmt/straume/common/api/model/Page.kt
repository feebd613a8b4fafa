/*
 * Models a general page that also serves as a Cta, with defaults on every property so a page can
 * be created with no arguments (id -1, empty type). The companion gathers fixed page slugs, page
 * and category ids, and the include names that are joined into comma-separated include lists.
 * Several constants share a value, so a matching value alone does not tell which named page was
 * meant.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.section.Cta
import lv.lmt.straume.common.api.model.section.Section

/**
 * Class for all the general page objects (NOTIFICATION, SPORTS, EPG...)
 */
data class Page(
        var id: Int = -1,
        var type: String = "",
        var title: String? = "",
        var description: String? = "",
        var sections: List<Section>? = null,
        var tags: List<Tag>? = null,
        var images: List<ApiImage>? = null,
        var tvPack: TvPack? = null
) : Cta() {

    companion object {
        const val FAVORITES_SLUG = "favorites"
        const val DEMO_PAGE_SLUG = "demo"
        const val HOME_PAGE_SLUG = "home"
        const val RECOMMENDED_CATEGORY_ID = 115
        const val PROFILE_PAGE_ID = 1
        const val SEARCH_PAGE_ID = 28
        /**
         * Has the same value, 28, as SEARCH_PAGE_ID.
         */
        const val MOBILE_SEARCH_PAGE_ID = 28
        const val TV_CHANNELS_PAGE_ID = 33
        const val NUCLEAR_MISSILE_CATEGORY_ID = -99
        /**
         * Shares the value "movies" with VIDEO_PAGE_SLUG.
         */
        const val MOBILE_MOVIES_PAGE_ID = "movies"
        const val VIDEO_PAGE_SLUG = "movies"
        const val MOBILE_FAQ_PAGE_ID = "faq"
        const val MOBILE_ABOUT_PAGE_ID = "about"
        const val CONTENT_DEMO_PAGE_SLUG = "content-access-rights-test-page-lv"
        const val ENG_SPORTS_PAGE_SLUG = "en-sports"
        const val EPG_PAGE_ID = 117


        const val TECH_INFO_PAGE_ID = 999218
        const val STREAMS_PAGE_ID = 116
        const val MY_RECORDS_CATEGORY_ID = 999745
        const val NOTIFICATION_PAGE_ID = 5

        const val INTENT_IS_CHANNEL = 999944

        const val INCLUDE_TV_PACKS = "tvPack"
        const val INCLUDE_TAGS = "tags"
        const val INCLUDE_CONTENT_CATEGORY = "sections.contents.category"
        const val INCLUDE_MENU_PAGES = "sections.menu.pages"
        /**
         * Joins the include names with commas, giving
         * "tvPack,sections.contents.category,sections.menu.pages".
         */
        const val PAGE_INCLUDE_FOR_OTHER_PAGES =
                INCLUDE_TV_PACKS + "," +
                INCLUDE_CONTENT_CATEGORY + "," +
                INCLUDE_MENU_PAGES
        /**
         * Same as the list for other pages, with "tags" inserted after "tvPack".
         */
        const val PAGE_INCLUDE_FOR_MOBILE_MOVIES_PAGE =
                INCLUDE_TV_PACKS + "," +
                INCLUDE_TAGS + "," +
                INCLUDE_CONTENT_CATEGORY + "," +
                INCLUDE_MENU_PAGES
    }
}
