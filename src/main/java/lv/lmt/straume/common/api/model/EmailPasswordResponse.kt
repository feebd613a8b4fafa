package lv.lmt.straume.common.api.model

/**
 * Answer of a password-reset email request; callers only wait for it.
 */
class EmailPasswordResponse
