/*
 * Holds the fields of an OAuth2 token request and can only be made through the nested Builder, as
 * the constructor is private. The Builder starts with grant type "client_credentials" and scope
 * "Android-TV", each with-method changes its own state and returns the same Builder for chaining,
 * and build copies that state into a new body.
 */
package lv.lmt.straume.common.api.model

class OAuth2RequestBody private constructor(
        var clientId: String = "",
        var clientSecret: String = "",
        var grantType: String = "",
        var scope: String = "",
        var refreshToken: String = "",
        var serialNumber: String? = null,
        var accessToken: String = "") {

    /**
     * Prints only clientId, clientSecret, grantType and scope; the refresh token, serial number
     * and access token are left out.
     */
    override fun toString(): String {
        return "OAuth2RequestBody(clientId='$clientId', clientSecret='$clientSecret', grantType='$grantType', scope='$scope')"
    }

    class Builder {
        private var clientId: String = ""
        private var clientSecret: String = ""
        private var grantType: String = "client_credentials"
        private var scope: String = "Android-TV"
        private var refreshToken: String = ""
        private var serialNumber: String? = ""
        private var accessToken: String = ""

        fun build(): OAuth2RequestBody {
            return OAuth2RequestBody(clientId, clientSecret, grantType, scope, refreshToken, serialNumber, accessToken)
        }

        fun withClient(clientId: String, clientSecret: String): Builder {
            this.clientId = clientId
            this.clientSecret = clientSecret
            return this
        }

        /**
         * Also switches the grant type to "refresh_token". A non-null serialNumber is copied into
         * both serialNumber and accessToken; with null, both keep their earlier values.
         */
        fun withRefreshToken(refreshToken: String, serialNumber: String? = null): Builder {
            this.grantType = "refresh_token"
            this.refreshToken = refreshToken
            if (serialNumber != null) {
                this.serialNumber = serialNumber
                this.accessToken = serialNumber
            }
            return this
        }

        fun withScope(scope: String): Builder {
            this.scope = scope
            return this
        }
    }
}
