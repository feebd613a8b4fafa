/*
 * Click handler for the settings upgrade link that runs the fragment's openStoreListing action.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.View;

public final class StoreClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public StoreClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openStoreListing.invoke();
    }
}
