/*
 * Shows a Google Pay button and an "or pay with" divider. GooglePaySection wraps the PayButton in
 * a Box that reports, after layout, whether the button has a non-zero size, and forwards that to
 * an optional callback. It also passes onScreenViewed to ScreenView and gives the button the
 * opposite theme to the app's. GooglePayDivider draws two equal lines around a label, with 24dp of
 * space above and below.
 */
package com.lanlatia.android.view.composables.google

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlatia.android.R
import com.lanlatia.android.ui.composables.LanlatiaColor
import com.lanlatia.android.ui.composables.LanlatiaThemeConfig
import com.lanlatia.android.ui.composables.LanlatiaTypography
import com.lanlatia.android.ui.composables.ScreenView
import com.lanlatia.android.ui.composables.StandardText
import com.google.pay.button.ButtonTheme
import com.google.pay.button.ButtonType
import com.google.pay.button.PayButton

@Composable
fun GooglePaySection(
    allowedPaymentMethods: String,
    onClick: () -> Unit,
    onScreenViewed: () -> Unit,
    googlePayButtonType: ButtonType,
    modifier: Modifier = Modifier,
    onPayButtonVisibilityChanged: ((Boolean) -> Unit)? = null
) {
    // When onPayButtonVisibilityChanged is null, visibility reports are dropped. The report can
    // repeat the same value, because onGloballyPositioned runs after layout passes and not only
    // when visibility flips.
    PayButtonWithVisibilityChecker(
        onVisibilityChanged = { visible ->
            onPayButtonVisibilityChanged?.invoke(visible)
        }
    ) {
        ScreenView { onScreenViewed() }
        
        // The button uses the opposite theme so it stands out from the background
        val googlePayTheme = if (LanlatiaThemeConfig.isDarkTheme()) {
            ButtonTheme.Light
        } else {
            ButtonTheme.Dark
        }
        
        PayButton(
            onClick = onClick,
            allowedPaymentMethods = allowedPaymentMethods,
            modifier = modifier,
            theme = googlePayTheme,
            type = googlePayButtonType,
            radius = 8.dp,
            enabled = true
        )
    }
}

@Preview
@Composable
private fun GooglePaySectionPreview() {
    // Optional parameters keep their defaults, so this preview has no visibility callback.
    GooglePaySection(
        allowedPaymentMethods = "",
        onClick = {}, 
        onScreenViewed = {},
        googlePayButtonType = ButtonType.Buy
    )
}

@Composable
fun GooglePayDivider(modifier: Modifier = Modifier) {
    // These spacers sit outside the Row and the modifier applies only to the Row, so the spacing
    // stacks vertically only when the caller places this inside a Column.
    Spacer(modifier = Modifier.height(24.dp))
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = LanlatiaColor.borderDecorative
        )

        StandardText(
            R.string.lanlatia_or_pay_with,
            textColor = LanlatiaColor.textSecondary,
            textStyle = LanlatiaTypography.Body200
        )

        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = LanlatiaColor.borderDecorative
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun PayButtonWithVisibilityChecker(
    modifier: Modifier = Modifier,
    onVisibilityChanged: (Boolean) -> Unit,
    payButtonContent: @Composable () -> Unit
) {
    Box(
        modifier = modifier.onGloballyPositioned { layoutCoordinates ->
            val size = layoutCoordinates.size
            // The button counts as visible only once it has been laid out with a non-zero size
            val hasSize = size.width > 0 && size.height > 0
            
            // A button laid out at 0x0 reports false, and one laid out at 120x48 reports true.
            onVisibilityChanged(hasSize)
        }
    ) {
        payButtonContent()
    }
}
