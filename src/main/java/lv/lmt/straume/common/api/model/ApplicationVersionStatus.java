package lv.lmt.straume.common.api.model;

import ma.b_2;

public final class ApplicationVersionStatus {

    /** @noinspection unused*/
    @b_2("value")
    private Status currentApplicationUpdateStatus;

    public enum Status {
        @b_2("updateMandatory")
        UPDATE_MANDATORY,
        @b_2("updateRecommended")
        UPDATE_RECOMMENDED,
        @b_2("updateAvailable")
        UPDATE_AVAILABLE,
        @b_2("mostRecent")
        MOST_RECENT
    }

    /**
     * There is no setter, so this stays null unless the field is filled from outside the class.
     */
    public final Status getCurrentApplicationUpdateStatus() {
        return currentApplicationUpdateStatus;
    }

}
