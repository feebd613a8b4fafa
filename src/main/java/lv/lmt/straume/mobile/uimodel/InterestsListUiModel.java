/*
 * Keeps a list of interest models in step with one notifications flag: whenever the list or the
 * flag is set, every interest's enabled state is set to the flag.
 */
package lv.lmt.straume.mobile.uimodel;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class InterestsListUiModel {
    /**
     * Starts as Kotlin's empty list, so setting the flag before any list is given changes no
     * items.
     */
    private List<InterestUiModel> interestUiModelList = EmptyList.INSTANCE;
    private boolean notificationsEnabled;

    public final List<InterestUiModel> getInterestUiModelList() {
        return this.interestUiModelList;
    }

    public final boolean getNotificationsEnabled() {
        return this.notificationsEnabled;
    }

    public final void setInterestUiModelList(List<InterestUiModel> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The given list is stored, not copied; items added to it later keep their old enabled
        // state until one of the setters runs again.
        this.interestUiModelList = value;
        Iterator<InterestUiModel> it = this.interestUiModelList.iterator();
        while (it.hasNext()) {
            it.next().setEnabled(getNotificationsEnabled());
        }
    }

    public final void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
        Iterator<InterestUiModel> it = this.interestUiModelList.iterator();
        while (it.hasNext()) {
            it.next().setEnabled(notificationsEnabled);
        }
    }
}
