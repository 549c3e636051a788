/*
 * Shows a full-width warning strip: a warning icon followed by the message in the error text
 * color, on a yellow rounded background. Items are centered vertically, so with a multi-line
 * message the icon sits beside the middle of the text block. The preview uses embedded newlines
 * and a long line to show wrapping.
 */
package com.lanlatia.android.view.composables.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlatia.android.R
import com.lanlatia.android.ui.composables.LanlatiaColor
import com.lanlatia.android.ui.composables.LanlatiaTypography
import com.lanlatia.android.ui.composables.StandardText

@Composable
fun WarningBanner(message: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LanlatiaColor.yellow10,
                shape = RoundedCornerShape(8.dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied before size, so the 24dp icon takes up 48dp of width in total: 12dp
        // on each side, which also forms the gap before the text.
        Image(
            painter = painterResource(id = R.drawable.lanlatia_ic_warning),
            contentDescription = "Warning Icon",
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(24.dp)
        )
        // Only the text has vertical padding, so the banner's height is the text height plus 16dp.
        // For one line of text it is never less than the 24dp icon.
        StandardText(
            content = message,
            modifier = Modifier.padding(vertical = 8.dp),
            textColor = LanlatiaColor.textError,
            textStyle = LanlatiaTypography.Body200,
        )
    }
}

@DarkLightPreviews
@Composable
private fun WarningBannerPreview() {
    WarningBanner(message = "First line\nSecond line\nLong long long long long long long long long message")
}
