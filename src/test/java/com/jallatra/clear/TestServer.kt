package com.jallatra.clear

import android.os.Looper
import com.jallatra.server.BackendServer
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * The app's backend stand-in for tests: one per JVM, started on first use on 127.0.0.1:443. The test
 * JVM maps the app's hosts to loopback and trusts its certificate (surefire argLine, src/test/net/).
 */
object TestServer {
    val server: BackendServer by lazy {
        // With the hosts file missing, names would not resolve and utilcode would fall back to ping.
        check(File(System.getProperty("jdk.net.hosts.file") ?: "").isFile) { "jdk.net.hosts.file not set: run the tests through Maven" }
        BackendServer(File("src/test/net/server.p12")).start()
    }

    /** Idles the main looper until [done] holds, while replies arrive on OkHttp's threads; fails after 15 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
