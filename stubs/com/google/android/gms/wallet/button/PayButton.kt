// Stand-in for Google Play services' pay button (play-services-wallet, not served here): a plain
// button view, dark or light as the options say, with a real size so the layout around it can
// measure it. It takes no payment.
package com.google.android.gms.wallet.button

import android.content.Context
import android.graphics.Color
import android.widget.Button

class PayButton(context: Context) : Button(context) {
    var options: ButtonOptions? = null
        private set

    fun initialize(options: ButtonOptions) {
        this.options = options
        val dark = options.buttonTheme == 1 // the dark theme's value
        // Ignores buttonType and cornerRadius, which shape the real button's label and corners.
        text = "Pay"
        setBackgroundColor(if (dark) Color.BLACK else Color.WHITE)
        setTextColor(if (dark) Color.WHITE else Color.BLACK)
    }
}
