/*
 * Runs the member settings screen in Compose, turning the view model's flows into state and
 * passing them, with local dialog-visibility flags, to SettingScreen. On first composition it
 * takes a CustomerInfo from the launch intent, hands it to the view model and asks for cities and
 * districts. Back closes the screen with RESULT_OK, while a successful logout or a non-cancelled
 * result from a launched screen closes it with RESULT_CANCELED. SetObserve turns the view model's
 * screen state into loading, error and kick-off UI, and each dialog action resets that state to
 * None.
 */
package com.zenlano.parklane.member.setting.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.setting.viewModel.SettingViewModel
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings screen for a member. It returns RESULT_OK on back and RESULT_CANCELED after logout,
 * so the caller can tell the two apart.
 */
class SettingActivity : BaseActivity() {
    companion object {
        const val INFO = "INFO"
        /**
         * The extra is added only when info is non-null, so an intent built without it leaves the
         * view model unfilled on start. View reads it back as a Serializable, so it must be stored
         * that way.
         */
        fun getIntent(context: Context, info: CustomerInfo? = null) = Intent(context, SettingActivity::class.java).apply {
            info?.run { putExtra(INFO, this) }
        }
    }

    /**
     * Resolved lazily through Koin and scoped to this activity.
     */
    val mViewModel: SettingViewModel by viewModel()

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @Composable
    override fun SetView() {
        View()
    }

    @Composable
    private fun View() {
        // Takes over system back so RESULT_OK is set before the screen leaves.
        BackHandler {
            setResult(RESULT_OK)
            slideOutRight(true)
        }

        // Keeps the content above the soft keyboard by padding the root view with the IME inset.
        var imeBottom by remember { mutableStateOf(0) }
        val view = this@SettingActivity.window.decorView.rootView
        // Remembered so every recomposition registers the same listener instance again rather than
        // a new one.
        val insetsListener = remember {
            View.OnApplyWindowInsetsListener { v, insets ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    imeBottom = insets.getInsets(WindowInsets.Type.ime()).bottom
                    v.setPadding(0, 0, 0, imeBottom)
                }
                // The insets are returned as received, so child views still get them.
                insets
            }
        }
        view.setOnApplyWindowInsetsListener(insetsListener)

        // Collection pauses while the lifecycle is below STARTED, so values that arrive meanwhile
        // show only on resume.
        val isLogin by mViewModel._isLogin.asStateFlow().collectAsStateWithLifecycle()

        val allowScreenShot by mViewModel.allowScreenShoot.collectAsStateWithLifecycle()

        val customerInfo by mViewModel._customerInfo.asStateFlow().collectAsStateWithLifecycle()

        val citiesDistricts by mViewModel._citiesDistricts.asStateFlow().collectAsStateWithLifecycle()

        // The show flags use remember, not rememberSaveable, so they reset to false when the
        // activity is recreated. The matching is-flags come from the view model.
        var showChangeEmail by remember { mutableStateOf(false) }
        val isChangeEmail by mViewModel._changeEmailState.asStateFlow().collectAsStateWithLifecycle()

        var showChangeAddress by remember { mutableStateOf(false) }
        val isChangeAddress by mViewModel._changeAddressState.asStateFlow().collectAsStateWithLifecycle()

        var showChangePassword by remember { mutableStateOf(false) }
        val isChangePassword by mViewModel._changePasswordState.asStateFlow().collectAsStateWithLifecycle()

        var showLogout by remember { mutableStateOf(false) }
        val isLogoutSuccess by mViewModel._logoutSuccess.asStateFlow().collectAsStateWithLifecycle()

        // Keyed on the flag, so it runs again only when the value changes, and it acts only on
        // true. The UI state is cleared first so no loading or error overlay is left behind.
        LaunchedEffect(isLogoutSuccess) {
            if (isLogoutSuccess) {
                mViewModel.setUiState(ScreenState.None)
                setResult(RESULT_CANCELED)
                fadeInOut(true)
            }
        }

        // Keyed on Unit, so it runs once per entry into composition and again after the activity
        // is recreated.
        LaunchedEffect(Unit) {
            intent?.let {
                // API 33 and above use the typed overload. Older versions use a safe cast, so an
                // extra of the wrong type gives null and nothing is loaded.
                val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra(INFO, CustomerInfo::class.java)
                } else {
                    it.getSerializableExtra(INFO) as? CustomerInfo
                }
                info?.run {
                    mViewModel.setCustomerInfo(this)
                    mViewModel.getCitiesDistricts()
                }
            }
        }

        // A cancelled result reloads the member info; any other result closes this screen.
        val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_CANCELED) {
                mViewModel.getCustomerInfo()
            } else {
                mViewModel.setUiState(ScreenState.None)
                setResult(RESULT_CANCELED)
                fadeInOut(true)
            }
        }

        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            SettingScreen(
                activity = this@SettingActivity, launcher = launcher,
                isLogin = isLogin, customerInfo = customerInfo, citiesDistricts = citiesDistricts, allowScreenShot = allowScreenShot,
                isChangeEmail = isChangeEmail, isChangeAddress = isChangeAddress, isChangePassword = isChangePassword,
                showChangeEmail = showChangeEmail, onShowChangeEmail = { showChangeEmail = it },
                showChangeAddress = showChangeAddress, onShowChangeAddress = { showChangeAddress = it },
                showChangePassword = showChangePassword, onShowChangePassword = { showChangePassword = it },
                showLogout = showLogout, onShowLogout = { showLogout = it })
        }

        // Called last in View, so its overlays are emitted after SettingScreen.
        SetObserve()
    }

    @Composable
    fun SetObserve() {
        // A LiveData that has no value yet yields null, which falls through to the empty else
        // branch.
        when (val screenState = mViewModel._uiState.observeAsState().value) {
            is ScreenState.Loading -> ShowLoading()
            is ScreenState.ApiError -> {
                ShowApiErrorDialog(
                    apiException = screenState.error,
                    positiveAction = { mViewModel.setUiState(ScreenState.None) },
                    negativeAction = { mViewModel.setUiState(ScreenState.None) })
            }

            is ScreenState.NoNetworkError -> {
                // The state is reset before the stored retry runs, so any state the retry sets,
                // such as Loading, is not overwritten afterwards.
                ShowNoNetworkError(reconnectAction = {
                    mViewModel.setUiState(ScreenState.None)
                    screenState.action.invoke()
                })
            }

            is ScreenState.NetworkError -> {
                ShowNetworkErrorDialog(positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                    screenState.action.invoke()
                }, negativeAction = { mViewModel.setUiState(ScreenState.None) })
            }

            is ScreenState.KickedOff -> {
                // The kicked-off member is sent to HomeActivity, and this screen leaves after that
                // activity is started.
                ShowKickOffDialog(apiException = screenState.error) {
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this))
                    fadeOut(true)
                }
            }

            is ScreenState.TokenExpired -> {
                // Keyed on the state object, so each TokenExpired value triggers one refresh, not
                // one per recomposition. The stored action is replayed only through the refresh
                // callback.
                LaunchedEffect(screenState) {
                    mViewModel.refreshToken {
                        screenState.action.invoke()
                    }
                }
            }

            else -> {}
        }
    }
}
