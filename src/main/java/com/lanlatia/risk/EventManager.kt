/*
 * Sends each RiskEvent as a JSON POST from one background thread. The held list buffers events
 * until start drains it; after that, queue hands each event straight to that thread.
 */
package com.lanlatia.risk

import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Holds queued events until start(); from then on sends each, in order and off the caller's
 * thread, to the risk service's events endpoint as JSON.
 */
internal class EventManager(private val endpoint: URL) {
    /**
     * A single thread sends one event at a time, in the order events were handed to it.
     */
    private val sender = Executors.newSingleThreadExecutor()
    /**
     * Non-null until start; null marks the manager as started.
     */
    private var held: MutableList<RiskEvent>? = mutableListOf()

    @Synchronized
    fun queue(event: RiskEvent) {
        // add on a list returns true, so the send branch runs only once held is null. Because this
        // method is synchronized with start, no event can slip in between the drain and the switch
        // to direct sending.
        held?.add(event) ?: sender.execute { send(event) }
    }

    @Synchronized
    fun start() {
        // Held events go to the executor before held is cleared, so they are sent ahead of
        // anything queued later; a second start finds null and does nothing.
        held?.forEach { event -> sender.execute { send(event) } }
        held = null
    }

    private fun send(event: RiskEvent) {
        try {
            val connection = endpoint.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(event.toJson().toByteArray()) }
            // A status outside 200..299 is only logged; the event is not sent again.
            if (connection.responseCode !in 200..299) {
                Log.w("LanlatiaRisk", "${event.eventType} refused: ${connection.responseCode}")
            }
            connection.disconnect()
        } catch (error: IOException) {
            // A network failure is logged and the event is dropped; the thread moves on to the
            // next event.
            Log.w("LanlatiaRisk", "${event.eventType} not sent", error)
        }
    }
}
