package com.zalmedor.customer

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class ZalmedorDistributionModule(context: ReactApplicationContext):ReactContextBaseJavaModule(context){
    override fun getName(): String { return "ZalmedorDistribution" }
    /**
     * Literal values, not read from the build; JavaScript sees them as fixed module constants.
     */
    override fun getConstants(): Map<String, Any> { return mutableMapOf("channel" to "china", "versionCode" to 294, "versionName" to "0.1.193") }
}
