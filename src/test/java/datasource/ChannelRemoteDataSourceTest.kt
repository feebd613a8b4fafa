/*
 * Runs the channel data source and the EPG API against a local StubServer through Retrofit. Before
 * each test, setup fetches a client-credentials token with a plain OkHttp call and builds a client
 * that attaches that token to every request. The server is stopped after each test.
 */
package datasource

import api.gson.GsonProvider
import app.api.MainApi
import app.epg.EpgApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.StubServer

/** Channels and a day of EPG from the backend's stand-in, with a client-credentials token. */
class ChannelRemoteDataSourceTest {

    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        // Port 0 lets the server choose a port; the port it returns forms the base URL.
        val base = "http://127.0.0.1:${StubServer.start(0)}/"
        val plain = OkHttpClient()
        // The token request is a POST with an empty body; the response is parsed as a JSON map to
        // read `access_token`.
        val token = plain.newCall(Request.Builder()
            .url(base + "oauth/token?grant_type=client_credentials&client_id=mobile&client_secret=local-secret")
            .post(ByteArray(0).toRequestBody(null)).build()).execute().body!!.string()
        val access = GsonProvider.GSON.fromJson(token, Map::class.java)["access_token"]
        // The interceptor adds the bearer header to every call made through this client, so every
        // API interface created from `retrofit` sends it.
        val client = plain.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $access").build())
        }.build()
        // Uses the same Gson instance that read the token response.
        retrofit = Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.GSON)).build()
    }

    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun fieldsAreSentAsIncludeList() = runBlocking {
        val source = ChannelRemoteDataSource(retrofit.create(MainApi::class.java))
        // The names in the list choose which optional fields the backend fills; both fields
        // requested here must come back on every channel.
        val withEpg = source.fetchChannels(listOf("onAir", "nextOnAir"))
        assertTrue(withEpg.isNotEmpty())
        assertTrue(withEpg.all { it.onAir != null && it.nextOnAir != null })
        // An empty list leaves `onAir` null on every channel.
        assertTrue(source.fetchChannels(emptyList()).all { it.onAir == null })
        // Indexing element 1 needs at least two channels from the first fetch.
        val one = source.fetchChannel(withEpg[1].id, listOf("onAir"))
        assertEquals(withEpg[1].id, one.id)
        assertNotNull(one.onAir)
    }

    @Test
    fun epgOfADayCoversTheDayInOrder() = runBlocking {
        val channelId = ChannelRemoteDataSource(retrofit.create(MainApi::class.java)).fetchChannels(emptyList())[0].id
        val dayStart = DateTime().withTimeAtStartOfDay()
        val dayEnd = dayStart.plusDays(1)
        // The end of the day is passed before the start; the last two arguments are 1 and 200.
        val items = retrofit.create(EpgApi::class.java)
            .getChannelEpg(channelId, dayEnd.toString(), dayStart.toString(), 1, 200).data
        assertTrue(items.isNotEmpty())
        // The first item may start before midnight and the last may end after the next midnight,
        // so together they cover the whole day.
        assertTrue(items.first().startTime.millis <= dayStart.millis && items.last().endTime.millis >= dayEnd.millis)
        // Each item must end exactly when the next one starts, which rules out gaps and overlaps.
        assertTrue(items.zipWithNext().all { (a, b) -> a.endTime.millis == b.startTime.millis })
        assertTrue(items.all { it.channelContentId == channelId })
    }
}
