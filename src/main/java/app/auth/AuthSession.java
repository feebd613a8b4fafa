/*
 * Persists authentication state in the key-value store held by a UserPreferences: two OAuth2
 * responses under separate keys, the user profile as Gson JSON text, and a guest flag. Of the two
 * token responses, only the one under userOauth2Response has a reader here; nothing in this class
 * reads logUserOauth2Response back.
 */
package app.auth;

import app.preferences.UserPreferences;
import app.preferences.UserResponseHolder;

import java.lang.reflect.Type;
import java.util.Objects;

import lv.lmt.straume.common.api.model.GetUserResponse;
import lv.lmt.straume.common.api.model.Oauth2Response;

public final class AuthSession {
	public final UserPreferences storage;

	public AuthSession(UserPreferences storage) {
		this.storage = storage;
	}

	/**
	 * Uses the key logUserOauth2Response, which differs from the user-token key, so saving one
	 * response never overwrites the other.
	 */
	public final void saveLogUserResponse(Oauth2Response oauth2Response) {
		timber.log.Timber.d("saveLogUserAuthResponse(%s)", oauth2Response);
		storage.store.put("logUserOauth2Response", oauth2Response);
	}

	public final void saveUserOauth2Response(Oauth2Response oauth2Response) {
		timber.log.Timber.d("saveUserAuthResponse(%s)", oauth2Response);
		storage.store.put("userOauth2Response", oauth2Response);
	}

	public final Oauth2Response loadOauth2Response() {
		return storage.store.get("userOauth2Response", Oauth2Response.class);
	}

	// The user is stored as JSON text.
	public final void saveUser(GetUserResponse getUserResponse) {
		UserPreferences preferences = storage;
		preferences.store.put("userResponse", preferences.gson.toJson(getUserResponse));
	}

	public final GetUserResponse loadUser() {
		UserPreferences preferences = storage;
		Objects.requireNonNull(preferences);
		// UserResponseHolder supplies the reflected Type that Gson needs to rebuild the object
		// from the JSON text saveUser wrote under the same userResponse key.
		Type type = new UserResponseHolder().getType();
		String json = preferences.store.get("userResponse", String.class);
		return (GetUserResponse) preferences.gson.fromJson(json, type);
	}

	public final void setGuest(boolean isGuest) {
		storage.store.put("isGuest", isGuest);
	}
}
