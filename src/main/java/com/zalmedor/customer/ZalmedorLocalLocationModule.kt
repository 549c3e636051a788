/*
 * Gives JavaScript two promise-based location lookups: a live one-shot fix and a recent cached
 * fix. The live request runs on the main-looper handler, where pending, listener and timeout
 * together describe one in-flight request, and only one may exist at a time. The request ends on
 * the first of these: a location callback, the 11-second timeout, or a host pause, destroy or
 * invalidate. Each of these clears the shared state and then settles the saved promise. The cached
 * lookup runs on the calling thread and leaves the shared state untouched.
 */
package com.zalmedor.customer

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap

class ZalmedorLocalLocationModule(private val context: ReactApplicationContext):ReactContextBaseJavaModule(context),LifecycleEventListener{
  /**
   * All reads and writes of pending, listener and timeout happen on this main-looper thread, so
   * they need no locking.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * This is non-null while a live request is in flight, and it serves as the busy flag.
   */
  private var pending:Promise? = null
  private var listener:LocationListener? = null
  private var timeout:Runnable? = null
  init{ context.addLifecycleEventListener(this) }
  override fun getName(): String { return "ZalmedorLocalLocation" }
  private fun manager(): LocationManager { return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }
  private fun permitted(): Boolean { return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED }
  private fun result(location:Location): WritableMap {
    val out = Arguments.createMap()
    out.putDouble("timestamp", location.time.toDouble())
    out.putMap("coords", Arguments.createMap().apply { putDouble("latitude", location.latitude); putDouble("longitude", location.longitude); putDouble("accuracy", location.accuracy.toDouble()) })
    return out
  }
  /**
   * Resets state without settling the promise, so callers capture pending before calling this.
   */
  private fun clear(){
    listener?.let{ manager().removeUpdates(it) }
    listener = null
    timeout?.let{ handler.removeCallbacks(it) }
    timeout = null
    pending = null
  }
  /**
   * Rejecting after clear() means a retry made from the rejection handler is not refused as busy;
   * if nothing is pending, this does nothing.
   */
  private fun fail(code:String){
    val current = pending
    clear()
    current?.reject(code, "Location unavailable")
  }
  @ReactMethod fun getCurrentPosition(promise:Promise){
    handler.post{
      if(!permitted()){ promise.reject("LOCATION_PERMISSION", "Location permission required"); return@post }
      // A concurrent call is rejected rather than queued, and the first call keeps its promise.
      if(pending != null){ promise.reject("LOCATION_BUSY", "Location request active"); return@post }
      pending = promise
      try{
        // Both enabled providers may be requested, and whichever delivers first wins.
        val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER).filter{ manager().isProviderEnabled(it) }
        if(providers.isEmpty()){ fail("LOCATION_DISABLED"); return@post }
        listener = object:LocationListener{
          override fun onLocationChanged(location:Location){
            val current = pending
            clear()
            // Because pending is cleared first, a second fix from the other provider finds it null
            // and is ignored.
            current?.resolve(result(location))
          }
          @Deprecated("Deprecated in Android")
          override fun onStatusChanged(provider:String?, status:Int, extras:Bundle?){}
          override fun onProviderEnabled(provider:String){}
          override fun onProviderDisabled(provider:String){}
        }
        // Zero time and distance ask for the earliest update, delivered on the handler's thread.
        providers.forEach{ manager().requestLocationUpdates(it, 0L, 0F, listener!!, Looper.getMainLooper()) }
        val job = Runnable{ fail("LOCATION_TIMEOUT") }
        timeout = job
        // The timeout fires after 11000 ms unless a fix arrives first and clear() removes it.
        handler.postDelayed(job, 11000)
      }catch(error:Exception){ fail("LOCATION_UNAVAILABLE") }
    }
  }
  @ReactMethod fun getLastKnownPosition(promise:Promise){
    if(!permitted()){ promise.reject("LOCATION_PERMISSION", "Location permission required"); return }
    try{
      // Newest cached fix that is at most a minute old and within 100 m accuracy
      val location = manager().getProviders(true).mapNotNull{ manager().getLastKnownLocation(it) }.filter{ (System.currentTimeMillis() - it.time) in 0L..60000L }.filter{ it.accuracy <= 100F }.maxByOrNull{ it.time }
      // Resolves null when nothing qualifies; for example, a fix 30 s old at 50 m passes, while 90
      // s old, 150 m, or a future timestamp (negative age) is dropped.
      promise.resolve(location?.let{ result(it) })
    }catch(error:Exception){ promise.reject("LOCATION_UNAVAILABLE", "Location unavailable") }
  }
  override fun onHostResume(){}
  /**
   * Leaving the foreground cancels any live request.
   */
  override fun onHostPause(){ handler.post{ if(pending != null) fail("LOCATION_CANCELLED") } }
  override fun onHostDestroy(){ handler.post{ if(pending != null) fail("LOCATION_CANCELLED") } }
  override fun invalidate(){
    context.removeLifecycleEventListener(this)
    // Any live request is rejected on the handler thread after the listener is unregistered.
    handler.post{ if(pending != null) fail("LOCATION_CANCELLED") }
    super.invalidate()
  }
}
