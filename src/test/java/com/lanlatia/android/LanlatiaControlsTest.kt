/*
 * Robolectric tests of the shared controls: the alert dialog's layout and callbacks, the state
 * item's drawn colors, the state picker's search, selection and reset, the warning banner, and the
 * pay section's theme and visibility reports. Each test composes one control through the rule and
 * records callbacks as strings in calls, so order and repeats are checked with a single list
 * comparison. Views that are not Compose nodes, like the pay button, are reached through payButton
 * on the window's decor view.
 */
package com.lanlatia.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.test.espresso.Espresso
import com.google.android.gms.wallet.button.PayButton
import com.google.pay.button.ButtonTheme
import com.google.pay.button.ButtonType
import com.lanlatia.android.ui.composables.LanlatiaColor
import com.lanlatia.android.ui.composables.StandardAlertDialog
import com.lanlatia.android.view.composables.common.StateItem
import com.lanlatia.android.view.composables.common.StateSelectRow
import com.lanlatia.android.view.composables.common.WarningBanner
import com.lanlatia.android.view.composables.google.GooglePayDivider
import com.lanlatia.android.view.composables.google.GooglePaySection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The pay button stand-in's view inside this view, shared with the Compose example.
 */
internal fun View.payButton(): PayButton? =
    this as? PayButton ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.payButton() }

@RunWith(RobolectricTestRunner::class)
class LanlatiaControlsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A fresh list per test, since JUnit makes a new instance for each test.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun alertDialogButtonsAndDismissal() {
        rule.setContent {
            StandardAlertDialog("Remove card", "This cannot be undone", "Remove", onConfirm = { calls += "confirm" },
                dismissButtonTitle = "Keep", onDismiss = { calls += "dismiss" })
        }
        rule.onNodeWithText("Remove card").assertIsDisplayed()
        rule.onNodeWithText("This cannot be undone").assertIsDisplayed()
        // Bounds in the root compare the two buttons: Keep must end at or to the left of where
        // Remove begins.
        val keep = rule.onNodeWithText("Keep").fetchSemanticsNode().boundsInRoot
        assertTrue(keep.right <= rule.onNodeWithText("Remove").fetchSemanticsNode().boundsInRoot.left)
        // Neither callback hides the dialog, so it stays up for the next tap and for the back
        // press, which counts as a second dismiss.
        rule.onNodeWithText("Remove").performClick()
        rule.onNodeWithText("Keep").performClick()
        Espresso.pressBack()
        rule.waitForIdle()
        assertEquals(listOf("confirm", "dismiss", "dismiss"), calls)
    }

    @Test
    fun alertDialogButtonNeedsTitleAndCallback() {
        rule.setContent {
            // onConfirm is left out, and the test expects the confirm button to be missing even
            // though it has a title.
            StandardAlertDialog("Title", "Content", confirmButtonTitle = "Remove", dismissButtonTitle = "Keep", onDismiss = {})
        }
        rule.onNodeWithText("Keep").assertIsDisplayed()
        rule.onNodeWithText("Remove").assertDoesNotExist()
    }

    /**
     * NATIVE graphics makes Robolectric actually draw into the bitmap, which the pixel checks
     * below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun stateItemTickAndHighlightOnlyWhenSelected() {
        val selected = mutableStateOf(false)
        rule.setContent { StateItem("California", selected.value, onClick = { selected.value = !selected.value }) }
        fun colors(): Set<Int> {
            rule.waitForIdle()
            val view = rule.activity.window.decorView
            // Draws the whole decor view into an ARGB bitmap and collects every distinct pixel
            // value, so a color counts as present only if some pixel matches it exactly.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            return IntArray(view.width * view.height).also { bitmap.getPixels(it, 0, view.width, 0, 0, view.width, view.height) }.toSet()
        }
        // While unselected, no pixel has the theme color; after the tap, both the theme color and
        // backgroundPrimary appear.
        assertTrue(LanlatiaColor.theme.toArgb() !in colors())
        rule.onNodeWithText("California").performClick()
        assertTrue(selected.value)
        assertTrue(LanlatiaColor.theme.toArgb() in colors())
        assertTrue(LanlatiaColor.backgroundPrimary.toArgb() in colors())
    }

    @Test
    fun stateSelectRowPicksFromSearchableSheet() {
        val options = listOf("CA" to "California", "NY" to "New York", "NV" to "Nevada")
        rule.setContent { StateSelectRow(hint = "State", options = options, default = "CA", onOptionSelected = { calls += it.first }) }
        // The field shows California, the default's label; tapping it opens the searchable sheet.
        rule.onNodeWithText("California").performClick()
        // New York passes NEW but Nevada does not, so the test expects the match to ignore case.
        rule.onNode(hasSetTextAction()).performTextInput("NEW")
        rule.onNodeWithText("Nevada").assertDoesNotExist()
        // Nevada contains no space yet shows again, so the test expects a blank query to keep
        // every option.
        rule.onNode(hasSetTextAction()).performTextReplacement(" ")
        rule.onNodeWithText("Nevada").assertIsDisplayed()
        rule.onNodeWithText("New York").performClick()
        // Picking closes the sheet, so its search field is gone and the field shows the picked
        // name. The callback runs once and records the code NY.
        rule.onNode(hasSetTextAction()).assertDoesNotExist()
        rule.onNodeWithText("New York").assertIsDisplayed()
        assertEquals(listOf("NY"), calls)
    }

    @Test
    fun stateSelectRowResetsOnNewDefault() {
        val default = mutableStateOf<String?>("CA")
        rule.setContent {
            StateSelectRow(hint = "State", options = listOf("CA" to "California", "NY" to "New York"), default = default.value, onOptionSelected = {})
        }
        rule.onNodeWithText("California").assertIsDisplayed()
        // Changing default after composition must replace the shown label.
        default.value = "NY"
        rule.onNodeWithText("New York").assertIsDisplayed()
    }

    @Test
    fun warningBannerShowsIconAndMessage() {
        rule.setContent { WarningBanner("Card expires soon") }
        // The icon carries the content description Warning Icon.
        rule.onNodeWithContentDescription("Warning Icon").assertIsDisplayed()
        rule.onNodeWithText("Card expires soon").assertIsDisplayed()
    }

    @Test
    fun googlePaySectionAndDivider() {
        rule.setContent {
            GooglePayDivider()
            GooglePaySection("[]", onClick = { calls += "click" }, onScreenViewed = { calls += "viewed" }, googlePayButtonType = ButtonType.Pay,
                onPayButtonVisibilityChanged = { calls += "visible $it" })
        }
        rule.onNodeWithText("or pay with").assertIsDisplayed()
        val button = rule.activity.window.decorView.payButton()!!
        // Robolectric runs in light mode unless told otherwise, and the test expects the dark
        // button theme there.
        assertEquals(ButtonTheme.Dark.value, button.options!!.buttonTheme)
        button.performClick()
        // distinct drops repeats, since viewed and visibility may be reported more than once; what
        // is checked is the order of first reports.
        assertEquals(listOf("viewed", "visible true", "click"), calls.distinct())
    }

    @Test
    fun payButtonThemeIsOppositeOfDarkMode() {
        // The night qualifier is set before composing, so the section sees dark mode.
        RuntimeEnvironment.setQualifiers("+night")
        rule.setContent { GooglePaySection("[]", onClick = {}, onScreenViewed = {}, googlePayButtonType = ButtonType.Pay) }
        rule.waitForIdle()
        assertEquals(ButtonTheme.Light.value, rule.activity.window.decorView.payButton()!!.options!!.buttonTheme)
    }

    @Test
    fun zeroSizePayButtonIsReportedHidden() {
        rule.setContent {
            // The modifier is passed by position; at zero size the test expects only false
            // visibility reports, never true.
            GooglePaySection("[]", onClick = {}, onScreenViewed = {}, googlePayButtonType = ButtonType.Pay, Modifier.size(0.dp),
                onPayButtonVisibilityChanged = { calls += "visible $it" })
        }
        rule.waitForIdle()
        assertEquals(listOf("visible false"), calls.distinct())
    }
}
