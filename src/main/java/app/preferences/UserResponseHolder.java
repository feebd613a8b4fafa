/*
 * Captures GetUserResponse as a Gson type token, so Gson can deserialize with its full generic
 * type.
 */
package app.preferences;

import com.google.gson.reflect.TypeToken;
import lv.lmt.straume.common.api.model.GetUserResponse;

public final class UserResponseHolder extends TypeToken<GetUserResponse> {
}
