/*
 * Tests the risk SDK end to end against RiskServiceStub. Each test starts LanlatiaRisk on the
 * stub's events URL and reads the JSON bodies it receives from received, in arrival order.
 * nextEvent waits up to five seconds and gives null on timeout, so a missing event fails at the
 * !!. The cases cover field mapping, the SCALE account logout and login pair, other tenants,
 * repeated user ids, and ids across starts.
 */
package com.lanlatia.risk

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LanlatiaRiskTest {
    private val service = RiskServiceStub()

    /**
     * Every call builds a new SDK over the same application, so instances within one test share
     * stored preferences.
     */
    private fun start(tenant: Tenant = Tenant.SCALE) = LanlatiaRisk(RuntimeEnvironment.getApplication(), tenant, service.eventsUrl)

    private fun nextEvent() = service.received.poll(5, TimeUnit.SECONDS)?.let(::JSONObject)

    @After
    fun stop() = service.close()

    @Test
    fun loggedEventReachesTheServiceWithItsFields() {
        val risk = start()
        risk.log("screen_view", "checkout")
        val event = nextEvent()!!
        assertEquals("screen_view", event.getString("eventType"))
        assertEquals("checkout", event.getString("screen"))
        // The header's value is the device id sent in every event.
        assertEquals(risk.header.value, event.getString("deviceId"))
        assertEquals(risk.sessionId.toString(), event.getString("sessionId"))
        assertEquals(BuildConfigHelper.sdkVersion, event.getString("sdkVersion"))
    }

    @Test
    fun scaleAccountChangeSendsLogoutThenLogin() {
        val risk = start()
        // With no account set before, the first id brings only a login.
        risk.setAccountId("account-1")
        assertEquals("account_login", nextEvent()!!.getString("eventType"))
        // Switching accounts sends a logout carrying the old id before a login with the new one.
        risk.setAccountId("account-2")
        val logout = nextEvent()!!
        assertEquals("account_logout" to "account-1", logout.getString("eventType") to logout.getString("accountId"))
        val login = nextEvent()!!
        assertEquals("account_login" to "account-2", login.getString("eventType") to login.getString("accountId"))
    }

    @Test
    fun otherTenantsOnlyStoreTheAccountId() {
        val risk = start(Tenant("RETAIL"))
        risk.setAccountId("account-1")
        // For this tenant setAccountId sends nothing, so the first event is the screen view,
        // already stamped with the account.
        risk.log("screen_view", "home")
        val event = nextEvent()!!
        assertEquals("screen_view" to "account-1", event.getString("eventType") to event.getString("accountId"))
    }

    @Test
    fun repeatedUserIdSendsNothing() {
        val risk = start()
        risk.setUserId("user-1")
        assertEquals("user_login", nextEvent()!!.getString("eventType"))
        risk.setUserId("user-1")
        // A second identical user id must send nothing within half a second.
        assertNull(service.received.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun deviceIdStaysAcrossStartsWhileSessionChanges() {
        val first = start()
        val second = start()
        // The second instance reads the stored device id, so the headers are equal, while each
        // start makes a new session id.
        assertEquals(Header("x-risk-device-id", first.header.value), second.header)
        assertNotEquals(first.sessionId, second.sessionId)
    }
}
