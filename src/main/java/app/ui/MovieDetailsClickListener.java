/*
 * Routes clicks on the movie details screen by a kind fixed at construction, so one class serves
 * several buttons.
 */
package app.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import lv.lmt.straume.mobile.fragment.MovieDetailsFragment;

/**
 * Click listener for MovieDetailsFragment: kind 0 goes back, kind 1 plays the movie,
 * any other kind plays the trailer.
 */
public final class MovieDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final MovieDetailsFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    // Back is dispatched only while the fragment has an activity; a detached
                    // fragment ignores the click.
                    activity.onBackPressed();
                }
                return;
            }
            case 1: {
                // Movie playback goes through checkAccessAndPlay, while the trailer branch below
                // calls playContent$default directly instead.
                this.fragment.checkAccessAndPlay("Movie");
                return;
            }
            default: {
                BaseContentDetailsFragment.playContent$default(this.fragment, "Trailer", null, 2, null);
                return;
            }
        }
    }

    public MovieDetailsClickListener(MovieDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
