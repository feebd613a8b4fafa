package app.progress

/**
 * Watched percentage (0..100) of a content item, looked up by its id.
 */
interface ContentProgressSource {
    suspend operator fun invoke(contentId: Int): Float
}
