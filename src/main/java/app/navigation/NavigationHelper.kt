package app.navigation

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The activities' navigation helper; BaseActivity holds one for its subclasses. The graph builds it
 * over the immediate main dispatcher activities run on.
 */
class NavigationHelper(val dispatcher: CoroutineDispatcher)
