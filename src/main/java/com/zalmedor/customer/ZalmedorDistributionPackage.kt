/*
 * Registers the two native modules, distribution constants and one-shot location lookups, with
 * JavaScript; it supplies no view managers.
 */
package com.zalmedor.customer

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ZalmedorDistributionPackage:ReactPackage{
    override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> {
        return listOf(ZalmedorDistributionModule(context), ZalmedorLocalLocationModule(context))
    }
    override fun createViewManagers(context: ReactApplicationContext): List<ViewManager<*,*>> {
        return emptyList()
    }
}
