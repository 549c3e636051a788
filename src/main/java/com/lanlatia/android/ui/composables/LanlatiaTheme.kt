/*
 * Shared colors, text styles and a dark-mode check that the composables in this package use as
 * defaults; StandardText, for one, falls back to textPrimary and Body100.
 */
package com.lanlatia.android.ui.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object LanlatiaColor {
    val textPrimary = Color(0xFF1B1F24)
    val textSecondary = Color(0xFF5F6670)
    val textError = Color(0xFFC62828)
    val backgroundPrimary = Color(0xFFF1F4F8)
    val transparent = Color.Transparent
    val theme = Color(0xFF1A5FD0)
    val yellow10 = Color(0xFFFFF4CC)
    val borderDecorative = Color(0xFFD6DAE0)
}

/**
 * Each style sets only size and weight; every other property keeps the TextStyle default.
 */
object LanlatiaTypography {
    val Title200 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val Title300 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    val Body100 = TextStyle(fontSize = 16.sp)
    val Body200 = TextStyle(fontSize = 14.sp)
}

/**
 * isDarkTheme reads the device's system setting through isSystemInDarkTheme, so it can only be
 * called from a composable.
 */
object LanlatiaThemeConfig {
    /**
     * Follows the app's dark/light mode.
     */
    @Composable
    fun isDarkTheme(): Boolean = isSystemInDarkTheme()
}
