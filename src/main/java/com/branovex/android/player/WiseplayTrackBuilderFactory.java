/*
 * Factory whose create method returns a new WiseplayTrackBuilder on every call.
 */
package com.branovex.android.player;

public class WiseplayTrackBuilderFactory implements TrackBuilderFactory {

    @Override
    public TrackBuilder create() {
        return new WiseplayTrackBuilder();
    }
}
