package app.support;

import java.util.List;

import lv.lmt.straume.common.api.model.StraumeApiError;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for a list of [StraumeApiError], used to deserialize the errors of an API error response.
 */
public final class StraumeApiErrorListType extends TypeToken<List<? extends StraumeApiError>> {
}
