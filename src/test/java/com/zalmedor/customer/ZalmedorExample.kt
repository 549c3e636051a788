/*
 * Calls the location module three ways and prints each promise: without permission, with
 * permission and a simulated GPS fix, and for the last known position. Work the module posts to
 * the main looper runs only when the shadow looper is idled, so each idle follows the step that
 * needs it.
 */
package com.zalmedor.customer

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * React Native's part: builds the context, asks the package for its modules and calls them with a
 * Promise. Run by the README's command; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class ZalmedorExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Modules are keyed by their name so each can be fetched and cast.
        val modules = ZalmedorDistributionPackage().createNativeModules(ReactApplicationContext(app)).associateBy { it.name }
        println("ZalmedorDistribution constants: ${(modules["ZalmedorDistribution"] as ZalmedorDistributionModule).constants}")
        val location = modules["ZalmedorLocalLocation"] as ZalmedorLocalLocationModule
        val mainLooper = shadowOf(Looper.getMainLooper())

        val denied = RecordingPromise().also { location.getCurrentPosition(it) }
        mainLooper.idle()
        println("getCurrentPosition without permission: $denied")

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val current = RecordingPromise().also { location.getCurrentPosition(it) }
        // This idle lets the request start listening before the fix is simulated; the next idle
        // delivers the fix.
        mainLooper.idle()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.5547
            longitude = 126.9707
            accuracy = 8f
            time = System.currentTimeMillis()
        })
        mainLooper.idle()
        println("getCurrentPosition: $current")
        // No idle is needed here: the tests read getLastKnownPosition's result straight after the
        // call.
        println("getLastKnownPosition: ${RecordingPromise().also { location.getLastKnownPosition(it) }}")
    }
}
