/*
 * Passes each window insets dispatch to LoginActivityInsets.applyInsets, then returns the insets
 * unchanged to the view.
 */
package com.zenlano.parklane.login.view

import android.view.View
import android.view.WindowInsets

class LoginInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        LoginActivityInsets.applyInsets(v, insets)
        return insets
    }
}
