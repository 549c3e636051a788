/*
 * Drives the SDK as an app would: it prints the device-id header and session, logs two screens,
 * switches accounts, sets a user, and then waits for the events. use closes the service when the
 * run ends.
 */
package com.lanlatia.risk

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * Starts the SDK for a SCALE tenant against the stand-in risk service, which prints each event it
 * receives. Run by the README's command; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class RiskExample {
    @Test
    fun run() {
        RiskServiceStub().use { service ->
            val risk = LanlatiaRisk(RuntimeEnvironment.getApplication(), Tenant.SCALE, service.eventsUrl)
            println("${risk.header.name}: ${risk.header.value}, session ${risk.sessionId}")
            risk.log("screen_view", "home")
            risk.log("add_card", "wallet")
            risk.setAccountId("account-1001")
            risk.setAccountId("account-1002")
            risk.setUserId("user-77")
            // Six events are expected: two logs, a login, a logout and login for the switch, and
            // the user login. Each poll waits up to five seconds so the run does not end before
            // they arrive.
            repeat(6) { service.received.poll(5, TimeUnit.SECONDS) }
        }
    }
}
