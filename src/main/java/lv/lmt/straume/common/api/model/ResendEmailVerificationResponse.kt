package lv.lmt.straume.common.api.model

/**
 * Answer of a verification email resend; callers only wait for it.
 */
class ResendEmailVerificationResponse
