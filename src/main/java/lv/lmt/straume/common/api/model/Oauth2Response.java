package lv.lmt.straume.common.api.model;

import java.util.Locale;

public class Oauth2Response {

    /**
     * Authorization token safety buffer - this is how many millis in advance tokens will be
     * considered "invalid" before they actually expire.
     */
    public static final int AUTH_TOKEN_VALIDITY_SAFETY_BUFFER_MILLIS = 1000 * 60 * 60 * 12;

    public String access_token;

    public String refresh_token;

    public String token_type;

    public int expires_in;

    /**
     * Milliseconds since the unix epoch at which this response was read.
     */
    public long read_at_millis = 0;

    /**
     * read_at_millis stays 0 here and in the four-argument constructor, so the token is never
     * valid until it is set.
     */
    public Oauth2Response() {
    }

    public Oauth2Response(
            String accessToken,
            String refreshToken,
            String tokenType,
            int expiresIn) {
        this.access_token = accessToken;
        this.refresh_token = refreshToken;
        this.token_type = tokenType;
        this.expires_in = expiresIn;
    }

    public Oauth2Response(
            String accessToken,
            String refreshToken,
            String tokenType,
            int expiresIn,
            long readAtMillis) {
        this.access_token = accessToken;
        this.refresh_token = refreshToken;
        this.token_type = tokenType;
        this.expires_in = expiresIn;
        this.read_at_millis = readAtMillis;
    }

    public String getAuthHeader() {
        // Example: token_type Bearer and access_token abc give "Bearer abc". A null field appears
        // as "null".
        return token_type + " " + access_token;
    }

    /**
     * Check if the auth token is still valid. Responses without a read time are never valid.
     * If remaining validity duration is less than
     * AUTH_TOKEN_VALIDITY_SAFETY_BUFFER_MILLIS it is also considered invalid.
     *
     * @return if token is valid now
     */
    public boolean isValid() {
        return isValidAt(System.currentTimeMillis());
    }

    /**
     * Check if the auth token is/was valid at a given moment in time. Moment is specified in
     * milliseconds since unix epoch.
     *
     * @param millis millisecond since unix epoch at which we validate token
     * @return if token is valid at given time
     */
    public boolean isValidAt(long millis) {
        // A zero or negative read time means the token is never valid.
        if (read_at_millis <= 0) {
            return false;
        }

        // The cast comes before multiplying so a large expires_in cannot overflow int. Example:
        // read at 1,000,000,000,000 with expires_in 86,400 expires at 1,000,086,400,000 and is
        // valid only before 1,000,043,200,000.
        long tokenExpiryAtMillis = read_at_millis + ((long) expires_in * 1000);
        long remainingMillis = tokenExpiryAtMillis - millis
                - AUTH_TOKEN_VALIDITY_SAFETY_BUFFER_MILLIS;

        return remainingMillis > 0;
    }

    @Override
    public String toString() {
        // Formatting uses the device's default locale, so number digits can vary.
        return String.format(
                Locale.getDefault(),
                "%s : %s expires_in: %ds read_at:%d, refresh_token: %s",
                token_type, access_token, expires_in, read_at_millis, refresh_token);
    }
}
