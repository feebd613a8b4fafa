/*
 * Runs LogQueue against StubServer and a Room in-memory LogDatabase. The server starts once per
 * class, while each test installs a fresh database in the shared LogDatabase.instance, which
 * stored() also reads. queue builds the LogQueue over a Retrofit LogApi whose OkHttp interceptor
 * adds a bearer header only for a non-null token, and clientToken fetches a token from the server,
 * so a test can choose a queue whose sends are refused or accepted.
 */
package log.queue

import android.app.Application
import androidx.room.Room
import api.LogApi
import api.gson.GsonProvider
import com.google.gson.JsonParser
import converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.framework.log.LogDatabase
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.StubServer

/** The log queue against the backend's stand-in: what it stores, when it flushes, what it deletes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogQueueTest {

    companion object {
        private var port = 0

        @BeforeClass @JvmStatic
        fun startStub() {
            // The port that StubServer.start returns is kept for every URL built below.
            port = StubServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stopStub() = StubServer.stop()
    }

    @Before
    fun inMemoryDatabase() {
        LogDatabase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LogDatabase::class.java).build()
    }

    @After
    fun closeDatabase() {
        LogDatabase.instance?.close()
        // Clearing the shared instance after closing it keeps a closed database from reaching
        // later code.
        LogDatabase.instance = null
    }

    /**
     * Posts a client-credentials form to the server's token endpoint and returns the access_token
     * field of the JSON reply; a missing body or field fails the test.
     */
    private fun clientToken(): String {
        val body = FormBody.Builder().add("client_id", "mobile").add("client_secret", "local-secret")
            .add("grant_type", "client_credentials").build()
        val request = Request.Builder().url("http://127.0.0.1:$port/oauth/token").post(body).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString
        }
    }

    private fun queue(token: String?): LogQueue {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).client(client).build()
            .create(LogApi::class.java)
        return LogQueue(RuntimeEnvironment.getApplication(), api)
    }

    /**
     * Each entry is dated one second back, and the flag decides whether adding it starts a flush.
     */
    private fun entry(immediate: Boolean) = LogEntry(0, LogEntry.TYPE_INFO, 10, "m", DateTime().minusSeconds(1), immediate, null)

    private fun stored() = runBlocking { withContext(Dispatchers.IO) { LogDatabase.instance!!.getLogDao().countEntries() } }

    @Test
    fun anImmediateEntryFlushesAndOnlyAcknowledgedEntriesAreDeleted() = runBlocking {
        val refused = queue(null)
        refused.addEntry(entry(false))
        assertEquals(1, stored())
        // The stand-in refuses an unauthenticated log: the flush keeps both entries.
        refused.addEntry(entry(true))
        assertEquals(2, stored())

        // With a token the explicit flush is acknowledged, so both stored entries are deleted.
        queue(clientToken()).processPendingLogEntryQueue()
        assertEquals(0, stored())
    }

    @Test
    fun pastFiveHundredStoredRowsANewEntryIsDropped() = runBlocking {
        withContext(Dispatchers.IO) {
            // These rows go straight through the DAO, bypassing LogQueue.
            repeat(501) { LogDatabase.instance!!.getLogDao().insert(entry(false)) }
        }
        queue(null).addEntry(entry(true))
        // The count stays at 501: the new entry is not stored, and with no token nothing is
        // acknowledged, so no old row is deleted either.
        assertEquals(501, stored())
    }
}
