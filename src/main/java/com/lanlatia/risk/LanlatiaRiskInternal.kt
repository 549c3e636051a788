/*
 * Turns logging calls and changes of account and user ID into events built from a shared risk
 * context and queued on an event manager. For an ID change, the logout event is created before the
 * context is updated and the login event after it.
 */
package com.lanlatia.risk

import android.util.Log
import java.util.UUID

internal class LanlatiaRiskInternal(
    private val riskContext: IRiskContext,
    private val eventManager: EventManager
) {
    val header = Header("x-risk-device-id", riskContext.deviceId.toString())
    val sessionId: UUID = riskContext.sessionId

    fun log(eventType: String, screen: String?) {
        val event = riskContext.createEvent(eventType, screen)
        eventManager.queue(event)
    }

    fun setAccountId(accountId: String?) {
        // Tenants other than SCALE only store the account ID and queue no events.
        if (riskContext.tenant != Tenant.SCALE) {
            riskContext.updateAccountId(accountId)
            return
        }

        // Setting the same ID queues nothing; A to B queues logout then login, while null to A
        // queues only a login.
        if (accountId != riskContext.accountId) {
            riskContext.accountId?.let {
                eventManager.queue(riskContext.createEvent("account_logout"))
            }
            riskContext.updateAccountId(accountId)
            accountId?.let {
                eventManager.queue(riskContext.createEvent("account_login"))
            }
        }
    }

    fun setUserId(userId: String?) {
        // Same order as for accounts: a logout is queued only if a user was set, and a login only
        // if the new ID is non-null.
        if (userId != riskContext.userId) {
            riskContext.userId?.let {
                eventManager.queue(riskContext.createEvent("user_logout"))
            }
            riskContext.updateUserId(userId)
            userId?.let {
                eventManager.queue(riskContext.createEvent("user_login"))
            }
        }
    }

    fun start() {
        Log.d("LanlatiaRisk", riskContext.description())
        eventManager.start()
    }
}
