/*
 * Supplies a new ClearKeyTrackBuilder, and so a fresh session cache, on each create call.
 */
package com.branovex.android.player;

public class ClearKeyTrackBuilderFactory implements TrackBuilderFactory {

    @Override
    public TrackBuilder create() {
        return new ClearKeyTrackBuilder();
    }

}
