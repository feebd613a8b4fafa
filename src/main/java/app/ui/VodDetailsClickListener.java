/*
 * Handles the VOD details buttons with one listener class keyed by an action code. Code 0 goes
 * back, code 1 plays the VOD through checkAccessAndPlay, and any other code plays the trailer.
 * Both the fragment and the code are fixed at construction.
 */
package app.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import lv.lmt.straume.mobile.fragment.VodDetailsFragment;

public final class VodDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final VodDetailsFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    Fragment fragment = this.fragment;
                    int defaultValue = VodDetailsFragment.DEFAULT_VALUE;
                    ComponentActivity activity = fragment.getActivity();
                    // When the fragment is not attached, getActivity returns null and the click
                    // does nothing.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
            case 1:
                {
                    BaseContentDetailsFragment fragment = this.fragment;
                    int defaultValue = VodDetailsFragment.DEFAULT_VALUE;
                    fragment.checkAccessAndPlay("Vod");
                    return;
                }
            default:
                {
                    VodDetailsFragment fragment = this.fragment;
                    int defaultValue = VodDetailsFragment.DEFAULT_VALUE;
                    // Trailer playback calls playContent directly instead of going through the
                    // checkAccessAndPlay path used for "Vod".
                    BaseContentDetailsFragment.playContent$default(fragment, "Trailer", null, 2, null);
                    return;
                }
        }
    }

    public VodDetailsClickListener(VodDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
