/*
 * Tests how PlayerModelBuilder.buildRenderer chooses among the TrackBuilderFactory plugins
 * registered in the static PlayerSDK.rendererPlugins list. Each test registers stub builders with
 * fixed support, shared-session flag and result, then calls buildRenderer. It checks which result
 * comes back or which PlayerException type is thrown. The list is emptied before each test and its
 * original contents are put back after, so only the stubs take part.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.TrackBuilderFactory.TrackBuilder;
import com.branovex.android.player.TrackBuilderFactory.TrackBuilderResult;
import com.branovex.android.player.TrackBuilderFactory.TrackType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.player.error.PlayerException;
import drm.license.MediaPeriodRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerModelBuilderTest {

    private final List<TrackBuilderFactory> saved = new ArrayList<>();

    @Before
    public void setUp() {
        saved.addAll(PlayerSDK.rendererPlugins);
        PlayerSDK.rendererPlugins.clear();
    }

    @After
    public void tearDown() {
        PlayerSDK.rendererPlugins.clear();
        PlayerSDK.rendererPlugins.addAll(saved);
    }

    /**
     * Adds a factory whose builders answer supportsTrackType with supports and isSharedSession
     * with shared; buildTracks returns result, or throws a PlayerException of type 13 when result
     * is null.
     */
    private static void register(final boolean supports, final boolean shared, final TrackBuilderResult result) {
        PlayerSDK.rendererPlugins.add(new TrackBuilderFactory() {
            @Override
            public TrackBuilder create() {
                return new TrackBuilder() {
                    @Override
                    public TrackBuilderResult buildTracks(TrackType type, PlayerController player, MediaPeriodRequest periodRequest) throws PlayerException {
                        if (result == null) {
                            // The second argument is the type that the tests read back as e.type.
                            throw new PlayerException(2, 13, "failed", null);
                        }
                        return result;
                    }

                    @Override
                    public boolean supportsTrackType(TrackType type, MediaPeriodRequest periodRequest) {
                        return supports;
                    }

                    @Override
                    public boolean isSharedSession() {
                        return shared;
                    }
                };
            }
        });
    }

    @Test
    public void sharedBuilderIsPreferredOverLaterNonSharedOne() throws PlayerException {
        TrackBuilderResult shared = new TrackBuilderResult(null, null);
        register(true, true, shared);
        register(true, false, new TrackBuilderResult(null, 1));
        // The third builder is shared but unsupported, so it must be skipped despite being shared.
        register(false, true, new TrackBuilderResult(null, 2));

        // Identity with the first result shows that the supported shared builder won over the
        // supported non-shared one registered after it.
        assertSame(shared, new PlayerModelBuilder().buildRenderer(null, null, TrackType.Video));
    }

    @Test
    public void missingBuilderEndsInNoBuilderErrorAndAFailingOneInItsOwnError() {
        // The only builder does not support the type, so buildRenderer has none to use and throws
        // type 9.
        register(false, true, new TrackBuilderResult(null, null));
        assertFailsWith(9);

        // Emptied so the unsupported stub from the first half does not take part.
        PlayerSDK.rendererPlugins.clear();
        register(true, false, null);
        // A supported builder that throws makes buildRenderer fail with that builder's own type 13
        // instead of 9.
        assertFailsWith(13);
    }

    private static void assertFailsWith(int type) {
        try {
            // A null player and period request are enough here, as the stubs ignore both.
            new PlayerModelBuilder().buildRenderer(null, null, TrackType.Audio);
            fail();
        } catch (PlayerException e) {
            assertEquals(type, e.type);
        }
    }
}
