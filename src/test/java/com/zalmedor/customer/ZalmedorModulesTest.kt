/*
 * Tests the package's two native modules against Robolectric's location shadows. JUnit makes a new
 * instance per test, so each test gets its own context, modules and shadow manager, and
 * grantLocation first grants fine-location permission and turns the network provider on. request
 * starts getCurrentPosition and idles the main looper; fix builds a location with a given
 * provider, accuracy and age. The cases cover constants, the first fix, permission, one request at
 * a time, disabled providers, the timeout, cancellation, and how the last known position is
 * chosen.
 */
package com.zalmedor.customer

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ZalmedorModulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val context = ReactApplicationContext(app)
    private val modules = ZalmedorDistributionPackage().createNativeModules(context).associateBy { it.name }
    private val location = modules["ZalmedorLocalLocation"] as ZalmedorLocalLocationModule
    private val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    /**
     * age is in milliseconds before now: 30_000 dates the fix thirty seconds back.
     */
    private fun fix(provider: String, accuracy: Float, age: Long) = Location(provider).apply {
        latitude = 37.5665
        longitude = 126.978
        this.accuracy = accuracy
        time = System.currentTimeMillis() - age
    }

    /**
     * Idling runs what the module posted, so an error it reports right away is set before the
     * promise is returned.
     */
    private fun request(): RecordingPromise {
        val promise = RecordingPromise()
        location.getCurrentPosition(promise)
        shadowOf(Looper.getMainLooper()).idle()
        return promise
    }

    @Test
    fun distributionConstants() {
        assertEquals(
            mapOf("channel" to "china", "versionCode" to 294, "versionName" to "0.1.193"),
            (modules["ZalmedorDistribution"] as ZalmedorDistributionModule).constants
        )
    }

    @Test
    fun currentPositionResolvesOnFirstFix() {
        val promise = request()
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 12f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val coords = (promise.resolved as ReadableMap).getMap("coords")!!
        // Latitude and accuracy come through unchanged under coords.
        assertEquals(37.5665, coords.getDouble("latitude"), 0.0)
        assertEquals(12.0, coords.getDouble("accuracy"), 0.0)
        // The first fix settled it: the next request is not busy.
        assertEquals(null, request().rejectedCode)
    }

    @Test
    fun rejectsWithoutPermission() {
        // Denying after the @Before grant removes permission for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals("LOCATION_PERMISSION", request().rejectedCode)
        val last = RecordingPromise().also { location.getLastKnownPosition(it) }
        // getLastKnownPosition rejects with the same code.
        assertEquals("LOCATION_PERMISSION", last.rejectedCode)
    }

    @Test
    fun secondRequestIsBusy() {
        val first = request()
        // The second call is rejected while the first stays pending.
        assertEquals("LOCATION_BUSY", request().rejectedCode)
        assertEquals(false, first.settled)
    }

    @Test
    fun rejectsWithEveryProviderOff() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // The network provider was enabled in setup, so both providers are switched off here.
        assertEquals("LOCATION_DISABLED", request().rejectedCode)
    }

    @Test
    fun timesOutAfterElevenSeconds() {
        val promise = request()
        // request already idled at time zero, so after 10999 ms the promise is still open, and one
        // more millisecond brings the timeout at 11000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10999))
        assertEquals(false, promise.settled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals("LOCATION_TIMEOUT", promise.rejectedCode)
    }

    @Test
    fun leavingTheForegroundOrInvalidateCancels() {
        val paused = request()
        // Pausing the host rejects the open request; invalidate does the same for the next one.
        context.onHostPause()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("LOCATION_CANCELLED", paused.rejectedCode)
        val invalidated = request()
        location.invalidate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("LOCATION_CANCELLED", invalidated.rejectedCode)
        // A late fix finds nothing left to settle.
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 12f, 0))
        // After cancellation, a new fix must not resolve the promise.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(invalidated.resolved)
    }

    @Test
    fun lastKnownPositionTakesTheNewestFreshAccurateFix() {
        // The network fix is 30 s old with 40 m accuracy, and the newer GPS fix has 250 m; the
        // test expects the GPS fix to be ruled out by its accuracy.
        locationManager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 40f, 30_000))
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 250f, 1_000))
        val promise = RecordingPromise().also { location.getLastKnownPosition(it) }
        // The result is read straight after the call, so getLastKnownPosition settles without
        // idling.
        assertEquals(40.0, (promise.resolved as ReadableMap).getMap("coords")!!.getDouble("accuracy"), 0.0)
    }

    @Test
    fun lastKnownPositionIsNullWhenNoFixPasses() {
        // One fix is too old at 61 s and the other too coarse at 101 m, so the promise resolves
        // with null rather than being rejected.
        locationManager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 40f, 61_000))
        locationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 101f, 1_000))
        val promise = RecordingPromise().also { location.getLastKnownPosition(it) }
        assertEquals(true, promise.settled)
        assertNull(promise.resolved)
    }
}
