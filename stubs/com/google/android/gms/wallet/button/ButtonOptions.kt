// Stand-in for Google Play services' pay button options (play-services-wallet, not served here):
// holds what the builder is given.
package com.google.android.gms.wallet.button

class ButtonOptions private constructor() {
    var allowedPaymentMethods = ""
        private set
    var buttonTheme = 0
        private set
    var buttonType = 0
        private set
    var cornerRadius = 0
        private set

    class Builder {
        private val options = ButtonOptions()

        fun setAllowedPaymentMethods(value: String) = apply { options.allowedPaymentMethods = value }

        fun setButtonTheme(value: Int) = apply { options.buttonTheme = value }

        fun setButtonType(value: Int) = apply { options.buttonType = value }

        fun setCornerRadius(value: Int) = apply { options.cornerRadius = value }

        fun build() = options
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
