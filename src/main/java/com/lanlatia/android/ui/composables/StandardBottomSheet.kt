/*
 * Shows a modal sheet on demand and a filterable list to pick from inside it. StandardBottomSheet
 * keeps one visible flag. Its content always composes and gets openSheet to set the flag, and the
 * sheet composes only while the flag is true. The flag is cleared either by a user dismissal,
 * which also calls onDismissRequest, or by StandardBottomSheetDetails when the sheet content
 * closes itself. StandardPicker is content such a sheet can show; it keeps its own query and
 * filters again on each recomposition.
 */
package com.lanlatia.android.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Handed to the sheet's content: onDismissRequested closes the sheet, then runs `then`.
 */
class StandardBottomSheetDetails(private val close: () -> Unit) {
    /**
     * close runs before then, so the sheet is already marked hidden when the follow-up runs.
     */
    fun onDismissRequested(then: () -> Unit) {
        close()
        then()
    }
}

/**
 * content gets a function that opens the sheet; onDismissRequest runs when the user dismisses it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StandardBottomSheet(
    onDismissRequest: () -> Unit,
    sheetContent: @Composable (StandardBottomSheetDetails) -> Unit,
    content: @Composable (openSheet: (Unit) -> Unit) -> Unit
) {
    var visible by remember { mutableStateOf(false) }
    // Remembered so content gets the same lambda on every recomposition; it takes Unit, so callers
    // write openSheet(Unit).
    val openSheet: (Unit) -> Unit = remember { { visible = true } }
    content(openSheet)
    if (visible) {
        // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
        // halfway.
        ModalBottomSheet(
            onDismissRequest = {
                visible = false
                onDismissRequest()
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = Color.White
        ) {
            // Closing from inside the content only clears visible; onDismissRequest is not called
            // on this path.
            sheetContent(StandardBottomSheetDetails { visible = false })
        }
    }
}

/**
 * A search field over the items; `item` shows each item that `filter(item, query)` keeps, with its
 * index among them.
 */
@Composable
fun <T> StandardPicker(
    initialQuery: String,
    items: List<T>,
    filter: (T, String) -> Boolean,
    item: @Composable (T, Int) -> Unit
) {
    // remember has no key, so initialQuery is read only on first composition; a later value passed
    // in does not reset the query.
    var query by remember { mutableStateOf(initialQuery) }
    OutlinedTextField(
        value = query,
        onValueChange = { query = it },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        singleLine = true
    )
    LazyColumn {
        // Indices count within the filtered list: for items A, B, C where only B and C pass, B
        // gets 0 and C gets 1. The filter reruns over all items on every recomposition.
        itemsIndexed(items.filter { filter(it, query) }) { index, it -> item(it, index) }
    }
}
