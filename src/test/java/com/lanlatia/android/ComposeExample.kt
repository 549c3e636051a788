/*
 * Composes a warning banner, a state picker, a toggle row, the pay divider and section, and a
 * confirmation dialog in one column. It then drives them with a fixed series of taps, printing the
 * whole semantics tree after each. Two state holders outside the content, autoReload and dialog,
 * are what the taps flip. The order of the taps matters: the state list exists only after the
 * field is tapped, and the dialog's Pay button only after the pay button is tapped.
 */
package com.lanlatia.android

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.google.pay.button.ButtonType
import com.lanlatia.android.ui.composables.StandardAlertDialog
import com.lanlatia.android.view.composables.common.StateItem
import com.lanlatia.android.view.composables.common.StateSelectRow
import com.lanlatia.android.view.composables.common.WarningBanner
import com.lanlatia.android.view.composables.google.GooglePayDivider
import com.lanlatia.android.view.composables.google.GooglePaySection
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Shows each control with the example's own data and prints what is on screen after each tap. Run
 * by the README's command; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeExample {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * waitForIdle lets recomposition settle before printing. Every root is printed because the
     * dialog and the sheet sit in windows of their own, and Int.MAX_VALUE prints nodes at any
     * depth.
     */
    private fun screen(after: String) {
        rule.waitForIdle()
        println("== on screen after $after:\n" + rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
    }

    @Test
    fun run() {
        val autoReload = mutableStateOf(false)
        val dialog = mutableStateOf(false)
        rule.setContent {
            Column {
                WarningBanner("Your card expires on 12/26")
                StateSelectRow(
                    hint = "State",
                    options = listOf("CA" to "California", "NY" to "New York", "TX" to "Texas"),
                    default = "CA",
                    onOptionSelected = { println("picked $it") }
                )
                // The row reads autoReload.value, so each tap recomposes it with the flipped
                // value.
                StateItem("Auto reload", autoReload.value, onClick = { autoReload.value = !autoReload.value })
                GooglePayDivider()
                GooglePaySection(
                    "[{\"type\":\"CARD\"}]",
                    onClick = { dialog.value = true },
                    onScreenViewed = { println("pay section viewed") },
                    googlePayButtonType = ButtonType.Pay,
                    onPayButtonVisibilityChanged = { println("pay button visible: $it") }
                )
                // The dialog is composed only while dialog is true; both of its buttons clear the
                // flag, which removes the dialog.
                if (dialog.value) {
                    StandardAlertDialog("Pay 25.00", "Reload your card with Google Pay?", "Pay", onConfirm = { dialog.value = false },
                        dismissButtonTitle = "Cancel", onDismiss = { dialog.value = false })
                }
            }
        }
        screen("start")
        rule.onNodeWithText("Auto reload").performClick()
        screen("a tap on the state item")
        // The field shows the default's label, California, so tapping that text opens the list of
        // states.
        rule.onNodeWithText("California").performClick()
        screen("a tap on the state field")
        rule.onNodeWithText("Texas").performClick()
        screen("picking Texas")
        // The pay button is an Android View, not a Compose node, so it is found by walking the
        // window's view tree; !! fails the run if none is there.
        rule.activity.window.decorView.payButton()!!.performClick()
        screen("a tap on the pay button")
        // Matches only text exactly equal to Pay, so the dialog title Pay 25.00 is not hit.
        rule.onNodeWithText("Pay").performClick()
        screen("a tap on the dialog's Pay")
    }
}
