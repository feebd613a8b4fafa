package app.navigation

/**
 * The activities' navigation helper; BaseActivity holds one for its subclasses.
 */
class NavigationHelper
