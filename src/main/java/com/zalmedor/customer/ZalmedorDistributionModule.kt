package com.zalmedor.customer

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class ZalmedorDistributionModule(context: ReactApplicationContext):ReactContextBaseJavaModule(context){
    override fun getName(): String { return "ZalmedorDistribution" }
    /**
     * The build's distribution and version; JavaScript sees them as fixed module constants.
     */
    override fun getConstants(): Map<String, Any> { return mutableMapOf("channel" to BuildConfig.ZALMEDOR_DISTRIBUTION, "versionCode" to BuildConfig.VERSION_CODE, "versionName" to BuildConfig.VERSION_NAME) }
}
