package com.lanlatia.risk

/**
 * Internal use only
 */
internal object BuildConfigHelper {

    /**
     * The current version
     */
    const val sdkVersion: String = "1.1.2"
}
