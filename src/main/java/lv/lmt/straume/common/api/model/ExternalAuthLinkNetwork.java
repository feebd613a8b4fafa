package lv.lmt.straume.common.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * External authorisation providers.
 */
public enum ExternalAuthLinkNetwork {
    /**
     * Facebook.
     */
    @SerializedName("facebook")
    FACEBOOK,
    /**
     * Google.
     */
    @SerializedName("google")
    GOOGLE,
    /**
     * VTV
     */
    @SerializedName("viedtv")
    TV,
}
