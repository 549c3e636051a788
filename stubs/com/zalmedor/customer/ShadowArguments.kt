// Stand-in for the native part of React Native's Arguments: its WritableNativeMap needs a JNI
// library that exists only in Android builds, so createMap() hands back React Native's own Java
// map. Named for every run in robolectric.properties.
package com.zalmedor.customer

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Arguments::class)
class ShadowArguments {
    companion object {
        @JvmStatic
        @Implementation
        fun createMap(): WritableMap = JavaOnlyMap()
    }
}
