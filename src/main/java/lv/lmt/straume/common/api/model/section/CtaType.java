/*
 * Lists call-to-action kinds that Gson reads from the strings content, page and promotion_link.
 * NONE has no alternate name, so only the literal NONE maps to it.
 */
package lv.lmt.straume.common.api.model.section;

import com.google.gson.annotations.SerializedName;

public enum CtaType {
    @SerializedName("content") CONTENT,
    @SerializedName("page") PAGE,
    @SerializedName("promotion_link") PROMOTION_LINK,
    NONE
}
