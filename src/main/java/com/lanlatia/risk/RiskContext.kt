/*
 * Keeps the identifiers stamped onto every RiskEvent: a device id read from, or first written to,
 * private preferences; a fresh session id; and the latest account and user ids. createEvent copies
 * their current values, so later updates do not change events already made.
 */
package com.lanlatia.risk

import android.content.Context
import java.util.UUID

/**
 * The device id is kept in the app's SharedPreferences, so it stays the same across starts; the
 * session id is new with each start.
 */
internal class RiskContext(context: Context, override val tenant: Tenant) : IRiskContext {
    /**
     * On first run the key is missing, so a random UUID is made and stored with apply, which
     * writes in the background; every later instance for the same app reads it back.
     */
    override val deviceId: UUID = context.getSharedPreferences("lanlatia_risk", Context.MODE_PRIVATE).let { preferences ->
        preferences.getString("device_id", null)?.let(UUID::fromString)
            ?: UUID.randomUUID().also { preferences.edit().putString("device_id", it.toString()).apply() }
    }
    override val sessionId: UUID = UUID.randomUUID()
    /**
     * Only the update methods change these; setting null leaves the id off later events.
     */
    override var accountId: String? = null
        private set
    override var userId: String? = null
        private set

    override fun createEvent(eventType: String, screen: String?) = RiskEvent(
        eventType, screen, System.currentTimeMillis(), deviceId, sessionId, accountId, userId, BuildConfigHelper.sdkVersion
    )

    override fun updateAccountId(accountId: String?) {
        this.accountId = accountId
    }

    override fun updateUserId(userId: String?) {
        this.userId = userId
    }

    override fun description() =
        "tenant=${tenant.name} deviceId=$deviceId sessionId=$sessionId sdkVersion=${BuildConfigHelper.sdkVersion}"
}
