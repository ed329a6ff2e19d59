package com.briralio.yunyubizhiapp

import android.os.Looper
import o.ApiConfig
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Starts the stub server once per Robolectric sandbox and points the app at it. */
object TestServer {
    private var server: StubServer? = null
    private var port = 0

    fun start(): StubServer {
        val running = server ?: StubServer.start(port).also {
            port = it.port
            server = it
            ApiConfig.BASE_URL = it.baseUrl
        }
        return running
    }

    /** Stops the server; the next [start] brings it back on the same port. */
    fun stop() {
        server?.stop()
        server = null
    }
}

/** Runs the main looper until [done] holds, for at most [timeoutMs]. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(20)
    }
}
