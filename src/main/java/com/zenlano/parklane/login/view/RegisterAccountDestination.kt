/*
 * Shows the registration form once the view model's city/district pair is available. On submit,
 * the form either starts a serial-number lookup or moves to the "registerSetPassword" route. Every
 * composition sets the background to NORMAL and attaches the keyboard-padding insets listener to
 * the root view. The scan button launches ScanQrCodeActivity for a result, and a returned
 * "SERIAL_NUM" extra is handed to setAdditionalNum. The form reads registerBody through
 * observeAsState.
 */
package com.zenlano.parklane.login.view

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.base.enums.BackgroundState
import com.zenlano.parklane.login.ui.RegisterAccount
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity

internal class RegisterAccountDestination(
    private val activity: LoginActivity,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // This runs on every recomposition, not inside an effect.
        activity.mViewModel.setBackground(BackgroundState.NORMAL)
        val view = activity.window.decorView.rootView
        // Pads the root view by the keyboard height so the inputs stay visible
        val listener = remember {
            View.OnApplyWindowInsetsListener { v, windowInsets ->
                if (Build.VERSION.SDK_INT >= 30) {
                    v.setPadding(0, 0, 0, windowInsets.getInsets(WindowInsets.Type.ime()).bottom)
                }
                windowInsets
            }
        }
        view.setOnApplyWindowInsetsListener(listener)
        // The pair's value is read directly rather than observed, so a null value draws nothing
        // below.
        val citiesDistricts = activity.mViewModel._citiesDistricts.value
        if (citiesDistricts != null) {
            // The first element feeds the form as citiesJson and also builds the back route
            // "loginOnline/$cities".
            val cities: String = citiesDistricts.first
            val districts = citiesDistricts.second
            val registerInfo = activity.mViewModel.registerBody.observeAsState()
            val navigateToScan = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                onResult = {
                    if (it.resultCode == Activity.RESULT_OK) {
                        // The serial is applied only when the result is RESULT_OK and the extra is
                        // present. A cancel or a missing extra leaves the serial unchanged.
                        it.data?.getStringExtra("SERIAL_NUM")?.let { num ->
                            activity.mViewModel.setAdditionalNum(num)
                        }
                    }
                }
            )

            // The back action clears the stored register info and then pops to the
            // "loginOnline/<cities>" entry, which stays on the stack because inclusive is false.
            RegisterAccount(
                citiesJson = cities,
                citiesData = districts,
                registerInfo = registerInfo.value,
                back = {
                    focusManager.clearFocus()
                    activity.mViewModel.clearRegisterInfo()
                    activity.navController.popBackStack("loginOnline/$cities", inclusive = false)
                },
                scanClick = {
                    val intent = ScanQrCodeActivity.getIntent(activity, ScanType.Activate.value)
                    navigateToScan.launch(intent)
                    activity.slideInBottom(false)
                },
                submitInfo = {
                    activity.mViewModel.setRegisterInfo(it)
                    it.additionalSerialNum?.let { num ->
                        activity.mViewModel.searchSerialNum(num)
                    } ?: kotlin.run {
                        // This check avoids pushing a second "registerSetPassword" entry when that
                        // route is already the current destination.
                        if (activity.navController.currentDestination?.route != "registerSetPassword") {
                            activity.navController.navigate("registerSetPassword")
                        }
                    }
                }
            )
        }
    }
}
