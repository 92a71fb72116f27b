/*
 * Window-insets listener that passes the state, the view and each incoming insets object to the
 * activity's handler, then returns the same insets object it received.
 */
package com.zenlano.parklane.member.setting.view

import android.view.View
import android.view.WindowInsets

import androidx.compose.runtime.MutableState

class SettingActivityInsetsListener(private val state: MutableState<WindowInsets?>) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        SettingActivity.handleWindowInsets(
            state = state,
            view = v,
            insets = insets
        )
        return insets
    }
}
