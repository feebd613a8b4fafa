package app.promotion

/**
 * The main screen's resolver of app links into [AppLink]s; MainActivity reads the link itself
 * and only holds this.
 */
class AppLinkResolver
