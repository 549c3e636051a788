/*
 * Thin wrappers over Material 3 controls that fill in the theme's colors and text styles, so
 * screens pass only what varies. The three StandardText overloads all end in the first, which
 * takes a string, a color, a style and an optional alignment. The other two take different
 * parameter names or a string resource. The buttons draw their titles through StandardText, and
 * TextFieldWithPickerButton turns a read-only text field into a tap target. ScreenView draws
 * nothing and only reports that it was shown.
 */
package com.lanlatia.android.ui.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun StandardText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LanlatiaColor.textPrimary,
    style: TextStyle = LanlatiaTypography.Body100,
    textAlign: TextAlign? = null
) {
    Text(text = text, modifier = modifier, color = color, style = style, textAlign = textAlign)
}

/**
 * Named parameters tell this overload from the one above: it takes content, textColor and
 * textStyle, and passes no textAlign, so alignment stays at its default.
 */
@Composable
fun StandardText(
    content: String,
    modifier: Modifier = Modifier,
    textColor: Color = LanlatiaColor.textPrimary,
    textStyle: TextStyle = LanlatiaTypography.Body100
) {
    StandardText(text = content, modifier = modifier, color = textColor, style = textStyle)
}

/**
 * The resource is resolved with stringResource during composition, so the text follows the current
 * configuration.
 */
@Composable
fun StandardText(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    textColor: Color = LanlatiaColor.textPrimary,
    textStyle: TextStyle = LanlatiaTypography.Body100
) {
    StandardText(text = stringResource(textRes), modifier = modifier, color = textColor, style = textStyle)
}

@Composable
fun StandardIcon(
    @DrawableRes iconRes: Int,
    iconSize: Dp,
    iconPadding: Dp,
    iconTintColor: Color
) {
    // contentDescription is null, so accessibility services skip the icon. Padding comes before
    // size in the chain, so the icon takes iconSize plus twice iconPadding: 24 dp with 8 dp
    // padding fills 40 dp.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.padding(iconPadding).size(iconSize),
        tint = iconTintColor
    )
}

@Composable
fun StandardOutlinedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonTitle: String,
    titleColor: Color,
    borderColor: Color
) {
    // The border width is fixed at 1 dp; only its color is passed in.
    OutlinedButton(onClick = onClick, modifier = modifier, border = BorderStroke(1.dp, borderColor)) {
        StandardText(text = buttonTitle, color = titleColor)
    }
}

@Composable
fun StandardSolidButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonTitle: String,
    backgroundColor: Color
) {
    // Only the container color is overridden, and the title is always drawn white whatever
    // backgroundColor is.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)
    ) {
        StandardText(text = buttonTitle, color = Color.White)
    }
}

/**
 * A read-only field that shows the label and the value; a tap opens the picker when enabled.
 */
@Composable
fun TextFieldWithPickerButton(
    modifier: Modifier = Modifier,
    label: String,
    value: String?,
    shape: Shape,
    enabled: Boolean,
    isError: Boolean,
    onClick: () -> Unit
) {
    // The Box lets the tap layer below sit exactly over the field.
    Box(modifier = modifier) {
        // A null value shows as an empty field, and onValueChange drops any input.
        OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            enabled = enabled,
            isError = isError,
            shape = shape,
            label = { Text(label) }
        )
        // Drawn after the field, this layer lies on top and takes the taps the read-only field
        // would otherwise consume. When enabled is false it ignores them, so onClick never runs.
        Box(modifier = Modifier.matchParentSize().clickable(enabled = enabled, onClick = onClick))
    }
}

/**
 * Calls onViewed once, when first shown.
 */
@Composable
fun ScreenView(onViewed: () -> Unit) {
    // Keyed on Unit, the effect does not rerun on recomposition; it runs again only if ScreenView
    // leaves the composition and comes back.
    LaunchedEffect(Unit) { onViewed() }
}
