/*
 * Starts a nats-server process listening on a free loopback port and returns once that port
 * accepts TCP connections. The returned object owns the process, so each start() needs a matching
 * stop(), which kills the process and blocks until it has exited.
 */
package com.quaverio.ziwan

import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * Debian's nats-server (apt package nats-server) on a free loopback port, for the stream's
 * signalling in tests: start() once per test class, stop() after.
 */
class NatsServer private constructor(val port: Int, private val process: Process) {
    /** "nats://127.0.0.1:PORT" */
    val url: String get() = "nats://127.0.0.1:$port"

    fun stop() {
        process.destroy()
        process.waitFor()
    }

    companion object {
        fun start(): NatsServer {
            val binary = listOf("/usr/sbin/nats-server", "/usr/bin/nats-server").map(::File).firstOrNull { it.canExecute() }
                ?: error("nats-server not installed (apt-get install -y nats-server)")
            // Binding to port 0 lets the system choose a free port. The socket is closed again by
            // use before nats-server is told to listen on that port.
            val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
            val process = ProcessBuilder(binary.path, "-a", "127.0.0.1", "-p", port.toString())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                try {
                    Socket("127.0.0.1", port).close()
                    return NatsServer(port, process)
                } catch (e: Exception) {
                    // The server is polled every 50 ms. A failed connect is retried only while the
                    // process is alive and the 10 s deadline has not passed; otherwise check
                    // throws IllegalStateException.
                    check(process.isAlive && System.currentTimeMillis() < end) { "nats-server did not start on $port" }
                    Thread.sleep(50)
                }
            }
        }
    }
}
