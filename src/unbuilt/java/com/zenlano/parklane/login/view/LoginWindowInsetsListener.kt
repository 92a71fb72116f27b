/*
 * Adapts applyWindowInsets to View.OnApplyWindowInsetsListener, passing the same insets back to
 * the caller.
 */
package com.zenlano.parklane.login.view

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.WindowInsets

class LoginWindowInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        applyWindowInsets(v, insets)
        return insets
    }
}
