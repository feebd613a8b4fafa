/*
 * Checks two DrmUtils helpers. One reads key IDs out of PSSH data in a scheme entry. The other
 * picks one DRM from a set of supported ones.
 */
package drm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.EnumSet;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrmUtilsTest {

    @Test
    public void keyIdsComeOnlyFromAVersion1PsshBox() {
        UUID[] keyIds = {UUID.fromString("10000000-1000-1000-1000-100000000001"),
                UUID.fromString("20000000-2000-2000-2000-200000000002")};
        // Passing key IDs to buildPsshAtom writes a version 1 box that lists them, and getKeyIds
        // returns them in the same order.
        byte[] version1 = PsshAtomUtil.buildPsshAtom(C.WIDEVINE_UUID, keyIds, new byte[]{1, 2});
        assertArrayEquals(keyIds, DrmUtils.getKeyIds(new DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", version1)));
        // Without key IDs the box is version 0, and getKeyIds gives null rather than an empty
        // array.
        byte[] version0 = PsshAtomUtil.buildPsshAtom(C.WIDEVINE_UUID, new byte[]{1, 2});
        assertNull(DrmUtils.getKeyIds(new DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", version0)));
    }

    @Test
    public void theDefaultDrmIsWidevineThenPlayreadyThenWiseplay() {
        // resolveDrm returns the highest-ranked DRM in the set, with Widevine above Playready
        // above Wiseplay; an empty set gives BestAvailable.
        assertEquals(Drm.Playready, DrmUtils.resolveDrm(EnumSet.of(Drm.Wiseplay, Drm.Playready)));
        assertEquals(Drm.Widevine, DrmUtils.resolveDrm(EnumSet.of(Drm.Wiseplay, Drm.Widevine)));
        assertEquals(Drm.BestAvailable, DrmUtils.resolveDrm(EnumSet.noneOf(Drm.class)));
    }
}
