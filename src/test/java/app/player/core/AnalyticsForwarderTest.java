/*
 * Tests that AnalyticsForwarder passes transfer callbacks and bandwidth samples on only to the
 * meter most recently given to setPlayer. The Meter fake records each call it receives as a word
 * in log, so a test compares the order of calls by comparing lists. Setting a new meter attaches
 * it and disposes the previous one, as the expected logs show. Its EventDispatcher is exposed so a
 * test can fire bandwidth samples as if the meter had measured them.
 */
package app.player.core;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import utils.Attachable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsForwarderTest {

    /** A meter that logs what reaches it and lets the test fire its bandwidth samples. */
    static final class Meter implements BandwidthMeter, TransferListener, Attachable {
        final List<String> log = new ArrayList<>();
        /**
         * Listeners added through addEventListener land here, and the test calls bandwidthSample
         * on it directly to simulate a measurement.
         */
        final EventListener.EventDispatcher dispatcher = new EventListener.EventDispatcher();

        @Override public long getBitrateEstimate() { return 0; }
        /**
         * Returning itself means transfer callbacks forwarded to the meter are recorded in its own
         * log.
         */
        @Override public TransferListener getTransferListener() { return this; }
        @Override public void addEventListener(Handler handler, EventListener listener) { dispatcher.addListener(handler, listener); }
        @Override public void removeEventListener(EventListener listener) { dispatcher.removeListener(listener); }
        @Override public void onTransferInitializing(DataSource s, DataSpec d, boolean n) { log.add("init"); }
        @Override public void onTransferStart(DataSource s, DataSpec d, boolean n) { log.add("start"); }
        @Override public void onBytesTransferred(DataSource s, DataSpec d, boolean n, int b) { log.add("bytes"); }
        @Override public void onTransferEnd(DataSource s, DataSpec d, boolean n) { log.add("end"); }
        @Override public void attachListener() { log.add("attach"); }
        @Override public void dispose() { log.add("dispose"); }
    }

    /**
     * One spec serves every callback, so only the DataSource instance tells the calls apart.
     */
    private final DataSpec spec = new DataSpec(Uri.parse("http://x/seg"));

    /**
     * Each call gives a distinct instance that is never opened; the instances only serve as keys
     * for the forwarder.
     */
    private DataSource source() {
        return new DefaultDataSource(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void onlySourcesStartedOnTheCurrentMeterGetBytesAndEnd() {
        AnalyticsForwarder forwarder = new AnalyticsForwarder(new Handler(Looper.getMainLooper()));
        Meter first = new Meter();
        Meter second = new Meter();
        DataSource started = source();
        DataSource notStarted = source();
        forwarder.setPlayer(first);

        // notStarted never had onTransferStart, so these bytes do not reach the first meter and
        // add nothing to its log.
        forwarder.onBytesTransferred(notStarted, spec, true, 10);
        forwarder.onTransferStart(started, spec, true);
        forwarder.onBytesTransferred(started, spec, true, 10);
        // Switching meters disposes the first and attaches the second. The end that follows
        // reaches neither: first is no longer current, and second never saw started begin.
        forwarder.setPlayer(second);
        forwarder.onTransferEnd(started, spec, true);

        assertEquals(List.of("attach", "start", "bytes", "dispose"), first.log);
        assertEquals(List.of("attach"), second.log);
    }

    @Test
    public void samplesOfTheCurrentMeterReachTheForwardersListeners() {
        AnalyticsForwarder forwarder = new AnalyticsForwarder(new Handler(Looper.getMainLooper()));
        List<Long> bytes = new ArrayList<>();
        // The listener keeps only bytesTransferred, so the list shows which meter's sample
        // arrived: 100 from first, 200 from second.
        forwarder.addEventListener(new Handler(Looper.getMainLooper()),
                (elapsedMs, bytesTransferred, bitrate) -> bytes.add(bytesTransferred));
        Meter first = new Meter();
        Meter second = new Meter();
        forwarder.setPlayer(first);
        // After this, second is current; a sample fired on first, which was replaced, is not
        // delivered.
        forwarder.setPlayer(second);

        first.dispatcher.bandwidthSample(1, 100, 800);
        second.dispatcher.bandwidthSample(1, 200, 1600);
        // The listener's Handler is bound to the main looper, so samples reach the list only once
        // the looper is idled.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(200L), bytes);
    }
}
