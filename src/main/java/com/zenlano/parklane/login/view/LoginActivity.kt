/*
 * Runs the login, registration, SMS-captcha and password-reset flows as one Compose navigation
 * graph inside a single activity. SetView calls View, which creates the NavController, builds the
 * NavHost from buildGraph, then calls SetObserve. SetObserve reads LoginViewModel's LiveData,
 * StateFlows and one-shot channel events, and turns each result into a navigation step, a dialog
 * or toast, or finishing the activity. The lateinit navController is shared by the graph and the
 * observers, so View must assign it before SetObserve runs. On finish, the activity starts
 * HomeActivity when launched with FROM_START_PROCESS; otherwise it returns RESULT_OK to its
 * caller.
 */
package com.zenlano.parklane.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.zenlano.parklane.R
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.base.ui.AlertToast
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.login.state.CheckMobileType
import com.zenlano.parklane.login.state.LoginState
import com.zenlano.parklane.login.ui.PrivacyPolicyBottomSheet
import com.zenlano.parklane.login.viewModel.LoginViewModel
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screens are declared in buildGraph, and all cross-screen navigation driven by view-model results
 * is centralised in SetObserve rather than in the individual destinations.
 */
class LoginActivity : BaseActivity() {
    /**
     * Injected lazily through Koin; getViewModel hands this same instance to the base class, so
     * base-level state and this activity's observers share one view model.
     */
    val mViewModel: LoginViewModel by viewModel()


    @Composable
    private fun SetObserve() {
        // Drives only the generic error dialogs below; the login-specific flows use the separate
        // states and events read on the following lines.
        val uiState by mViewModel.uiState.observeAsState()
        val loginState by mViewModel._loginState.observeAsState()
        val mCitiesDistricts by mViewModel._citiesDistricts.observeAsState()
        // The captcha pair and the serial-number flag are StateFlows collected with lifecycle
        // awareness, unlike the LiveData values above, which are read with observeAsState.
        val mCaptcha = mViewModel._captcha.asStateFlow().collectAsStateWithLifecycle()
        val mCheckSerialNumSuccess = mViewModel._checkSerialNumSuccess.asStateFlow().collectAsStateWithLifecycle()
        // These flags use remember, not rememberSaveable, so they survive recomposition but reset
        // to their initial values if the activity is recreated.
        val isPrivacyPolicyDialog = remember { mutableStateOf(false) }
        val mDialogContent = remember { mutableStateOf("") }
        val isTodayDialog = remember { mutableStateOf(false) }
        val isPasswordChangeRemaindDialog = remember { mutableStateOf(false) }
        val isPasswordChangeDialog = remember { mutableStateOf(false) }
        // Despite its name, this holds the mobile number from a SendTempPasswordSuccess captcha
        // result; the dismiss action below uses it to rebuild the on-site login route.
        val showSendTempPasswordSuccessMeg = remember { mutableStateOf("") }
        //一般錯誤狀況
        when (val data = uiState) {
            is ScreenState.Loading -> {

            }

            is ScreenState.ApiError -> {
                // Both buttons only reset uiState to None, which removes the dialog on the next
                // recomposition.
                val errorResponse = data.error
                ShowApiErrorDialog(errorResponse, positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                }, negativeAction = {
                    mViewModel.setUiState(ScreenState.None)
                })
            }

            is ScreenState.NoNetworkError -> {
                // With no network there is only a retry button: state is cleared first, then the
                // failed request's action is re-run.
                ShowNetworkErrorDialog(positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                    data.action.invoke()
                })
            }

            is ScreenState.NetworkError -> {
                // Unlike NoNetworkError, this case also offers a negative button that just
                // dismisses without retrying.
                ShowNetworkErrorDialog(positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                    data.action.invoke()
                }, negativeAction = {
                    mViewModel.setUiState(ScreenState.None)
                })
            }

            else -> {}
        }
        //Dialog APP隱私權政策
        ObserveAsEvent(mViewModel.getContentChannelFlow) { response ->
            mDialogContent.value = response
            // The content is stored before the visibility flag is set, so the sheet opens with the
            // new text rather than the previous one.
            isPrivacyPolicyDialog.value = true
        }
        PrivacyPolicyBottomSheet(visible = isPrivacyPolicyDialog.value, content = mDialogContent.value, closeAction = {
            isPrivacyPolicyDialog.value = false
        })
        //依手機號碼檢查結果導頁
        ObserveAsEvent(mViewModel.checkMobileChannelFlow) { response ->
            mViewModel.setUiState(ScreenState.None)
            // Each guard compares the current route pattern, with its literal {mobile}
            // placeholder, against the target. For example, if the current route is
            // "loginOnSite/{mobile}", a second OnSite event does not push another copy of that
            // screen.
            when (response) {
                is CheckMobileType.OnSite -> {
                    if (navController.currentDestination?.route != "$LOGIN_ON_SITE/{mobile}") {
                        navController.navigate("$LOGIN_ON_SITE/${response.mobile}")
                    }
                }

                is CheckMobileType.Online -> {
                    if (navController.currentDestination?.route != "$LOGIN_ONLINE/{mobile}") {
                        navController.navigate("$LOGIN_ONLINE/${response.mobile}")
                    }
                }
            }

        }
        //登入/註冊迴圈
        when (loginState) {
            // Login succeeded with an optional password-change reminder: the success toast shows
            // first, and its dismissal opens the reminder dialog.
            LoginState.SUCCESS_REMIND -> {
                mViewModel.setUiState(ScreenState.None)
                AlertToast(AlertType.Success, R.string.login_success, dismissAction = {
                    isPasswordChangeRemaindDialog.value = true
                })
                AnimatedVisibility(
                    isPasswordChangeRemaindDialog.value,
                    exit = fadeOut(animationSpec = tween(800)),
                    enter = fadeIn(animationSpec = tween(800))
                ) {
                    // Both buttons leave the activity. The positive button sends true as the
                    // second HomeActivity.getIntent argument, or returns the
                    // OPTIONAL_CHANGE_PASSWORD extra, so the next screen can tell the user chose
                    // to change the password.
                    AlertDialog(
                        title = stringResource(id = R.string.need_password_change_forget),
                        positiveText = R.string.change_password,
                        negativeText = R.string.not_this_time,
                        positiveAction = {
                            isPasswordChangeRemaindDialog.value = false
                            if (intent.getBooleanExtra(FROM_START_PROCESS, false)) {
                                // FROM_START_PROCESS decides how the activity exits: it either
                                // starts HomeActivity directly or returns a result to the activity
                                // that opened it.
                                startActivity(HomeActivity.getIntent(this@LoginActivity, true))
                                fadeOut(true)
                            } else {
                                // Only the change-password choice adds this extra; the negative
                                // path below returns RESULT_OK with no data.
                                setResult(
                                    RESULT_OK,
                                    Intent().putExtra("OPTIONAL_CHANGE_PASSWORD", true)
                                )
                                slideOutBottom(true)
                            }
                        },
                        negativeAction = {
                            isPasswordChangeRemaindDialog.value = false
                            if (intent.getBooleanExtra(FROM_START_PROCESS, false)) {
                                startActivity(HomeActivity.getIntent(this@LoginActivity))
                                fadeOut(true)
                            } else {
                                setResult(RESULT_OK)
                                slideOutBottom(true)
                            }
                        })

                }
            }

            // The password has expired. The flow matches SUCCESS_REMIND but with different dialog
            // text, and the negative button calls keepOldPassword before leaving.
            LoginState.SUCCESS_EXPIRED -> {
                mViewModel.setUiState(ScreenState.None)
                AlertToast(AlertType.Success, R.string.login_success, dismissAction = {
                    isTodayDialog.value = true
                })
                AnimatedVisibility(
                    isTodayDialog.value,
                    exit = fadeOut(animationSpec = tween(800)),
                    enter = fadeIn(animationSpec = tween(800))
                ) {
                    // The exits mirror the SUCCESS_REMIND dialog: the positive button signals a
                    // password change, and the negative button keeps the old password and leaves
                    // normally.
                    AlertDialog(
                        title = stringResource(id = R.string.need_password_change_remind_title),
                        content = stringResource(id = R.string.need_password_change_remind_content),
                        positiveText = R.string.update_password,
                        negativeText = R.string.use_old_password,
                        positiveAction = {
                            isTodayDialog.value = false
                            if (intent.getBooleanExtra(FROM_START_PROCESS, false)) {
                                startActivity(HomeActivity.getIntent(this@LoginActivity, true))
                                fadeOut(true)
                            } else {
                                setResult(
                                    RESULT_OK,
                                    Intent().putExtra("OPTIONAL_CHANGE_PASSWORD", true)
                                )
                                slideOutBottom(true)
                            }
                        },
                        negativeAction = {
                            mViewModel.keepOldPassword()
                            isTodayDialog.value = false
                            if (intent.getBooleanExtra(FROM_START_PROCESS, false)) {
                                startActivity(HomeActivity.getIntent(this@LoginActivity))
                                fadeOut(true)
                            } else {
                                setResult(RESULT_OK)
                                slideOutBottom(true)
                            }
                        })

                }
            }

            // Plain success: no dialog, and the activity exits as soon as the toast is dismissed.
            LoginState.SUCCESS -> {
                mViewModel.setUiState(ScreenState.None)
                // this here refers to the activity, since dismissAction is a plain lambda, so
                // HomeActivity.getIntent receives the activity as its Context.
                AlertToast(AlertType.Success, R.string.login_success, dismissAction = {
                    if (intent.getBooleanExtra(FROM_START_PROCESS, false)) {
                        startActivity(HomeActivity.getIntent(this))
                        fadeOut(true)
                    } else {
                        setResult(RESULT_OK)
                        slideOutBottom(true)
                    }
                })
            }

            // An on-site login that requires a password reset moves to the reset page; the guard
            // prevents recompositions from stacking it again.
            LoginState.SUCCESS_ON_SITE -> {
                if (navController.currentDestination?.route != RESET_PASSWORD_ON_SITE) {
                    mViewModel.setUiState(ScreenState.None)
                    navController.navigate(RESET_PASSWORD_ON_SITE)
                }
            }

            else -> {}
        }
        // Keyed on the cities/districts value, so it runs once per new value and returns early
        // while the value is null. The pair's first element becomes the mobile path argument:
        // first = X gives the route "register/X".
        LaunchedEffect(mCitiesDistricts) {
            val citiesDistricts = mCitiesDistricts ?: return@LaunchedEffect
            mViewModel.setUiState(ScreenState.None)
            if (navController.currentDestination?.route != "$REGISTER/{mobile}") {
                navController.navigate("$REGISTER/${citiesDistricts.first}")
            }
        }
        // Keyed on the boolean itself, so it reruns on every change but navigates only when the
        // value becomes true; changing back to false does nothing.
        LaunchedEffect(mCheckSerialNumSuccess.value) {
            if (mCheckSerialNumSuccess.value) {
                mViewModel.setUiState(ScreenState.None)
                if (navController.currentDestination?.route != REGISTER_SET_PASSWORD) {
                    navController.navigate(REGISTER_SET_PASSWORD)
                }
            }
        }
        // Only the two listed result strings navigate; any other value from registerChannelFlow is
        // ignored.
        ObserveAsEvent(mViewModel.registerChannelFlow) { result ->
            when (result) {
                "success" -> {
                    mViewModel.setUiState(ScreenState.None)
                    if (navController.currentDestination?.route != REGISTER_SUCCESS) {
                        navController.navigate(REGISTER_SUCCESS)
                    }
                }

                "line_user_success" -> {
                    mViewModel.setUiState(ScreenState.None)
                    if (navController.currentDestination?.route != LINE_USER_REGISTER_SUCCESS) {
                        navController.navigate(LINE_USER_REGISTER_SUCCESS)
                    }
                }
            }
        }

        // The captcha pair is (mobile number, SMSCaptcha type); null means nothing is pending.
        when (val mCaptchaPair = mCaptcha.value) {
            null -> {

            }

            else -> {
                mViewModel.setUiState(ScreenState.None)
                // Both values are copied into locals before clearCaptchaType runs, so the dispatch
                // below uses the pair as it was read.
                val mobileNum = mCaptchaPair.first
                val _forgetType = mCaptchaPair.second
                mViewModel.clearCaptchaType()
                when (_forgetType) {
                    // All three request types go to the same captcha-entry screen, which tells
                    // them apart by the type path argument. For example, Register with mobile M
                    // gives "checkCaptcha/M/" followed by Register.type.
                    SMSCaptcha.Register, SMSCaptcha.ForgetPassword, SMSCaptcha.ForceUpdatePassword -> {

                        if (navController.currentDestination?.route != "$CHECK_CAPTCHA/{mobile}/{type}") {
                            navController.navigate(
                                "$CHECK_CAPTCHA/${mobileNum}/${_forgetType.type}"
                            )
                        }
                    }

                    // Does not navigate directly. It requests the cities/districts data, and when
                    // that arrives the LaunchedEffect above navigates to the register page.
                    SMSCaptcha.RegisterSuccess -> mViewModel.getCitiesDistricts(mobileNum)
                    SMSCaptcha.ForgetPasswordSuccess -> {
                        if (navController.currentDestination?.route != "$SEND_SMS/{mobile}") {
                            navController.navigate(
                                "$SEND_SMS/${mobileNum}"
                            )
                        }
                    }

                    // Shows the temporary-password toast below instead of navigating; the mobile
                    // number is kept so the toast can return to the on-site login page.
                    SMSCaptcha.SendTempPasswordSuccess -> {
                        showSendTempPasswordSuccessMeg.value = mobileNum
                        isPasswordChangeDialog.value = true

                    }

                    // A verified forced password update opens the renew page for this mobile
                    // number.
                    SMSCaptcha.ForceUpdatePasswordSuccess -> {
                        if (navController.currentDestination?.route != "$PASSWORD_RENEW/{mobile}") {
                            navController.navigate("$PASSWORD_RENEW/${mobileNum}")
                        }
                    }
                }
            }
        }
        // Once this toast is dismissed, it hides itself and returns to the on-site login page
        // instead of pushing a new destination.
        AnimatedVisibility(
            isPasswordChangeDialog.value,
            exit = fadeOut(animationSpec = tween(800)),
            enter = fadeIn(animationSpec = tween(800))
        ) {
            AlertToast(AlertType.Success, R.string.sent_temp_pwd, dismissAction = {
                isPasswordChangeDialog.value = false
                if (navController.currentDestination?.route != "$LOGIN_ON_SITE/{mobile}") {
                    // Pops back to the concrete route "loginOnSite/" plus the stored mobile.
                    // Because inclusive is false, that page stays on the stack and becomes the
                    // top.
                    navController.popBackStack("$LOGIN_ON_SITE/${showSendTempPasswordSuccessMeg.value}", false)
                }
            }, duration = 1500)
        }

    }


    @Composable
    private fun View() {
        // Assigns the activity-level lateinit field during composition; rememberNavController
        // returns the same controller across recompositions. This must happen before SetObserve,
        // which reads navController immediately.
        navController = rememberNavController()
        // This focus manager is passed to the destinations that take one, so they can clear or
        // move keyboard focus.
        val manager = LocalFocusManager.current
        NavHost(
            navController = navController,
            startDestination = LOGIN_DIVERSION,
            builder = {
                buildGraph(this, manager)
            })
        // SetObserve is called after NavHost, within the same composition, so its navigate calls
        // act on the graph built above.
        SetObserve()
    }

    /**
     * Registers every screen. Each destination wrapper is built with the activity and then invoked
     * with the composable scope and the current back stack entry.
     */
    private fun buildGraph(builder: NavGraphBuilder, manager: FocusManager) {
        // The start destination takes no arguments and uses the NavHost's default transitions.
        builder.composable(LOGIN_DIVERSION) {
            LoginDiversionContent(this@LoginActivity, manager)(this, it)
        }
        // Route templates registered here must match exactly the strings that SetObserve compares
        // against currentDestination?.route.
        builder.composable(
            "$LOGIN_ON_SITE/{mobile}", listOf(navArgument("mobile") {
                type = NavType.StringType
                defaultValue = ""
            }),
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
            },
            popEnterTransition = { null },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(800))
            }
        ) {
            LoginOnSiteContent(this@LoginActivity, manager)(this, it)
        }
        // No arguments: this page takes what it needs from the activity passed to its content
        // wrapper.
        builder.composable(
            RESET_PASSWORD_ON_SITE,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
            }
        ) {
            LoginActivityResetPasswordContent(this@LoginActivity)(this, it)
        }
        // Online login slides in from the start edge and, when returned to, slides in from the end
        // edge.
        builder.composable(
            "$LOGIN_ONLINE/{mobile}", listOf(navArgument("mobile") {
                type = NavType.StringType
                defaultValue = ""
            }),
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
            },
            popEnterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(800))
            }
        ) {
            LoginOnlineContent(this@LoginActivity, manager)(this, it)
        }

        // The mobile argument here comes from the cities/districts pair in the LaunchedEffect
        // above, not directly from a captcha result.
        builder.composable(
            "$REGISTER/{mobile}", listOf(navArgument("mobile") {
                type = NavType.StringType
                defaultValue = ""
            }),
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
            },
            popEnterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(800))
            }
        ) {
            RegisterAccountDestination(this@LoginActivity, manager)(this, it)
        }
        // Reached when the serial-number check flag turns true, and has no route arguments.
        builder.composable(
            REGISTER_SET_PASSWORD,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
            }
        ) {
            RegisterSetPasswordDestination(this@LoginActivity, manager)(this, it)
        }
        // This reuses the register set-password page (ForceResetPasswordDestination). No navArgument is declared here, so "mobile"
        // takes the default string type and has no default value.
        builder.composable(
            "$PASSWORD_RENEW/{mobile}",
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
            }
        ) {
            ForceResetPasswordDestination(this@LoginActivity, manager)(this, it)
        }

        // Both success screens exit by sliding down.
        builder.composable(
            REGISTER_SUCCESS,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(800))
            }
        ) {
            WelcomeRegisterDestination(this@LoginActivity)(this, it)
        }
        builder.composable(
            LINE_USER_REGISTER_SUCCESS,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(800))
            }
        ) {
            LineUserRegisterWelcomeDestination(this@LoginActivity)(this, it)
        }
        // Uses vertical transitions: it enters from the bottom and slides down when popped, unlike
        // the horizontal pages.
        builder.composable(
            "$FORGET_PASSWORD/{mobile}", listOf(navArgument("mobile") {
                type = NavType.StringType
                defaultValue = ""
            }),
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(800))
            },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(800))
            }
        ) {
            SendVerifyDestination(this@LoginActivity, manager)(this, it)
        }
        // Declares two string arguments: mobile, and type, which carries the SMSCaptcha type
        // string built in SetObserve.
        builder.composable(
            "$CHECK_CAPTCHA/{mobile}/{type}", listOf(navArgument("mobile") {
                type = NavType.StringType
                defaultValue = ""
            }, navArgument("type") {
                type = NavType.StringType
                defaultValue = ""
            }),
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
            }
        ) {
            LoginCheckSmsContent(this@LoginActivity, manager)(this, it)
        }
        // Reached from a ForgetPasswordSuccess captcha result, using the same vertical transitions
        // as the forget-password page.
        builder.composable(
            "$SEND_SMS/{mobile}",
            listOf(navArgument("mobile") {
                type = NavType.StringType
                defaultValue = ""
            }),
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(800))
            },
            popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(800))
            }
        ) {
            LoginSendTempPasswordContent(this@LoginActivity)(this, it)
        }
    }

    /**
     * slideInBottom on entry pairs with the slideOutBottom calls used when returning a result;
     * fadeOut is used instead when HomeActivity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        slideInBottom(false)
    }

    /**
     * Assigned in View on first composition; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    /**
     * The base class calls this as the activity's Compose content.
     */
    @Composable
    override fun SetView() {
        View()
    }

    /**
     * Returns the injected view model itself, so the base class observes the same instance as
     * SetObserve.
     */
    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Base route names; destinations with arguments append "/{mobile}" (and "/{type}") when
     * registered and append the real values when navigating.
     */
    companion object {
        const val LOGIN_DIVERSION = "loginDiversion"
        const val LOGIN_ON_SITE = "loginOnSite"
        const val RESET_PASSWORD_ON_SITE = "resetPasswordOnSite"
        const val LOGIN_ONLINE = "loginOnline"
        const val REGISTER = "register"
        const val REGISTER_SET_PASSWORD = "registerSetPassword"
        const val PASSWORD_RENEW = "passwordRenew"
        const val REGISTER_SUCCESS = "registerSuccess"
        const val LINE_USER_REGISTER_SUCCESS = "lineUserRegisterSuccess"
        const val FORGET_PASSWORD = "forgetPassword"
        const val CHECK_CAPTCHA = "checkCaptcha"
        const val SEND_SMS = "sendSMS"
        const val FROM_START_PROCESS = "FROM_START_PROCESS"

        /**
         * The extra is added only when isFromProcess is true, and the activity reads it with a
         * default of false. So getIntent(context), or passing null, launches a login that returns
         * RESULT_OK instead of opening HomeActivity.
         */
        fun getIntent(context: Context, isFromProcess: Boolean? = false): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            if (isFromProcess == true) {
                intent.putExtra(FROM_START_PROCESS, isFromProcess)
            }
            return intent
        }
    }
}
