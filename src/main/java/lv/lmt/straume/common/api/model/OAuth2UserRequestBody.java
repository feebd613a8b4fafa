/*
 * Builds the body of an OAuth request from client credentials plus one chosen sign-in mode. A
 * Builder is created with client id, secret, scope and an optional firebase token; its with*
 * methods set fields on that same builder and return it, so calls chain. build() copies the
 * builder's values into a new body, turning the GrantType and NetworkType enums into their
 * lowercase request strings. toString masks the secret, password and access token.
 */
package lv.lmt.straume.common.api.model;

import android.os.Build;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body sent to the OAuth server.
 */
public final class OAuth2UserRequestBody {
    /**
     * Copied into the final field type of every body; toString prints it.
     */
    private static final String REQUEST_TYPE = "access_token";

    private String clientId;

    private String clientSecret;
    /**
     * Companion has no members beyond its constructors and is created once with the marker
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * These "" values, like those of password and accessToken, are replaced by the builder's
     * values in the constructor.
     */
    private String username = "";

    private String password = "";
    private final String type = REQUEST_TYPE;

    private String accessToken = "";

    /**
     * Holds the grant type's request string, not the enum; null when no grant method was called on
     * the builder.
     */
    private String grantType;
    private String network;
    /**
     * Set by withDeviceUid or withAnonymousVtvUser; uid is set only by withDeviceUid.
     */
    private String serialNumber;
    private String uid;

    /**
     * Brand and model from withDeviceName; null when that method was not called.
     */
    private String name;

    private String firebaseToken;

    private String scope;

    /**
     * Calls mutate one instance, so a later grant method overwrites grantType, networkType and
     * accessToken from an earlier one: withFacebook(a) then withGoogle(b) leaves GOOGLE with token
     * b.
     */
    public static final class Builder {

        private String accessToken;

        private String clientId;

        private String clientSecret;
        private String deviceName;

        private String firebaseToken;
        private GrantType grantType;
        private NetworkType networkType;

        private String password;
        private String serialNumber;
        private String uid;

        private String username;

        private String scope;

        /**
         * firebaseToken is the only argument not passed to Intrinsics.g and may be null. username,
         * password and accessToken start empty rather than null.
         */
        public Builder(String clientId, String clientSecret, String scope, String firebaseToken) {
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
            Intrinsics.checkNotNullParameter(scope, "scope");
            this.username = "";
            this.password = "";
            this.accessToken = "";
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.scope = scope;
            this.firebaseToken = firebaseToken;
        }

        /**
         * The body reads every builder getter once here, so later changes to the builder do not
         * alter a body already built.
         */
        public final OAuth2UserRequestBody build() {
            return new OAuth2UserRequestBody(this, null);
        }

        /**
         * No null check, so a null id leaves serialNumber and uid null; the same value goes to
         * both fields.
         */
        public final Builder withDeviceUid(String uuId) {
            final Builder newBuilder = this;
            newBuilder.serialNumber = uuId;
            newBuilder.uid = uuId;
            return newBuilder;
        }

        /**
         * Only grantType, networkType and accessToken change; username and password keep their
         * earlier values.
         */
        public final Builder withGoogle(String token) {
            Intrinsics.checkNotNullParameter(token, "token");
            final Builder newBuilder = this;
            newBuilder.grantType = GrantType.EXTERNAL;
            newBuilder.networkType = NetworkType.GOOGLE;
            newBuilder.accessToken = token;
            return newBuilder;
        }

        /**
         * The serial number serves both as accessToken and as serialNumber, overwriting any value
         * from withDeviceUid.
         */
        public final Builder withAnonymousVtvUser(String serialNumber) {
            Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
            final Builder newBuilder = this;
            newBuilder.grantType = GrantType.EXTERNAL;
            newBuilder.networkType = NetworkType.VTV;
            newBuilder.accessToken = serialNumber;
            newBuilder.serialNumber = serialNumber;
            return newBuilder;
        }

        public final String getAccessToken$common_releaseMinified() {
            return this.accessToken;
        }

        public final String getClientId() {
            return this.clientId;
        }

        public final String getClientSecret() {
            return this.clientSecret;
        }

        public final String getFirebaseToken$common_releaseMinified() {
            return this.firebaseToken;
        }

        public final String getScope() {
            return this.scope;
        }

        public final void setClientId(String clientId) {
            Intrinsics.checkNotNullParameter(clientId, "<set-?>");
            this.clientId = clientId;
        }

        public final void setClientSecret(String clientSecret) {
            Intrinsics.checkNotNullParameter(clientSecret, "<set-?>");
            this.clientSecret = clientSecret;
        }

        public final void setScope(String scope) {
            Intrinsics.checkNotNullParameter(scope, "<set-?>");
            this.scope = scope;
        }

        /**
         * Replaces the constructor's firebase token with ""; networkType and accessToken are left
         * as they were.
         */
        public final Builder withAnonymous() {
            final Builder newBuilder = this;
            newBuilder.grantType = GrantType.CLIENT_CREDENTIALS;
            newBuilder.setFirebaseToken$common_releaseMinified("");
            return newBuilder;
        }

        /**
         * Reads the platform's Build fields at call time and joins brand and model with one space.
         */
        public final Builder withDeviceName() {
            final Builder newBuilder = this;
            newBuilder.deviceName = Build.BRAND + ' ' + Build.MODEL;
            return newBuilder;
        }

        public final Builder withFacebook(String token) {
            Intrinsics.checkNotNullParameter(token, "token");
            final Builder newBuilder = this;
            newBuilder.grantType = GrantType.EXTERNAL;
            newBuilder.networkType = NetworkType.FACEBOOK;
            newBuilder.accessToken = token;
            return newBuilder;
        }

        /**
         * Unlike the other setters, this accepts null.
         */
        public final void setFirebaseToken$common_releaseMinified(String firebaseToken) {
            this.firebaseToken = firebaseToken;
        }

        public final GrantType getGrantType$common_releaseMinified() {
            return this.grantType;
        }

        public final NetworkType getNetworkType$common_releaseMinified() {
            return this.networkType;
        }

        public final String getPassword$common_releaseMinified() {
            return this.password;
        }

        public final String getSerialNumber$common_releaseMinified() {
            return this.serialNumber;
        }

        public final String getUid$common_releaseMinified() {
            return this.uid;
        }

        public final String getDeviceName$common_releaseMinified() {
            return this.deviceName;
        }

        public final String getUsername$common_releaseMinified() {
            return this.username;
        }

        /**
         * The email is stored as username; grantType becomes PASSWORD.
         */
        public final Builder withPassword(String email, String password) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            final Builder newBuilder = this;
            newBuilder.grantType = GrantType.PASSWORD;
            newBuilder.username = email;
            newBuilder.password = password;
            return newBuilder;
        }
    }

    /**
     * The grant types sent in OAuth requests.
     */
    public enum GrantType {
        /**
         * Each constant carries the string the body stores, e.g. CLIENT_CREDENTIALS gives
         * "client_credentials", not its enum name.
         */
        PASSWORD("password"),
        EXTERNAL("external"),
        CLIENT_CREDENTIALS("client_credentials");
        
        private final String type;

        GrantType(String type) {
            this.type = type;
        }

        public final String getType() {
            return this.type;
        }
    }

    /**
     * Enum describing possible types of network to be used for external provider auth
     */
    public enum NetworkType {
        /**
         * VTV maps to "viedtv", matching the string used for TV in ExternalAuthLinkNetwork.
         */
        FACEBOOK("facebook"),
        GOOGLE("google"),
        VTV("viedtv");
        
        private final String type;

        NetworkType(String type) {
            this.type = type;
        }

        public final String getType() {
            return this.type;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public String toString() {
        // Null fields print as "null" through append(Object); firebaseToken is not printed at all.
        StringBuilder text = new StringBuilder("OAuth2UserRequestBody(clientId='");
        text.append(this.clientId);
        text.append("', clientSecret='");
        // Fixed mask, so the secret never appears in logs built from toString.
        text.append("****");
        text.append("', scope='");
        text.append(this.scope);
        text.append("', username='");
        text.append(this.username);
        text.append("', password='");
        text.append("****");
        text.append("', grantType=");
        text.append((Object) this.grantType);
        text.append(", type='");
        text.append(this.type);
        text.append("', serialNumber=");
        text.append((Object) this.serialNumber);
        text.append(", accessToken='");
        text.append("****");
        text.append("', network=");
        text.append((Object) this.network);
        text.append(", uid=");
        text.append((Object) this.uid);
        text.append(", name=");
        text.append((Object) this.name);
        text.append(')');
        return text.toString();
    }

    /**
     * The builder's enums become strings: GrantType.PASSWORD with NetworkType null gives grantType
     * "password" and network null.
     */
    private OAuth2UserRequestBody(Builder builder) {
        this.clientId = "";
        this.clientSecret = "";
        this.scope = "";
        this.firebaseToken = "";
        this.clientId = builder.getClientId();
        this.clientSecret = builder.getClientSecret();
        this.scope = builder.getScope();
        GrantType grantType$common_releaseMinified = builder.getGrantType$common_releaseMinified();
        this.grantType = grantType$common_releaseMinified == null ? null : grantType$common_releaseMinified.getType();
        this.username = builder.getUsername$common_releaseMinified();
        this.password = builder.getPassword$common_releaseMinified();
        this.accessToken = builder.getAccessToken$common_releaseMinified();
        NetworkType networkType$common_releaseMinified = builder.getNetworkType$common_releaseMinified();
        this.network = networkType$common_releaseMinified == null ? null : networkType$common_releaseMinified.getType();
        this.serialNumber = builder.getSerialNumber$common_releaseMinified();
        this.uid = builder.getUid$common_releaseMinified();
        // A null firebase token from the builder stays null here.
        this.firebaseToken = builder.getFirebaseToken$common_releaseMinified();
        this.name = builder.getDeviceName$common_releaseMinified();
    }

    /**
     * The marker is ignored; this is the constructor build() calls.
     */
    public OAuth2UserRequestBody(Builder builder, DefaultConstructorMarker marker) {
        this(builder);
    }
}
