// Stand-in for the risk service, which can't be had here: the JDK's HttpServer on a loopback port
// that accepts events at /events, prints each one and keeps it for the caller to read.
package com.lanlatia.risk

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

class RiskServiceStub : AutoCloseable {
    val received = LinkedBlockingQueue<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/events") { exchange ->
            val event = exchange.requestBody.readBytes().decodeToString()
            println("risk service received: $event")
            received.add(event)
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }
    val eventsUrl = "http://127.0.0.1:${server.address.port}/events"

    override fun close() = server.stop(0)
}
