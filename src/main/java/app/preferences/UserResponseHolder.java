package app.preferences;

import json.reflect.TypeCapture;
import lv.lmt.straume.common.api.model.GetUserResponse;

/**
 * Empty subclass whose only content is the type argument GetUserResponse.
 */
public final class UserResponseHolder extends TypeCapture<GetUserResponse> {
}
