/*
 * Shows a read-only field with the label of the chosen option and, on tap, opens a bottom sheet
 * holding a searchable list of the same options. Each option is a code and label pair: codes are
 * matched against the default and the current selection, while labels are displayed and searched.
 * The selected code and its label live in two remembered states that are set together, first from
 * the default, again whenever the default or options change, and then on each pick. A pick closes
 * the sheet before updating both states and passing the whole pair to the caller.
 */
package com.lanlatia.android.view.composables.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanlatia.android.ui.composables.LanlatiaColor
import com.lanlatia.android.ui.composables.LanlatiaTypography
import com.lanlatia.android.ui.composables.StandardBottomSheet
import com.lanlatia.android.ui.composables.StandardPicker
import com.lanlatia.android.ui.composables.StandardText
import com.lanlatia.android.ui.composables.TextFieldWithPickerButton

@Composable
fun StateSelectRow(
    modifier: Modifier = Modifier,
    hint: String,
    options: List<Pair<String, String>>,
    default: String?,
    onOptionSelected: (Pair<String, String>) -> Unit,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    isError: Boolean = false
) {
    val focusManager = LocalFocusManager.current
    // Without keys, remember seeds this only on first composition, so later changes to default
    // reach it only through the effect below.
    val selectedValue = remember { mutableStateOf(default) }
    // Null when default is null or matches no option code.
    val selectedStateLabel = remember {
        mutableStateOf(
            options.find { it.first == selectedValue.value }?.second
        )
    }

    // Resync the selection whenever the default value or the options change
    LaunchedEffect(default, options) {
        // The code must be assigned before the label lookup, which reads it; with the preview
        // options, a default of "NY" gives the label "New York". This also overwrites a user's
        // pick whenever default or options change.
        selectedValue.value = default
        selectedStateLabel.value = options.find { it.first == selectedValue.value }?.second
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Dismissing the sheet clears focus so the field is not left focused.
        StandardBottomSheet(
            onDismissRequest = {
                focusManager.clearFocus()
            },
            sheetContent = { sheetDetails ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    StandardText(
                        text = hint,
                        modifier = Modifier.padding(24.dp),
                        style = LanlatiaTypography.Title200,
                        color = LanlatiaColor.textPrimary
                    )
                    // Search looks only at labels, ignoring case, and a blank query keeps every
                    // item: "york" finds "New York", while "NY" finds nothing because codes are
                    // not searched. The check mark compares codes, and a click closes the sheet,
                    // sets the label and code, then reports the pair.
                    StandardPicker(
                        "",
                        items = options,
                        filter = { item, query ->
                            query.isBlank() || item.second.contains(query, ignoreCase = true)
                        },
                        item = { state, _ ->
                            StateItem(
                                modifier = Modifier.fillMaxWidth(),
                                label = state.second,
                                isSelected = selectedValue.value == state.first,
                                onClick = {
                                    sheetDetails.onDismissRequested { }
                                    selectedStateLabel.value = state.second
                                    selectedValue.value = state.first
                                    onOptionSelected(state)
                                }
                            )
                        }
                    )
                }
            },
            content = { openSheet ->
                val openSheetDropdown = remember(openSheet) {
                    {
                        // The wrapper is remembered keyed on openSheet, so the field receives the
                        // same click lambda until the sheet hands over a new opener.
                        openSheet(Unit)
                    }
                }
                TextFieldWithPickerButton(
                    modifier = Modifier.fillMaxWidth(),
                    label = hint,
                    value = selectedStateLabel.value,
                    shape = shape,
                    enabled = enabled,
                    isError = isError,
                    onClick = openSheetDropdown
                )
            }
        )
    }
}

/**
 * With default "CA", the field starts with "California".
 */
@Preview
@Composable
private fun StateSelectRowPreview() {
    StateSelectRow(
        hint = "State",
        options = listOf("CA" to "California", "NY" to "New York"),
        default = "CA",
        onOptionSelected = { }
    )
}
