/*
 * Records how a promise was settled so tests can read it back. resolve and the four-argument
 * reject store their arguments and mark the promise settled. toString reports pending, rejected
 * with the code, or resolved with the value, checking for a rejection first.
 */
package com.zalmedor.customer

import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.WritableMap

/**
 * React Native's own Promise, keeping what it is settled with. Every reject ends in the one below,
 * which here keeps the code instead of building the native error map.
 */
class RecordingPromise : PromiseImpl(null, null) {
    var settled = false
    var resolved: Any? = null
    var rejectedCode: String? = null

    override fun resolve(value: Any?) {
        settled = true
        resolved = value
    }

    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) {
        settled = true
        rejectedCode = code
    }

    override fun toString() = if (!settled) "pending" else rejectedCode?.let { "rejected $it" } ?: "resolved $resolved"
}
