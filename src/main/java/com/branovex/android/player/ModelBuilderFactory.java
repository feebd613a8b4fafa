/*
 * Returns a new PlayReadyModelBuilder on every create call.
 */
package com.branovex.android.player;

public class ModelBuilderFactory implements TrackBuilderFactory {

    @Override
    public TrackBuilder create() {
        return new PlayReadyModelBuilder();
    }
}
