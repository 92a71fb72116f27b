/*
 * Insets listener that passes each insets dispatch, with the activity and the state, to
 * handleWindowInsets. It then returns the same insets object it received.
 */
package com.zenlano.parklane.home.view

import android.view.View
import android.view.WindowInsets
import androidx.compose.runtime.MutableState

class HomeActivityWindowInsetsListener(private val activity: HomeActivity, private val state: MutableState<*>):
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        handleWindowInsets(activity, state, view, insets)
        return insets
    }

}
