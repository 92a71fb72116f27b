/*
 * Runs the member voucher screen: a Compose navigation host switches between a voucher list and a
 * point-exchange form, both fed by state flows from the Koin-injected VoucherViewModel. Callbacks
 * from the list and exchange composables call back into the view model to change tabs, load more
 * pages or exchange points. SetObserve draws dialogs or toasts for the view model's uiState and
 * fades in a success toast after an exchange. Coming back from the barcode card activity or
 * dismissing that toast reloads data through initData. The navigation controller is stored in a
 * field so the back handler and the toast can both use it.
 */
package com.zenlano.parklane.member.voucher.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.zenlano.parklane.R
import com.zenlano.parklane.base.BarcodeCardActivity
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertToast
import com.zenlano.parklane.base.ui.BasicBottomSheet
import com.zenlano.parklane.base.ui.LoadingToast
import com.zenlano.parklane.base.ui.NoNetworkAlert
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.voucher.ui.ConfirmExchangeVoucherSheet
import com.zenlano.parklane.member.voucher.ui.ExchangeVoucher
import com.zenlano.parklane.member.voucher.ui.VoucherList
import com.zenlano.parklane.member.voucher.viewModel.VoucherViewModel

class VoucherActivity : BaseActivity() {
    /**
     * Injected lazily by Koin; getViewModel hands this same instance to BaseActivity.
     */
    val mViewModel: VoucherViewModel by viewModel()
    /**
     * Assigned while View composes. Any use before that throws
     * UninitializedPropertyAccessException, so SetObserve's toast callback depends on View having
     * composed first.
     */
    lateinit var navHostController: NavHostController

    companion object {
        /**
         * TRACK_URL is the intent extra key; the other two constants are navigation route strings.
         */
        const val TRACK_URL = "TRACK_URL"
        const val VOUCHER_LIST = "VOUCHER_LIST"
        const val EXCHANGE_VOUCHER = "EXCHANGE_VOUCHER"
        /**
         * If trackUrl is null the extra reads back as null, and onCreate then skips callCDP.
         */
        fun getIntent(context: Context, trackUrl: String? = null): Intent {
            val cancelIntent = Intent(context, VoucherActivity::class.java)
            cancelIntent.putExtra(TRACK_URL, trackUrl)
            return cancelIntent
        }
    }

    @Composable
    private fun View() {
        // rememberNavController returns the same controller on every recomposition, so reassigning
        // the field keeps the same instance.
        navHostController = rememberNavController()
        // Replaces system back. On the list route it finishes with RESULT_OK, the same as the
        // list's own back action. On any other route it only pops back to the list.
        BackHandler(enabled = true) {
            if (navHostController.currentDestination?.route == VOUCHER_LIST) {
                setResult(RESULT_OK)
                slideOutRight(true)
            } else navHostController.popBackStack()
        }
        // customerAssets is nullable until loaded; the list and exchange calls below fall back to
        // -1 and 0 for it.
        val customerAssets by mViewModel._customerAssets.asStateFlow().collectAsStateWithLifecycle()
        val selectedTab by mViewModel.selectedTab.collectAsStateWithLifecycle()
        val isLastPage by mViewModel._isLastPage.asStateFlow().collectAsStateWithLifecycle()
        val isSmartLoading by mViewModel._isSmartLoading.asStateFlow().collectAsStateWithLifecycle()
        val customerVoucherList by mViewModel._customerVoucherList.asStateFlow().collectAsStateWithLifecycle()
        val voucherRecordList by mViewModel._voucherRecordList.asStateFlow().collectAsStateWithLifecycle()
        // The result code is ignored; any return from the barcode card activity reloads data.
        val showBarcodeCard =
            rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { mViewModel.initData() }

        NavHost(navController = navHostController, startDestination = VOUCHER_LIST) {
            composable(route = VOUCHER_LIST) {
                // Passes -1 as the voucher amount while customerAssets is still null.
                VoucherList(
                    customerAssets?.voucherAmount ?: -1,
                    isLastPage,
                    isSmartLoading,
                    customerVoucherList,
                    voucherRecordList,
                    selectedTab,
                    changeTabAction = { mViewModel.setSelectedTab(it) },
                    backAction = {
                        setResult(RESULT_OK)
                        slideOutRight(true)
                    },
                    exchangeAction = { navHostController.navigate(EXCHANGE_VOUCHER) },
                    useVoucherAction = {
                        showBarcodeCard.launch(BarcodeCardActivity.getIntent(this@VoucherActivity))
                        fadeIn(false)
                    },
                    loadMoreAction = { mViewModel.smartLoading() },
                )
            }
            // The exchange form slides up on enter and down on exit, 800 ms each way.
            composable(
                route = EXCHANGE_VOUCHER,
                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Up,
                        animationSpec = tween(800),
                    )
                },
                exitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Down,
                        animationSpec = tween(800),
                    )
                },
            ) {
                // Remembered inside the destination, so the sheet flag and count reset each time
                // this entry is popped and opened again.
                var showConfirmSheet by remember { mutableStateOf(false) }
                var count by remember { mutableIntStateOf(0) }
                ExchangeVoucher(
                    customerAssets?.pointBalance ?: 0,
                    onBack = { navHostController.popBackStack() },
                ) {
                    // Stores the count ExchangeVoucher reports, so the confirm sheet shows that
                    // count before opening.
                    count = it
                    showConfirmSheet = true
                }
                BasicBottomSheet(
                    showConfirmSheet,
                    stringResource(R.string.confirm_exchange_info),
                    customView = {
                        ConfirmExchangeVoucherSheet(count) {
                            // Hides the sheet first, then sends the confirmed value to the view
                            // model.
                            showConfirmSheet = false
                            mViewModel.pointExchangeVoucher(it)
                        }
                    },
                    closeAction = { showConfirmSheet = false },
                )
            }
        }
        // Composed inside View, so state changes in the view model recompose these dialogs
        // together with the navigation host.
        SetObserve()
    }

    @Composable
    fun SetObserve() {
        val uiState by mViewModel.uiState.observeAsState()
        val exchangeSuccess by mViewModel._exchangeSuccess.asStateFlow().collectAsStateWithLifecycle()
        // Each branch resets uiState to None when it is dismissed. None and any state not listed
        // render nothing.
        when (val errorState = uiState) {
            is ScreenState.Loading -> LoadingToast()

            is ScreenState.ApiError -> {
                val error = errorState.error
                ShowApiErrorDialog(
                    error,
                    negativeAction = { mViewModel.setUiState(ScreenState.None) },
                    positiveAction = { mViewModel.setUiState(ScreenState.None) },
                )
            }

            is ScreenState.NoNetworkError -> {
                // Resets to None before retrying. Because of this order, a state the retried
                // action sets right away, such as Loading, is not cleared again.
                NoNetworkAlert {
                    mViewModel.setUiState(ScreenState.None)
                    errorState.action.invoke()
                }
            }

            is ScreenState.NetworkError -> {
                // The first callback resets the state and retries; the second only resets it.
                ShowNetworkErrorDialog(
                    {
                        mViewModel.setUiState(ScreenState.None)
                        errorState.action.invoke()
                    },
                    { mViewModel.setUiState(ScreenState.None) },
                )
            }
            is ScreenState.KickedOff -> {
                val error = errorState.error
                // After the dialog is confirmed, clears the state and opens HomeActivity.
                ShowKickOffDialog(error) {
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this@VoucherActivity))
                    fadeOut(true)
                }
            }
            is ScreenState.TokenExpired -> {
                // Keyed on this state instance, so the refresh runs once per TokenExpired value
                // and not on every recomposition. On success the stored action re-runs the failed
                // request.
                LaunchedEffect(errorState) {
                    mViewModel.refreshToken { errorState.action.invoke() }
                }
            }

            else -> {}
        }
        // Runs on first composition and on every change of exchangeSuccess. Each run resets
        // uiState to None, which removes the loading toast shown during the exchange.
        LaunchedEffect(exchangeSuccess) { mViewModel.setUiState(ScreenState.None) }
        // The success toast fades in and out over 800 ms each way.
        AnimatedVisibility(
            exchangeSuccess,
            enter = fadeIn(animationSpec = tween(800)),
            exit = fadeOut(animationSpec = tween(800)),
        ) {
            // navigate pushes a new list entry on top of the exchange entry; it does not pop back.
            // Back on that new entry still finishes the activity, because the handler only checks
            // the current route.
            AlertToast(AlertType.Success, R.string.exchange_success, dismissAction = {
                mViewModel.initData()
                navHostController.navigate(VOUCHER_LIST)
            })
        }
    }

    @Composable
    override fun SetView() {
        View()
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // callCDP runs only on a fresh launch. After the activity is recreated, savedInstanceState
        // is non-null and the call is skipped.
        if (savedInstanceState == null) intent.getStringExtra(TRACK_URL)?.let { mViewModel.callCDP(it) }
    }
}
