/*
 * Shows the password step of normal registration and hands only the first entered password to the
 * view model's register. During composition, it sets the same keyboard-padding listener on the
 * activity's root view directly.
 */
package com.zenlano.parklane.login.view

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.login.ui.RegisterSetPassword

internal class RegisterSetPasswordDestination(
    private val activity: LoginActivity,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        `it`: NavBackStackEntry
    ) {
        val view = activity.window.decorView.rootView
        // Pads the root view by the keyboard height so the inputs stay visible
        val listener = remember {
            // Same as the other destinations: on API 30 and above, bottom padding equals the IME
            // inset and the other sides become 0. The insets are returned unchanged.
            View.OnApplyWindowInsetsListener { v, windowInsets ->
                if (Build.VERSION.SDK_INT >= 30) {
                    v.setPadding(0, 0, 0, windowInsets.getInsets(WindowInsets.Type.ime()).bottom)
                }
                windowInsets
            }
        }
        view.setOnApplyWindowInsetsListener(listener)
        // Passing false here sets this form apart from the forced-reset flow, which passes true.
        RegisterSetPassword(
            isLineUser = false,
            backAction = {
                focusManager.clearFocus()
                activity.navController.popBackStack()
            },
            registerAction = { pwd, _ ->
                activity.mViewModel.register(pwd)
            }
        )
    }
}
