/*
 * Public entry point that wires a RiskContext and an EventManager for the given events URL into
 * LanlatiaRiskInternal, then forwards every call and property to it.
 */
package com.lanlatia.risk

import android.content.Context
import java.net.URL
import java.util.UUID

/**
 * The SDK's way in: starts sending risk events for the tenant to the risk service's events
 * endpoint.
 */
class LanlatiaRisk(context: Context, tenant: Tenant, eventsUrl: String) {
    /**
     * start runs during construction, so logged events are sent from the first call on; a
     * malformed eventsUrl makes URL throw here.
     */
    private val risk = LanlatiaRiskInternal(RiskContext(context, tenant), EventManager(URL(eventsUrl))).apply { start() }
    val header: Header get() = risk.header
    val sessionId: UUID get() = risk.sessionId

    fun log(eventType: String, screen: String?) = risk.log(eventType, screen)

    fun setAccountId(accountId: String?) = risk.setAccountId(accountId)

    fun setUserId(userId: String?) = risk.setUserId(userId)
}
