/*
 * Builds the login diversion screen: it sets the normal background, pads the root view above the
 * on-screen keyboard, and passes three callbacks to the LoginDiversion composable. The keyboard
 * height lives in remembered Compose state that a window insets listener writes, so each keyboard
 * change recomposes the screen with the new value. Mobile verification either opens the home
 * screen and fades out, or slides the activity out. The other two callbacks clear focus before
 * calling the view model.
 */
package com.zenlano.parklane.login.view

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.login.ui.LoginDiversion

class LoginDiversionContent(
    private val activity: LoginActivity,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // This runs on every recomposition, not just the first composition.
        activity.mViewModel.setBackground(BackgroundState.NORMAL)

        // 监听键盘返回的 height，并以此设置根视图的底部 padding
        var imeHeight by remember { mutableStateOf(0) }
        val view = activity.window.decorView.rootView
        // Remembering the listener means each recomposition registers the same instance rather
        // than building a new one.
        val listener = remember {
            View.OnApplyWindowInsetsListener { v, insets ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Below API 30 the insets pass through untouched and imeHeight stays 0.
                    val imeInsets = insets.getInsets(WindowInsets.Type.ime())
                    imeHeight = imeInsets.bottom
                    // For example, an 800 px keyboard gives 800 px of bottom padding, and hiding
                    // the keyboard resets it to 0.
                    v.setPadding(0, 0, 0, imeHeight)
                }
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
        // This replaces any listener already set on the root view.
        view.setOnApplyWindowInsetsListener(listener)

        val onVerifyMobile: () -> Unit = remember(activity) {
            {
                // If the extra is missing it defaults to false, and the slide-out path is taken.
                if (activity.intent.getBooleanExtra("FROM_START_PROCESS", false)) {
                    activity.startActivity(HomeActivity.getIntent(activity))
                    activity.fadeOut(true)
                } else {
                    activity.slideOutBottom(true)
                }
            }
        }

        val onSetUsername: () -> Unit = remember(focusManager, activity) {
            {
                focusManager.clearFocus()
                activity.mViewModel.getFrontedStaticContent()
            }
        }

        // Clearing focus hides the keyboard before the registration check runs.
        val onCheckMobile: (String) -> Unit = remember(focusManager, activity) {
            { mobile ->
                focusManager.clearFocus()
                activity.mViewModel.checkMobileRegistered(mobile)
            }
        }

        LoginDiversion(
            imeHeight,
            onVerifyMobile,
            onSetUsername,
            onCheckMobile
        )
    }
}
