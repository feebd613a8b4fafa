/*
 * Factory whose create method returns a new WidevineTrackBuilder on every call.
 */
package com.branovex.android.player;

public class DefaultTrackBuilderFactory2 implements TrackBuilderFactory {
    @Override
    public TrackBuilder create() {
        return new WidevineTrackBuilder();
    }
}
