/*
 * Holds one update status read from the key "value"; the four SerializedName strings map the
 * incoming text onto the enum constants.
 */
package lv.lmt.straume.common.api.model;

import com.google.gson.annotations.SerializedName;

public final class ApplicationVersionStatus {

    /** @noinspection unused*/
    @SerializedName("value")
    private Status currentApplicationUpdateStatus;

    public enum Status {
        @SerializedName("updateMandatory")
        UPDATE_MANDATORY,
        @SerializedName("updateRecommended")
        UPDATE_RECOMMENDED,
        @SerializedName("updateAvailable")
        UPDATE_AVAILABLE,
        @SerializedName("mostRecent")
        MOST_RECENT
    }

    /**
     * No Java code here assigns the field, so this returns null until it has been filled
     * reflectively.
     */
    public final Status getCurrentApplicationUpdateStatus() {
        return currentApplicationUpdateStatus;
    }

}
