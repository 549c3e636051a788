/*
 * Carries one event's fields and turns them into the JSON body that EventManager posts.
 */
package com.lanlatia.risk

import org.json.JSONObject
import java.util.UUID

internal data class RiskEvent(
    val eventType: String,
    val screen: String?,
    val timestamp: Long,
    val deviceId: UUID,
    val sessionId: UUID,
    val accountId: String?,
    val userId: String?,
    val sdkVersion: String
) {
    /**
     * UUIDs become strings. Passing null to JSONObject.put removes the key, so an event with no
     * screen, account or user has no such field at all rather than a JSON null.
     */
    fun toJson(): String = JSONObject()
        .put("eventType", eventType)
        .put("screen", screen)
        .put("timestamp", timestamp)
        .put("deviceId", deviceId.toString())
        .put("sessionId", sessionId.toString())
        .put("accountId", accountId)
        .put("userId", userId)
        .put("sdkVersion", sdkVersion)
        .toString()
}
