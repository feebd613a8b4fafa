package app.data

import api.gson.GsonProvider
import app.api.MonitoringApi
import converter.JsonConverterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import stubs.StubServer
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

class ApiStatusRepositoryTest {

    companion object {
        private var port = 0

        @BeforeClass @JvmStatic
        fun startStub() {
            port = StubServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stopStub() = StubServer.stop()
    }

    // Built as ApiClientProvider builds its services: the app's Gson converter over OkHttp.
    private fun repository(port: Int) = ApiStatusRepository(
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1:$port/")
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON))
            .client(OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build())
            .build()
            .create(MonitoringApi::class.java)
    )

    // The stand-in's heartbeat answers without a token, as the app's client (built without one) expects.
    @Test
    fun heartbeatAnswerGivesItsHttpCode() = runBlocking {
        assertEquals(200, repository(port).getApiStatus())
    }

    @Test
    fun failuresGiveMinusOneAndTimeoutsMinus200() = runBlocking {
        val refused = ServerSocket(0).use { it.localPort }
        assertEquals(-1, repository(refused).getApiStatus())

        // Accepts the connection but never answers, so the read times out.
        ServerSocket(0).use { silent ->
            assertEquals(-200, repository(silent.localPort).getApiStatus())
        }
    }
}
