package lv.lmt.straume.common.api.model.content

/**
 * Marks content that can be shown on the launcher (channels, VOD, episodes).
 */
interface LauncherContent
