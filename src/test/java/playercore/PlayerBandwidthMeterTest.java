/*
 * Checks a bandwidth meter that can hand its work to another meter set on it: while one is set,
 * the estimate comes from it and every transfer event is passed on to it. Meter is a
 * fixed-estimate double that logs transfer events along with the attach and dispose calls of the
 * Attachable interface, so its log shows when each delegate was taken on and let go.
 */
package playercore;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Handler;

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

import utils.Attachable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerBandwidthMeterTest {

    /** An ABR meter with a fixed estimate that logs what reaches it. */
    static final class Meter implements BandwidthMeter, TransferListener, Attachable {
        final List<String> log = new ArrayList<>();
        final long estimate;

        Meter(long estimate) {
            this.estimate = estimate;
        }

        @Override public long getBitrateEstimate() { return estimate; }
        /**
         * Returns itself, so any listener it exposes writes to the same log.
         */
        @Override public TransferListener getTransferListener() { return this; }
        @Override public void addEventListener(Handler handler, EventListener listener) { }
        @Override public void removeEventListener(EventListener listener) { }
        @Override public void onTransferInitializing(DataSource s, DataSpec d, boolean n) { log.add("init"); }
        @Override public void onTransferStart(DataSource s, DataSpec d, boolean n) { log.add("start"); }
        @Override public void onBytesTransferred(DataSource s, DataSpec d, boolean n, int b) { log.add("bytes " + b); }
        @Override public void onTransferEnd(DataSource s, DataSpec d, boolean n) { log.add("end"); }
        @Override public void attachListener() { log.add("attach"); }
        @Override public void dispose() { log.add("dispose"); }
    }

    @Test
    public void theSetMeterGivesTheEstimateAndGetsTheTransfersUntilReplaced() {
        PlayerBandwidthMeter meter = new PlayerBandwidthMeter(null);
        // The meter's own estimate, read before any delegate is set, is the baseline for the
        // checks.
        long ownEstimate = meter.getBitrateEstimate();
        // An offset of 1234 from the baseline shows that the estimate came from the delegate and
        // not from the meter itself.
        Meter abr = new Meter(ownEstimate + 1234);
        Meter next = new Meter(7);
        DataSource source = new DefaultDataSource(RuntimeEnvironment.getApplication(), false);
        DataSpec spec = new DataSpec(Uri.parse("http://x/seg"));

        meter.setBandwidthMeter(abr);
        assertEquals(ownEstimate + 1234, meter.getBitrateEstimate());
        meter.onTransferInitializing(source, spec, true);
        meter.onTransferStart(source, spec, true);
        meter.onBytesTransferred(source, spec, true, 10);
        meter.onTransferEnd(source, spec, true);
        // Replacing the delegate disposes the old one and attaches the new, so only next sees the
        // later start.
        meter.setBandwidthMeter(next);
        meter.onTransferStart(source, spec, true);
        // Clearing the delegate disposes the last one and restores the meter's own estimate.
        meter.setBandwidthMeter(null);

        assertEquals(List.of("attach", "init", "start", "bytes 10", "end", "dispose"), abr.log);
        assertEquals(List.of("attach", "start", "dispose"), next.log);
        assertEquals(ownEstimate, meter.getBitrateEstimate());
    }
}
