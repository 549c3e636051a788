/*
 * Draws one tappable row with a label, and when it is selected, adds a rounded highlight and a
 * trailing tick icon. The caller owns the selection: isSelected only changes what is drawn, and
 * onClick is passed straight to the row, so any state change happens outside. The two previews
 * show the same label in both states.
 */
package com.lanlatia.android.view.composables.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlatia.android.R
import com.lanlatia.android.ui.composables.LanlatiaColor
import com.lanlatia.android.ui.composables.LanlatiaTypography
import com.lanlatia.android.ui.composables.StandardIcon
import com.lanlatia.android.ui.composables.StandardText

@Composable
fun StateItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first. The background is set before clickable and padding, so
    // both the highlight and the touch area cover the 16dp vertical padding.
    Row(
        modifier = modifier
            .then(
                if (isSelected) Modifier.background(
                    LanlatiaColor.backgroundPrimary,
                    RoundedCornerShape(8.dp)
                ) else Modifier
            )
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(24.dp))

        StandardText(
            content = label,
            textColor = LanlatiaColor.textPrimary,
            textStyle = LanlatiaTypography.Body100,
        )

        // This weighted spacer fills the leftover width. The label stays at the start, and the
        // tick, if shown, is pushed to the end.
        Spacer(modifier = Modifier.weight(1f))

        if (isSelected) {
            StandardIcon(
                iconRes = R.drawable.lanlatia_ic_tick,
                iconSize = 16.dp,
                0.dp,
                iconTintColor = LanlatiaColor.theme,
            )

            // This end inset is added only with the tick, and it mirrors the 24dp start inset. An
            // unselected row has no end spacer.
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}

@DarkLightPreviews
@Composable
private fun StateItemSelectedPreview() {
    StateItem("California", true, {})
}

@DarkLightPreviews
@Composable
private fun StateItemNotSelectedPreview() {
    StateItem("California", false, {})
}
