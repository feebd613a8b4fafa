/*
 * Checks the polymorphic reading of GsonProvider.GSON through a real Retrofit stack. Each test
 * queues one JSON answer on a MockWebServer, calls the matching endpoint of the local Api
 * interface, and asserts on the concrete classes built from the "type" member. setUp starts the
 * server before Retrofit takes its URL, and tearDown shuts it down after every test.
 */
package api.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.common.api.model.section.AlgorithmSection;
import lv.lmt.straume.common.api.model.section.Promotion;
import lv.lmt.straume.common.api.model.section.PromotionLink;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.api.model.section.TitleSection;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** The "type" member picks the class of sections, contents and call-to-action targets. */
public class GsonProviderDeserializersTest {

    interface Api {
        @GET("/sections")
        Call<List<Section>> sections();

        @GET("/contents")
        Call<List<Content>> contents();

        @GET("/promotion")
        Call<Promotion> promotion();
    }

    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own server and its
     * own answer queue.
     */
    private final MockWebServer server = new MockWebServer();
    private Api api;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The base URL comes from the already started server, so start must run first; the Gson
        // instance plugged in here is the one under test.
        api = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.GSON))
                .build()
                .create(Api.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void answer(String json) {
        // Each test makes exactly one call, so one queued body per test is enough.
        server.enqueue(new MockResponse().setBody(json));
    }

    @Test
    public void sectionsByTypeAndUnknownTypeGivesNull() throws Exception {
        // The nested Episode shows that type dispatch also applies inside a section's contents,
        // and the entry of type Nope shows that an unknown type decodes to null instead of failing
        // the whole list.
        answer("[{\"type\":\"TitleSection\",\"id\":3,\"title\":\"T\",\"pageId\":1,\"sequence\":2},"
                + "{\"type\":\"AlgorithmSection\",\"id\":4,\"code\":\"myRecords\","
                + "\"contents\":[{\"type\":\"Episode\",\"id\":9,\"number\":2}]},"
                + "{\"type\":\"Nope\",\"id\":5}]");
        List<Section> sections = api.sections().execute().body();
        assertEquals(3, sections.size());
        assertTrue(sections.get(0) instanceof TitleSection);
        assertEquals("T", sections.get(0).getTitle());
        AlgorithmSection algorithm = (AlgorithmSection) sections.get(1);
        assertEquals("myRecords", algorithm.getCode());
        assertEquals(2, ((Episode) algorithm.getContents().get(0)).getNumber());
        // The size of 3 above together with this null shows the unknown entry keeps its slot
        // instead of being dropped.
        assertNull(sections.get(2));
    }

    @Test
    public void contentsByTypeAndUnknownTypeGivesNull() throws Exception {
        answer("[{\"type\":\"TvChannel\",\"id\":7,\"number\":11,\"npvr\":true},"
                + "{\"type\":\"Unknown\",\"id\":1}]");
        List<Content> contents = api.contents().execute().body();
        TvChannel channel = (TvChannel) contents.get(0);
        assertEquals(7, channel.getId());
        assertEquals(11, channel.getNumber());
        // The JSON key is npvr while the getter is getHasNpvr, so this also checks the field name
        // mapping.
        assertTrue(channel.getHasNpvr());
        assertNull(contents.get(1));
    }

    @Test
    public void promotionCtaByType() throws Exception {
        answer("{\"id\":1,\"cta\":{\"type\":\"PromotionLink\",\"url\":\"https://x\"}}");
        Promotion promotion = api.promotion().execute().body();
        // A cta of type PromotionLink is built as that class, and its url reads back exactly as it
        // was sent.
        assertEquals("https://x", ((PromotionLink) promotion.getCta()).getUrl());
    }
}
