package com.jallatra.clear

import com.jallatra.server.BackendServer
import java.io.File

/**
 * The app's backend stand-in for tests: one per JVM, started on first use on 127.0.0.1:443. The test
 * JVM maps the app's hosts to loopback and trusts its certificate (surefire argLine, src/test/net/).
 */
object TestServer {
    private const val PORT_HOLDER = "test.backend.stop"

    private var current: BackendServer? = null
    private var stopper: AutoCloseable? = null

    /**
     * Started on first use. A test with its own @Config runs in another Robolectric sandbox, with its
     * own copy of this object: the copy that holds the port is stopped (through a JDK type both
     * sandboxes share) and this one starts afresh.
     */
    val server: BackendServer
        get() {
            if (current == null || System.getProperties()[PORT_HOLDER] !== stopper) {
                // With the hosts file missing, names would not resolve and utilcode would fall back to ping.
                check(File(System.getProperty("jdk.net.hosts.file") ?: "").isFile) { "jdk.net.hosts.file not set: run the tests through Maven" }
                (System.getProperties()[PORT_HOLDER] as? AutoCloseable)?.close()
                val started = BackendServer(File("src/test/net/server.p12")).start()
                current = started
                stopper = AutoCloseable { started.stop() }
                System.getProperties()[PORT_HOLDER] = stopper
            }
            return current!!
        }
}
