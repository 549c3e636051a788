/*
 * Shows a centered Material alert dialog with fixed theme colors and typography for its title and
 * body. Its buttons are optional and come from a helper that returns a composable lambda.
 * StandardAlertDialog passes its nullable titles and callbacks unchanged to alertButtonsLayout,
 * which decides during composition which buttons to draw and how wide each is. The same onDismiss
 * callback handles both the dismiss button and a back press or outside tap.
 */
package com.lanlatia.android.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The confirm button's color defaults to the error text color, so a caller must pass another color
 * for a non-destructive action.
 */
@Composable
internal fun StandardAlertDialog(
    title: String,
    content: String,
    confirmButtonTitle: String? = null,
    confirmButtonContainerColor: Color = LanlatiaColor.textError,
    onConfirm: (() -> Unit)? = null,
    dismissButtonTitle: String? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // When onDismiss is null, a back press or outside tap does nothing, and the dialog stays shown
    // until the caller stops composing it.
    AlertDialog(
        onDismissRequest = {
            onDismiss?.invoke()
        },
        buttons = alertButtonsLayout(
            dismissButtonTitle,
            onDismiss,
            confirmButtonTitle,
            onConfirm,
            confirmButtonContainerColor
        ),
        title = {
            StandardText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = LanlatiaColor.textPrimary,
                style = LanlatiaTypography.Title300,
                textAlign = TextAlign.Center
            )
        },
        text = {
            StandardText(
                text = content,
                modifier = Modifier.fillMaxWidth(),
                color = LanlatiaColor.textPrimary,
                style = LanlatiaTypography.Body200,
                textAlign = TextAlign.Center
            )
        },
        backgroundColor = LanlatiaColor.backgroundPrimary
    )
}

/**
 * Builds the dialog's button row; a button is shown only when both its title and its callback are set.
 */
@Composable
private fun alertButtonsLayout(
    dismissButtonTitle: String?,
    onDismiss: (() -> Unit)?,
    confirmButtonTitle: String?,
    onConfirm: (() -> Unit)?,
    confirmButtonContainerColor: Color,
): @Composable () -> Unit = {
    if (dismissButtonTitle != null && onDismiss != null || confirmButtonTitle != null && onConfirm != null) {
        // If neither the dismiss pair nor the confirm pair is complete, the lambda emits nothing,
        // and no padded button row appears.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = LanlatiaColor.backgroundPrimary,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 24.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The dismiss button comes first, at the start of the row, as an outlined button whose
            // border is transparent.
            if (dismissButtonTitle != null && onDismiss != null) {
                StandardOutlinedButton(
                    modifier = Modifier.weight(1f),
                    onClick = onDismiss,
                    buttonTitle = dismissButtonTitle,
                    titleColor = LanlatiaColor.textPrimary,
                    borderColor = LanlatiaColor.transparent,
                )
                // The gap is added only when a confirm button will follow, so a lone dismiss
                // button has no trailing space.
                if (confirmButtonTitle != null && onConfirm != null) {
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
            if (confirmButtonTitle != null && onConfirm != null) {
                StandardSolidButton(
                    modifier = if (dismissButtonTitle != null && onDismiss != null) {
                        Modifier.weight(1f)
                    } else {
                        Modifier.fillMaxWidth()
                    },
                    onClick = onConfirm,
                    buttonTitle = confirmButtonTitle,
                    backgroundColor = confirmButtonContainerColor,
                )
            }
        }
    }
}

/**
 * Both pairs are set here, so the preview shows the two-button split layout.
 */
@Preview
@Composable
private fun StandardAlertDialogPreview() {
    StandardAlertDialog(
        title = "Title",
        content = "Content",
        confirmButtonTitle = "Confirm",
        onConfirm = {},
        dismissButtonTitle = "Dismiss",
        onDismiss = {}
    )
}
