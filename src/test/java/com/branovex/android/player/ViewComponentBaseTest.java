/*
 * Tests that a ViewComponentBase holds an overlay request made before any overlay provider is
 * attached, then hands it to the first provider attached, exactly once. The provider records every
 * group it is asked for and returns one view under key 7, which the controller then holds as a
 * component view.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewComponentBaseTest {

    @Test
    public void overlaysAskedForBeforeAListenerIsAttachedGoToTheFirstListenerOnce() {
        PlayerController controller = new PlayerController(RuntimeEnvironment.getApplication());
        View overlay = new View(RuntimeEnvironment.getApplication());
        ViewGroup root = new FrameLayout(RuntimeEnvironment.getApplication());
        List<ViewGroup> asked = new ArrayList<>();
        // An anonymous subclass whose only addition is id, which is enough to instantiate the
        // base.
        ViewComponentBase component = new ViewComponentBase() {
            @Override
            public Class id() {
                return ViewComponentBase.class;
            }
        };
        PlayerViewFactory.OverlayProvider provider = new PlayerViewFactory.OverlayProvider() {
            @Override
            public void onOverlayAttached(PlayerController player) {
            }

            @Override
            public Collection<Pair<Integer, View>> createOverlayViews(ViewGroup group) {
                asked.add(group);
                return Collections.singletonList(Pair.create(7, overlay));
            }
        };

        // Gives the component the controller, which is where the later assertion finds the overlay
        // registered.
        component.onViewSaveState(controller, null);
        // No provider is attached yet, so the request yields null and is kept for later.
        assertNull(component.createOverlayViews(root));
        component.attachListener(provider);
        // Attaching the same provider a second time must not replay the pending request.
        component.attachListener(provider);

        // There is one call, with the original root group.
        assertEquals(Collections.singletonList(root), asked);
        assertSame(overlay, controller.getComponentView(7));
    }
}
