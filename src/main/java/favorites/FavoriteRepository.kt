package favorites

import profile.ProfileDataSource
import session.TvClientChecker

/**
 * Where a content's favourite state is read, and the check that tells a client to skip it.
 */
class FavoriteRepository(
    val favoriteContentRepository: ProfileDataSource,
    val tvClientChecker: TvClientChecker
)
