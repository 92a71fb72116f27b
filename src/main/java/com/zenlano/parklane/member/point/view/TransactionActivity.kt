/*
 * Runs a two-step point transfer inside one activity using Compose Navigation: an entry screen
 * collects the recipient's mobile number and quantity, and a confirm screen collects a password
 * and submits the transfer. `View` builds the navigation graph, and `SetObserve` reacts to
 * `TransactionViewModel` state. When the view model publishes `pointTransferInfo`, `SetObserve`
 * navigates to the confirm route and puts quantity, mobile and name into its path. When it sets
 * `transferSuccess`, `SetObserve` shows a success toast whose dismissal closes the activity.
 * `navHostController` is shared by both composables, so `SetObserve` must run after `View` has
 * assigned it.
 */
package com.zenlano.parklane.member.point.view

import android.content.Context
import android.content.Intent
import android.graphics.Insets
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.model.result.PointTransferInfo
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertToast
import com.zenlano.parklane.base.ui.BasicBottomSheetExpand
import com.zenlano.parklane.base.ui.LoadingToast
import com.zenlano.parklane.base.ui.NoNetworkAlert
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.point.viewModel.TransactionViewModel
import com.zenlano.parklane.member.point.ui.TransactionInfo
import com.zenlano.parklane.member.point.ui.TransactionConfirm
import com.zenlano.parklane.member.point.ui.TransferNotice
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionActivity : BaseActivity() {
    /**
     * Injected by Koin, and also handed to `BaseActivity` through `getViewModel`, so the base
     * class and this screen work on the same instance.
     */
    val mViewModel: TransactionViewModel by viewModel()

    companion object {
        const val ENTER_TRANSACTION_INFO = "ENTER_TRANSACTION_INFO"
        // Only a route prefix; the registered route appends `/{quantity}/{mobile}/{name}`.
        const val CONFIRM_TRANSACTION_INFO = "CONFIRM_TRANSACTION_INFO"

        fun getIntent(context: Context): Intent {
            return Intent(context, TransactionActivity::class.java)
        }
    }

    /**
     * Assigned in `View` on each composition; reading it before `View` has composed throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var navHostController: NavHostController

    @Composable
    override fun SetView() {
        View()
    }

    @Composable
    fun View() {
        // `rememberNavController` returns the same controller across recompositions, so the
        // reassignment never swaps it out mid-flow.
        navHostController = rememberNavController()

        // Both destinations receive this error so each screen can render it in place, separately
        // from the dialogs driven by `uiState`.
        val apiError by mViewModel.apiError.collectAsStateWithLifecycle()
        val pointInfo by mViewModel.pointInfo.collectAsStateWithLifecycle()

        NavHost(
            navController = navHostController,
            startDestination = ENTER_TRANSACTION_INFO
        ) {
            // The entry screen slides up from the bottom over 800 ms when the activity first shows
            // it.
            composable(
                ENTER_TRANSACTION_INFO,
                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Up,
                        animationSpec = tween(800)
                    )
                },
                popEnterTransition = {
                    null
                },
            ) {
                val rootView = window.decorView.rootView

                // Pad the root view by the keyboard height so the input stays visible
                rootView.setOnApplyWindowInsetsListener(
                    remember {
                        // Remembered so recomposition keeps one listener instance. On API 30 and
                        // later, the bottom padding equals the keyboard height (for example 0 when
                        // hidden, about 900 px when open); on older versions no padding is
                        // applied. The insets are returned unconsumed. Both destinations install a
                        // listener on the same decor view, so whichever installed last is the one
                        // in effect.
                        View.OnApplyWindowInsetsListener { v, insets ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                val imeInsets: Insets = insets.getInsets(WindowInsets.Type.ime())
                                v.setPadding(0, 0, 0, imeInsets.bottom)
                            }
                            insets
                        }
                    }
                )

                // Drives the notice bottom sheet: `showNotice` sets it and the sheet's
                // `closeAction` clears it.
                var isNoticeBtnPressed by remember { mutableStateOf(false) }

                // The form is not drawn at all until the view model has loaded `pointInfo`; only
                // the bottom sheet can appear before then.
                pointInfo?.let {
                    TransactionInfo(
                        pointInfo = it,
                        apiException = apiError,
                        showNotice = { isNoticeBtnPressed = true },
                        closeAction = { slideOutBottom(true) },
                        nextStepAction = { mobile, quantity ->
                            mViewModel.getPointTransferInfo(mobile, quantity)
                        }
                    )
                }

                BasicBottomSheetExpand(
                    visible = isNoticeBtnPressed,
                    title = stringResource(id = R.string.transfer_notice_title),
                    customView = { TransferNotice() },
                    closeAction = { isNoticeBtnPressed = false },
                )
            }

            // The confirm screen slides in from the end edge and, when popped, slides back out
            // toward the end edge, both over 800 ms.
            composable(route = "$CONFIRM_TRANSACTION_INFO/{quantity}/{mobile}/{name}",
                arguments = listOf(
                    navArgument("quantity") {
                        type = NavType.LongType
                        // These defaults apply when a path segment is absent, giving quantity 0
                        // and empty mobile and name.
                        defaultValue = 0L
                    },
                    navArgument("mobile") {
                        type = NavType.StringType
                        defaultValue = ""
                    },
                    navArgument("name") {
                        type = NavType.StringType
                        defaultValue = ""
                    }
                ),
                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Start,
                        animationSpec = tween(800)
                    )
                },
                popExitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.End,
                        animationSpec = tween(800)
                    )
                },
            ) {
                // Falls back to the same defaults if the back stack entry has no arguments bundle.
                val quantity = it.arguments?.getLong("quantity") ?: 0L
                val mobile = it.arguments?.getString("mobile") ?: ""
                val name = it.arguments?.getString("name") ?: ""

                val rootView = window.decorView.rootView

                // Pad the root view by the keyboard height so the input stays visible
                rootView.setOnApplyWindowInsetsListener(
                    remember {
                        View.OnApplyWindowInsetsListener { v, insets ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                val imeInsets: Insets = insets.getInsets(WindowInsets.Type.ime())
                                v.setPadding(0, 0, 0, imeInsets.bottom)
                            }
                            insets
                        }
                    }
                )

                TransactionConfirm(
                    quantity = quantity,
                    mobile = mobile,
                    name = name,
                    apiException = apiError,
                    backAction = {
                        navHostController.popBackStack()
                        mViewModel.clearErrorStatus()
                    },
                    transferAction = { pwd ->
                        mViewModel.pointTransfer(mobile, quantity, pwd)
                    }
                )
            }
        }

        // Called after `NavHost` so that `navHostController` is already assigned when `SetObserve`
        // reads it.
        SetObserve()
    }

    @Composable
    private fun SetObserve() {
        // `uiState` is LiveData, while the other two values are lifecycle-aware flows; both are
        // read as Compose state.
        val uiState by mViewModel.uiState.observeAsState()
        val pointTransferInfo by mViewModel.pointTransferInfo.collectAsStateWithLifecycle()
        val transferSuccess by mViewModel.transferSuccess.collectAsStateWithLifecycle()

        when (uiState) {
            is ScreenState.Loading -> {
                LoadingToast()
            }

            is ScreenState.ApiError -> {
                val error = (uiState as ScreenState.ApiError).error
                when (error.code) {
                    // These four codes get a single-button dialog labelled with `R.string.iknow`.
                    // Any other code gets a two-button dialog, and both of its buttons only reset
                    // the state to `None`.
                    ApiException.RESULT_REST_POINT_NO_ENOUGH, ApiException.RESULT_TRANSFER_FAILED, ApiException.RESULT_POINT_TRANSFER_REACHED_LIMIT, ApiException.RESULT_TRANSFER_OVER_LIMIT -> {
                        ShowApiErrorDialog(
                            error,
                            R.string.iknow,
                            positiveAction = { mViewModel.setUiState(ScreenState.None) },
                        )
                    }

                    else -> {
                        ShowApiErrorDialog(
                            apiException = error,
                            positiveAction = { mViewModel.setUiState(ScreenState.None) },
                            negativeAction = { mViewModel.setUiState(ScreenState.None) }
                        )
                    }
                }
            }

            is ScreenState.NoNetworkError -> {
                val noNetwork = uiState as ScreenState.NoNetworkError
                // The state is reset before the stored retry action runs, so if the retry fails
                // again its new state replaces `None` rather than being overwritten.
                NoNetworkAlert {
                    mViewModel.setUiState(ScreenState.None)
                    noNetwork.action.invoke()
                }
            }

            is ScreenState.NetworkError -> {
                val networkError = uiState as ScreenState.NetworkError
                // The positive button resets the state and retries the stored action; the negative
                // button only resets.
                ShowNetworkErrorDialog(
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        networkError.action.invoke()
                    },
                    negativeAction = { mViewModel.setUiState(ScreenState.None) }
                )
            }

            is ScreenState.KickedOff -> {
                val kickedOff = (uiState as ScreenState.KickedOff)
                // On dismissal the state is reset, `HomeActivity` is started and this activity
                // closes with `fadeOut(true)`.
                ShowKickOffDialog(
                    apiException = kickedOff.error,
                    onDismiss = {
                        mViewModel.setUiState(ScreenState.None)
                        startActivity(HomeActivity.getIntent(this))
                        fadeOut(true)
                    }
                )
            }

            else -> {}
        }

        // Move to the confirmation screen once transfer info arrives, unless already there
        pointTransferInfo?.let {
            // Comparing against the route pattern stops recomposition from pushing the confirm
            // screen again while `pointTransferInfo` stays non-null. For example, a pair holding
            // info with mobile "M" and name "N" plus the quantity 100 navigates to
            // "CONFIRM_TRANSACTION_INFO/100/M/N".
            if (navHostController.currentDestination?.route != "$CONFIRM_TRANSACTION_INFO/{quantity}/{mobile}/{name}") {
                // The pair carries the server's recipient info first and the quantity that was
                // requested second.
                val pointTransferInfo: PointTransferInfo = it.first
                val quantity: Long = it.second
                val mobile: String = pointTransferInfo.mobile
                val name: String = pointTransferInfo.name

                navHostController.navigate("$CONFIRM_TRANSACTION_INFO/$quantity/$mobile/$name")
            }
        }

        // While `transferSuccess` stays true, each composition sets `uiState` to `None`, which
        // clears any loading toast or error dialog and shows the success toast.
        if (transferSuccess) {
            mViewModel.setUiState(ScreenState.None)
            AlertToast(
                type = AlertType.Success,
                title = R.string.transfer_success,
                dismissAction = {
                    slideOutBottom(true)
                }
            )
        }
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        // Returns the same Koin-injected instance used throughout this screen.
        return mViewModel
    }
}
