/*
 * Shows a set-password screen for the "mobile" value taken from the navigation arguments, and
 * sends both entered passwords, each passed through Extension.aesEncrypt, to the view model's
 * forceUpdatePassword along with that mobile value. While the screen is in composition, a
 * window-insets listener on the activity's root view pads its bottom by the keyboard inset. A
 * DisposableEffect removes that listener and restores the saved padding when the screen leaves
 * composition.
 */
package com.zenlano.parklane.login.view

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.api.model.body.UpdatePasswordBody
import com.zenlano.parklane.login.ui.RegisterSetPassword
import com.zenlano.parklane.util.Extension

internal class ForceResetPasswordDestination(
    private val activity: LoginActivity,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // When the arguments or the "mobile" key are absent, this falls back to an empty string,
        // which goes into the request body unchanged.
        val arg = navBackStackEntry.arguments?.getString("mobile") ?: ""
        val view = activity.window.decorView.rootView
        // Pads the root view by the keyboard height so the inputs stay visible
        val listener = remember {
            // On API 30 and above, this overwrites all four paddings: left, top and right become 0
            // and bottom takes the IME inset. Below API 30 the padding is left as is. The insets
            // are returned unchanged in both cases.
            View.OnApplyWindowInsetsListener { v, windowInsets ->
                if (Build.VERSION.SDK_INT >= 30) {
                    v.setPadding(0, 0, 0, windowInsets.getInsets(WindowInsets.Type.ime()).bottom)
                }
                windowInsets
            }
        }
        DisposableEffect(view) {
            // The padding is captured before the listener can overwrite it, so onDispose restores
            // the exact values.
            val l = view.paddingLeft
            val t = view.paddingTop
            val r = view.paddingRight
            val b = view.paddingBottom
            view.setOnApplyWindowInsetsListener(listener)
            onDispose {
                view.setOnApplyWindowInsetsListener(null)
                view.setPadding(l, t, r, b)
            }
        }
        // The last argument differs from the plain registration flow, which passes false. Here
        // both passwords are encrypted and sent, not only the first.
        RegisterSetPassword(
            isLineUser = true,
            backAction = {
                focusManager.clearFocus()
                activity.navController.popBackStack()
            },
            registerAction = { pwd, checkPwd ->
                activity.mViewModel.forceUpdatePassword(
                    UpdatePasswordBody(
                        mobile = arg,
                        password = Extension.aesEncrypt(pwd),
                        checkPassword = Extension.aesEncrypt(checkPwd)
                    )
                )
            }
        )
    }
}
