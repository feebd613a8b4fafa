/*
 * Tests how a display-route callback reacts to the set of attached displays. It counts
 * presentation displays, saves the controller's state when the controller's secondaryDisplay
 * setting does not allow one, and notifies listeners through onTracksChanged. Each test gets a
 * fresh PlayerController and callback, and Robolectric's ShadowDisplayManager adds and removes the
 * displays the callback sees.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.player.core.DisplayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayHelperTest {

    private Context context;
    private PlayerController controller;
    private DisplayHelper.DisplayRouteCallback callback;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        controller = new PlayerController(context);
        callback = new DisplayHelper.DisplayRouteCallback(context, controller);
    }

    /**
     * Returns the new display's id so a test can remove the display again later.
     */
    private int addPresentationDisplay() {
        // Type 2 is Display.TYPE_EXTERNAL, which Robolectric marks FLAG_PRESENTATION.
        return ShadowDisplayManager.addDisplay("w100dp-h100dp", 2);
    }

    @Test
    public void presentationDisplayIsRejectedUnlessASettingBitAllowsIt() {
        addPresentationDisplay();
        controller.secondaryDisplay = 2;
        callback.updateDisplayState(null);
        // With setting 2, the presentation display is counted but accepted, so no state is saved.
        assertEquals(1, callback.lastDisplayState.presentationDisplayCount);
        assertNull(controller.savedDisplayState);

        // A fresh callback is needed here because the first one has already seen this display set
        // and ignores an unchanged one, so it would never look at the new setting 4.
        DisplayHelper.DisplayRouteCallback rejecting = new DisplayHelper.DisplayRouteCallback(context, controller);
        controller.secondaryDisplay = 4;
        rejecting.updateDisplayState(null);
        assertNotNull(controller.savedDisplayState);
    }

    @Test
    public void onlyAChangedDisplayStateIsActedOnAndAFailedResumeKeepsTheSavedState() {
        final List<Boolean> notified = new ArrayList<>();
        controller.addPlayerListener(new PlayerListenerAdapter() {
            @Override
            public void onTracksChanged(DisplayInfo displayInfo, boolean permitted) {
                notified.add(permitted);
            }
        });
        int id = addPresentationDisplay();
        controller.secondaryDisplay = 0;
        // With setting 0 and a presentation display attached, the display is rejected, which saves
        // the controller's state and notifies false.
        callback.updateDisplayState(null);
        Bundle saved = controller.savedDisplayState;
        assertNotNull(saved);

        // Same displays: the new setting is not looked at.
        controller.secondaryDisplay = 8;
        callback.updateDisplayState(null);

        // No presentation display: permitted, and the resume fails on the empty saved state.
        ShadowDisplayManager.removeDisplay(id);
        callback.updateDisplayState(null);
        // Drains the main looper so anything the callback posted there has run before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // There are only two notifications: the rejection, then the permit after removal. The
        // unchanged call with setting 8 adds none.
        assertEquals(Arrays.asList(false, true), notified);
        // The failed resume leaves the very same saved Bundle in place.
        assertSame(saved, controller.savedDisplayState);
    }
}
