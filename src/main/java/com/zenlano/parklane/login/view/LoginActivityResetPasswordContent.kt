/*
 * Shows the forced password-change screen in Compose. Each composition marks the view model's
 * background as normal and sets its force-update-password flag. It also pads the activity's root
 * view by the soft-keyboard height through a window-insets listener. It collects resetPwdError
 * with lifecycle awareness and renders ResetPasswordOnSite, which passes the three entered
 * passwords to the view model's changePassword.
 */
package com.zenlano.parklane.login.view

import android.view.View
import android.view.WindowInsets
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.login.ui.ResetPasswordOnSite

class LoginActivityResetPasswordContent(private val activity: LoginActivity) {
    /**
     * 强制修改密码
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // These calls sit directly in the composable body rather than in an effect, so they run
        // again on every recomposition, not only when the screen first appears.
        activity.mViewModel.setBackground(BackgroundState.NORMAL)
        activity.mViewModel.setForceUpdatePassword(true)
        val decor = activity.window.decorView
        val root = decor.rootView
        // remember keeps one listener instance across recompositions, so setting it again installs
        // the same object instead of a new one each time.
        root.setOnApplyWindowInsetsListener(remember {
            View.OnApplyWindowInsetsListener { v, insets ->
                applyImeBottomPadding(v, insets)
            }
        })
        val resetPwdError by activity.mViewModel.resetPwdError.collectAsStateWithLifecycle()
        ResetPasswordOnSite(
            resetPwdError,
        ) { originPwd, newPwd, checkPwd ->
            submitPasswordChange(activity, originPwd, newPwd, checkPwd)
        }
    }

    /**
     * 设置输入法高度的底部填充
     */
    private fun applyImeBottomPadding(v: android.view.View, insets: WindowInsets): WindowInsets {
        // WindowInsets.Type.ime() needs API 30 (R). On older devices the padding is left as it is
        // and the insets pass through untouched.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val imeBottom = insets.getInsets(WindowInsets.Type.ime()).bottom
            // Left, top and right padding are set to 0. An 800px keyboard gives 800 bottom
            // padding, which drops back to 0 when the keyboard hides.
            v.setPadding(0, 0, 0, imeBottom)
        }
        // Returning the insets rather than a consumed copy lets child views still receive them.
        return insets
    }

    /** 提交密码修改 */
    private fun submitPasswordChange(
        activity: LoginActivity,
        originPwd: String,
        newPwd: String,
        checkPwd: String,
    ) {
        // The three strings are passed on unchanged and in order, with no checking here.
        activity.mViewModel.changePassword(originPwd, newPwd, checkPwd)
    }
}
