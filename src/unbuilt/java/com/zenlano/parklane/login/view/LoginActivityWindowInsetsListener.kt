/*
 * Hands every window-insets dispatch for a view to LoginActivityViewInsets.handleInsets together
 * with the MutableState given at construction, then returns the same insets object unchanged.
 */
package com.zenlano.parklane.login.view

import android.view.View
import android.view.WindowInsets

import androidx.compose.runtime.MutableState

class LoginActivityWindowInsetsListener(private val state: MutableState<*>) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        LoginActivityViewInsets.handleInsets(state, view, insets)
        return insets
    }

}
