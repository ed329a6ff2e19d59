/*
 * Tests the network layer under Robolectric against two servers. The shared stub server gives
 * normal repository answers. A per-test ScriptedServer returns whatever status and body a test
 * sets, to produce empty bodies, HTTP errors, unexpected codes and dropped connections. The tests
 * check how safeApiCall maps each outcome, and that the auth client adds headers and clears the
 * stored login on a 401. They also check that the wallpaper and weather repositories turn failures
 * into messages or a Beijing fallback, and that login stores the token and the user.
 */
package com.briralio.yunyubizhiapp.core

import com.briralio.yunyubizhiapp.TestServer
import com.briralio.yunyubizhiapp.core.network.ApiError
import com.briralio.yunyubizhiapp.core.network.ApiException
import com.briralio.yunyubizhiapp.core.network.ApiSuccess
import com.briralio.yunyubizhiapp.core.network.NetworkClient
import com.briralio.yunyubizhiapp.core.network.safeApiCall
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.data.api.WallpaperApi
import com.briralio.yunyubizhiapp.data.api.WeatherApi
import com.briralio.yunyubizhiapp.data.repository.AuthRepository
import com.briralio.yunyubizhiapp.data.repository.WallpaperRepository
import com.briralio.yunyubizhiapp.data.repository.WeatherRepository
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PrintStream
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    /** A one-route server whose next answer each test sets, for the cases the stub server never gives. */
    private class ScriptedServer {
        /**
         * Port 0 lets the system choose a free port; api() reads it back from the server address.
         */
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        /**
         * These fields are volatile because the test thread writes them and the server's handler
         * thread reads them.
         */
        @Volatile var status = 200
        @Volatile var body = ""
        /**
         * Holds the request headers of the most recent call, so tests can check what the client
         * sent.
         */
        @Volatile var headers: Headers? = null

        init {
            server.createContext("/") { ex ->
                headers = ex.requestHeaders
                val bytes = body.toByteArray()
                // An empty body is sent with length -1, which means no response body, so a 204
                // reply carries none.
                ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
                ex.close()
            }
            server.start()
        }

        fun reply(status: Int, body: String) { this.status = status; this.body = body }

        /**
         * Builds a Retrofit service on this server; passing the app's authenticated client lets
         * its interceptors be observed.
         */
        fun <T> api(service: Class<T>, client: OkHttpClient = OkHttpClient()): T = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(service)

        fun stop() = server.stop(0)
    }

    /**
     * A new ScriptedServer is created for each test instance and stopped in tearDown.
     */
    private val scripted = ScriptedServer()

    @Before
    fun setUp() {
        // StorageManager needs a context before any call touches stored auth data.
        StorageManager.appContext = RuntimeEnvironment.getApplication()
        TestServer.start()
        // Clears the stored token and user so each test starts logged out.
        runBlocking { StorageManager.clearAuthData() }
    }

    @After
    fun tearDown() = scripted.stop()

    @Test
    fun safeApiCallMapsBodyEmptyBodyHttpErrorAndIoFailure() = runBlocking {
        val api = scripted.api(WallpaperApi::class.java)
        scripted.reply(200, """{"code":1,"msg":"ok","data":[{"img":"a.png"}]}""")
        // A 200 with a body becomes ApiSuccess carrying the parsed response.
        assertEquals("a.png", (safeApiCall { api.getRand() } as ApiSuccess).data.data!![0].img)

        scripted.reply(204, "")
        // A 204 with no body becomes ApiError with code 204 and the message "Empty response body".
        val empty = safeApiCall { api.getRand() } as ApiError
        assertEquals(204, empty.code)
        assertEquals("Empty response body", empty.message)

        scripted.reply(500, "boom")
        assertEquals(500, (safeApiCall { api.getRand() } as ApiError).code)

        // Once the server is stopped the connection fails, and safeApiCall wraps the IOException
        // in ApiException.
        scripted.stop()
        assertTrue((safeApiCall { api.getRand() } as ApiException).exception is IOException)
    }

    @Test
    fun authInterceptorSendsBearerOnlyWithTokenAndClearsLoginOn401() = runBlocking {
        val api = scripted.api(WallpaperApi::class.java, NetworkClient.authOkHttpClient.value)
        scripted.reply(200, """{"code":1,"data":[]}""")
        api.getRand()
        // Without a stored token no Authorization header is sent, while X-App-Name is sent in both
        // cases.
        assertNull(scripted.headers!!.getFirst("Authorization"))
        assertEquals("com.briralio.yunyubizhiapp", scripted.headers!!.getFirst("X-App-Name"))

        // Token, user and logged-in flag are set together, as a completed login leaves them.
        StorageManager.setAuthToken("tok123")
        StorageManager.setAuthUser("""{"id":1,"phone":"13800000000"}""")
        StorageManager.setLoggedIn()
        api.getRand()
        assertEquals("Bearer tok123", scripted.headers!!.getFirst("Authorization"))
        assertEquals("com.briralio.yunyubizhiapp", scripted.headers!!.getFirst("X-App-Name"))

        // A 401 becomes ApiError 401 and also wipes the stored token, user and logged-in flag,
        // which then read back as empty strings and false.
        scripted.reply(401, """{"msg":"expired"}""")
        assertEquals(401, (safeApiCall { api.getRand() } as ApiError).code)
        assertEquals("", StorageManager.getAuthToken())
        assertEquals("", StorageManager.getAuthUser())
        assertFalse(StorageManager.isLoggedIn())
    }

    @Test
    fun wallpaperListNeedsCode1WithDataElseFailsWithMsg() = runBlocking {
        val repo = WallpaperRepository.getInstance()
        // For a known category the stub server serves 12 wallpapers on page 1; an unknown category
        // fails with a message that names it.
        assertEquals(12, repo.getList("nature", 1).getOrThrow().size)
        assertEquals("未知分类: nope", repo.getList("nope", 1).exceptionOrNull()!!.message)
        assertTrue(repo.getType(1).getOrThrow().any { it.typename == "nature" })

        val scriptedRepo = WallpaperRepository(scripted.api(WallpaperApi::class.java))
        scripted.reply(200, """{"code":1,"msg":"no data"}""")
        // A code of 1 without data fails with the server's msg; any other code fails with the
        // repository's fixed message.
        assertEquals("no data", scriptedRepo.getRand().exceptionOrNull()!!.message)
        scripted.reply(200, """{"code":0,"data":[]}""")
        assertEquals("获取随机壁纸失败", scriptedRepo.getRand().exceptionOrNull()!!.message)
        scripted.reply(503, "")
        // An HTTP 503 also surfaces as a failed Result rather than an exception.
        assertTrue(scriptedRepo.getList("nature", 1).isFailure)
    }

    @Test
    fun weatherLocationFallsBackToBeijing() = runBlocking {
        val repo = WeatherRepository.getInstance()
        assertEquals("上海", repo.getLocation().getOrThrow())
        assertEquals("广州", repo.getCityByLocation(23.1, 113.3).getOrThrow())
        assertTrue(repo.getWeatherNow("杭州").getOrThrow()!!.now!!.temperature!!.isNotEmpty())
        assertEquals("未知城市: 火星", repo.getWeatherNow("火星").exceptionOrNull()!!.message)

        val scriptedRepo = WeatherRepository(scripted.api(WeatherApi::class.java))
        scripted.reply(500, "")
        // A failed request or a non-success code in a location or city lookup falls back to 北京 as
        // a success.
        assertEquals("北京", scriptedRepo.getLocation().getOrThrow())
        assertEquals("北京", scriptedRepo.getCityByLocation(1.0, 2.0).getOrThrow())
        scripted.reply(200, """{"code":0,"msg":"no"}""")
        assertEquals("北京", scriptedRepo.getLocation().getOrThrow())
    }

    @Test
    fun loginMaps400AndStoresTokenAndUserOnSuccess() = runBlocking {
        val repo = AuthRepository.getInstance()
        val phone = "13800001234"
        // A wrong code is rejected with the repository's message and leaves the user logged out.
        assertEquals("验证码错误或已过期", repo.login(phone, "000000").exceptionOrNull()!!.message)
        assertFalse(StorageManager.isLoggedIn())

        // The stub server prints the code, as an SMS would bring it.
        val printed = ByteArrayOutputStream()
        // System.out is swapped only around sendCode and restored in finally, so a failing call
        // cannot leave output captured.
        val out = System.out
        System.setOut(PrintStream(printed, true, "UTF-8"))
        try {
            assertTrue(repo.sendCode(phone).getOrThrow())
        } finally {
            System.setOut(out)
        }
        // The code is read from the captured output using the line format the stub server prints.
        val code = Regex("SMS code for $phone: (\\d+)").find(printed.toString("UTF-8"))!!.groupValues[1]

        val user = repo.login(phone, code).getOrThrow()
        assertEquals(phone, user.phone)
        assertTrue(StorageManager.getAuthToken().isNotEmpty())
        assertTrue(StorageManager.isLoggedIn())
        // After login, the stored user read back equals the one login returned.
        assertEquals(user, repo.getUserInfo())
    }
}
