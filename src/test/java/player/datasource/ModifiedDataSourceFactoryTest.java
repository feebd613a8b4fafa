/*
 * Checks a data source factory that wraps an upstream source with lists of request and response
 * modifiers. A request passes through each request modifier in turn, and the upstream then opens
 * it with the rewritten URI and headers. The response headers are then shown to each response
 * modifier. RecordingSource plays the upstream and logs its header calls and the spec it opens,
 * and upstreamOf hands out that same instance for every track type.
 */
package player.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModifiedDataSourceFactoryTest {

    /** An upstream that records what it is opened with and which headers it is given. */
    static class RecordingSource implements DataSource, HeaderSink {
        /**
         * Header calls are kept in order, so a test can see that clearing comes before any header
         * is set.
         */
        final List<String> calls = new ArrayList<>();
        com.google.android.exoplayer2.upstream.DataSpec opened;

        @Override public void clearHeaders() { calls.add("clear"); }
        @Override public void setHeader(String header, String value) { calls.add(header + "=" + value); }
        @Override public void addTransferListener(TransferListener transferListener) { }
        /**
         * Returns a fixed length so a test can tell that the wrapper passes the upstream's result
         * through.
         */
        @Override public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) { opened = dataSpec; return 42; }
        @Override public Uri getUri() { return opened.uri; }
        @Override public Map<String, List<String>> getResponseHeaders() {
            return Collections.singletonMap("X-Server", Collections.singletonList("edge"));
        }
        @Override public void close() { }
        @Override public int read(byte[] buffer, int offset, int readLength) { return -1; }
    }

    /**
     * Returns the given source for any track type, with null parameters and the given header map,
     * which may itself be null.
     */
    static SourceFactory upstreamOf(final DataSource source, final Map<String, String> headers) {
        return new SourceFactory() {
            @Override public DataSource createDataSource(int trackType) { return source; }
            @Override public Map<String, String> getParameters() { return null; }
            @Override public Map<String, String> getHeaders() { return headers; }
            @Override public DataSource createDefaultDataSource() { return source; }
        };
    }

    @Test
    public void requestModifiersRewriteUriAndHeadersInTurnAndResponseModifiersSeeTheResponse() throws Exception {
        RecordingSource upstream = new RecordingSource();
        Map<String, String> factoryHeaders = new HashMap<>();
        factoryHeaders.put("A", "1");
        final List<DataSpec> responses = new ArrayList<>();
        RequestModifier addToken = new RequestModifier() {
            @Override public DataSpec modifyRequest(DataSpec spec) {
                spec.headers.put("Token", "t" + spec.type);
                spec.uri = spec.uri.buildUpon().appendQueryParameter("k", "v").build();
                return spec;
            }
        };
        // Returning null from a modifier keeps the spec of the one before, as the opened URI still
        // carries the query the first modifier added.
        RequestModifier keepPrevious = new RequestModifier() {
            @Override public DataSpec modifyRequest(DataSpec spec) { return null; }
        };
        ResponseModifier recordResponse = new ResponseModifier() {
            @Override public DataSpec modifyResponse(DataSpec spec) { responses.add(spec); return spec; }
        };
        DataSource source = new ModifiedDataSourceFactory(upstreamOf(upstream, factoryHeaders), 2,
                Arrays.asList(addToken, keepPrevious), Collections.singletonList(recordResponse), null)
                .createDataSource(7);

        // The upstream's length comes back unchanged through the wrapper.
        assertEquals(42, source.open(new com.google.android.exoplayer2.upstream.DataSpec(Uri.parse("http://cdn/seg.m4s"), 100, 50, "key")));

        assertEquals("http://cdn/seg.m4s?k=v", upstream.opened.uri.toString());
        // Only the URI and headers change; position and length reach the upstream as given.
        assertEquals(100, upstream.opened.position);
        assertEquals(50, upstream.opened.length);
        // The factory's track type (2), not the one asked for (7); the factory's own map is left as it was.
        assertEquals(Arrays.asList("clear", "A=1", "Token=t2"), sortedAfterClear(upstream.calls));
        // Modifiers work on their own copy of the headers, so the map the factory was built with
        // still holds only A.
        assertEquals(Collections.singletonMap("A", "1"), factoryHeaders);
        assertEquals(1, responses.size());
        // The response spec carries its own type, 5, not the factory's 2 used for the request.
        assertEquals(5, responses.get(0).type);
        // The response's header lists reach the modifier as the text values its map is typed for.
        String server = responses.get(0).headers.get("X-Server");
        assertEquals("edge", server);
    }

    @Test
    public void responseModifiersAloneStillSeeTheResponse() throws Exception {
        final List<DataSpec> responses = new ArrayList<>();
        ResponseModifier recordResponse = new ResponseModifier() {
            @Override public DataSpec modifyResponse(DataSpec spec) { responses.add(spec); return spec; }
        };
        DataSource source = new ModifiedDataSourceFactory(upstreamOf(new RecordingSource(), null), 2,
                Collections.<RequestModifier>emptyList(), Collections.singletonList(recordResponse), null)
                .createDataSource(2);

        // With no request modifiers and a null header map, the source is still wrapped, because a
        // response modifier is present.
        assertEquals(42, source.open(new com.google.android.exoplayer2.upstream.DataSpec(Uri.parse("http://cdn/seg.m4s"))));
        assertEquals(1, responses.size());
    }

    @Test
    public void withoutModifiersTheUpstreamSourceIsReturnedUnwrapped() {
        RecordingSource upstream = new RecordingSource();
        SourceFactory factory = new ModifiedDataSourceFactory(upstreamOf(upstream, null), 2,
                Collections.<RequestModifier>emptyList(), null, null);
        // With no request modifiers and a null response list, the factory hands back the very
        // instance upstreamOf gives it.
        assertSame(upstream, factory.createDataSource(2));
    }

    /**
     * Keeps the first call in place and sorts the rest, so the check holds whatever order the
     * header map iterates in; for example clear, Token=t2, A=1 becomes clear, A=1, Token=t2.
     */
    private static List<String> sortedAfterClear(List<String> calls) {
        List<String> rest = new ArrayList<>(calls.subList(1, calls.size()));
        Collections.sort(rest);
        List<String> out = new ArrayList<>();
        out.add(calls.get(0));
        out.addAll(rest);
        return out;
    }
}
