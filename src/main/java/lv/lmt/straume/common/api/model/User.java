/*
 * Holds one account's login and session data as a mutable bean: identity, credentials, external
 * auth tokens, profiles and access rights. Every constructor ends in the three-argument one, which
 * stores id, email and password. That constructor also copies the password into the confirmation
 * and presets grant type, refresh token and type. The bitmask constructor swaps masked arguments
 * for empty strings first. Setters for the seven fields given a value at construction reject null,
 * so those fields stay non-null. The remaining fields may be null until set. toString renders a
 * chosen subset of the fields.
 */
package lv.lmt.straume.common.api.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class User {

    private AccessRights accessRights;
    private String accountId;
    private String email;
    private String externalAuthRefreshToken;
    private String externalAuthToken;
    /**
     * A primitive long, so it reads 0 until a value is assigned.
     */
    private long externalAuthTokenValidity;
    private String grantType;
    private String id;
    private String name;
    private String network;
    private String password;
    private String passwordConfirmation;
    private List<Profile> profiles;
    private String type;

    /**
     * Mask 7 sets bits 1, 2 and 4, so id, email and password all become empty strings, and
     * passwordConfirmation then copies that empty password.
     */
    public User() {
        this(null, null, null, 7, null);
    }

    public User(String id, String email, String password) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        this.id = id;
        this.email = email;
        this.password = password;
        // The confirmation starts equal to the password, so a newly built user always has a
        // matching pair; setPasswordConfirmation can change it on its own later.
        this.passwordConfirmation = password;
        // Grant type and refresh token start as empty strings rather than null, matching the
        // non-null checks their setters enforce.
        this.grantType = "";
        this.externalAuthRefreshToken = "";
        // The type starts as access_token; setType can replace it with any non-null string.
        this.type = "access_token";
    }

    // Each set bit in the mask replaces the matching argument with an empty string.
    public User(String id, String email, String password, int defaults, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given id and password but passes an empty email on to the
        // three-argument constructor.
        this((defaults & 1) != 0 ? "" : id, (defaults & 2) != 0 ? "" : email, (defaults & 4) != 0 ? "" : password);
    }

    public final AccessRights getAccessRights() {
        return this.accessRights;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getExternalAuthRefreshToken() {
        return this.externalAuthRefreshToken;
    }

    public final String getExternalAuthToken() {
        return this.externalAuthToken;
    }

    public final long getExternalAuthTokenValidity() {
        return this.externalAuthTokenValidity;
    }

    public final String getGrantType() {
        return this.grantType;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNetwork() {
        return this.network;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPasswordConfirmation() {
        return this.passwordConfirmation;
    }

    public final List<Profile> getProfiles() {
        return this.profiles;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAccessRights(AccessRights accessRights) {
        this.accessRights = accessRights;
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final void setEmail(String email) {
        // The <set-?> label only names the argument in the failure message; a null email throws
        // instead of being stored.
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setExternalAuthRefreshToken(String externalAuthRefreshToken) {
        Intrinsics.checkNotNullParameter(externalAuthRefreshToken, "<set-?>");
        this.externalAuthRefreshToken = externalAuthRefreshToken;
    }

    public final void setExternalAuthToken(String externalAuthToken) {
        // Unlike the refresh token, the access token has no null check and may be cleared to null.
        this.externalAuthToken = externalAuthToken;
    }

    public final void setExternalAuthTokenValidity(long externalAuthTokenValidity) {
        this.externalAuthTokenValidity = externalAuthTokenValidity;
    }

    public final void setGrantType(String grantType) {
        Intrinsics.checkNotNullParameter(grantType, "<set-?>");
        this.grantType = grantType;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNetwork(String network) {
        this.network = network;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setPasswordConfirmation(String passwordConfirmation) {
        Intrinsics.checkNotNullParameter(passwordConfirmation, "<set-?>");
        this.passwordConfirmation = passwordConfirmation;
    }

    public final void setProfiles(List<Profile> profiles) {
        this.profiles = profiles;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds the text field by field, quoting string values. Name, type, passwordConfirmation,
        // profiles and accessRights are left out, and accountId is printed under the label
        // externalAccountId. Null strings print as the word null.
        StringBuilder builder = new StringBuilder("User(id='");
        builder.append(this.id);
        builder.append("', email='");
        builder.append(this.email);
        builder.append("', password='");
        builder.append(this.password);
        builder.append("', grantType='");
        builder.append(this.grantType);
        builder.append("', externalAuthToken='");
        builder.append(this.externalAuthToken);
        builder.append("', externalAuthRefreshToken='");
        builder.append(this.externalAuthRefreshToken);
        builder.append("', externalAuthTokenValidity=");
        // Validity is numeric, so it is appended without surrounding quotes.
        builder.append(this.externalAuthTokenValidity);
        builder.append(", externalAccountId='");
        builder.append((Object) this.accountId);
        builder.append("', network='");
        builder.append((Object) this.network);
        builder.append("')");
        return builder.toString();
    }
}
