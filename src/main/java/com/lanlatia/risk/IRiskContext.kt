/*
 * Describes what identifies the device, session, tenant and signed-in user, and stamps those
 * values onto each new RiskEvent; RiskContext implements it.
 */
package com.lanlatia.risk

import java.util.UUID

internal interface IRiskContext {
    val deviceId: UUID
    val sessionId: UUID
    val tenant: Tenant
    val accountId: String?
    val userId: String?

    fun createEvent(eventType: String, screen: String?): RiskEvent

    /**
     * Shorthand for an event with no screen.
     */
    fun createEvent(eventType: String): RiskEvent = createEvent(eventType, null)

    fun updateAccountId(accountId: String?)

    fun updateUserId(userId: String?)

    fun description(): String
}
