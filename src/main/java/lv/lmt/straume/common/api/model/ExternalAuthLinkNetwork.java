package lv.lmt.straume.common.api.model;

import ma.b_2;

/**
 * External authorisation providers.
 */
public enum ExternalAuthLinkNetwork {
    /**
     * Facebook.
     */
    @b_2("facebook")
    FACEBOOK,
    /**
     * Google.
     */
    @b_2("google")
    GOOGLE,
    /**
     * VTV
     */
    @b_2("viedtv")
    TV,
}
