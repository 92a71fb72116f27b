/*
 * Shows a member's coupons in one Compose screen with two navigation destinations: a paged list
 * and a coupon detail view. Coupon data, paging, tab and loading flags come from MyCouponViewModel
 * as state flows. When couponInfo becomes non-null, the screen navigates to the detail route.
 * Launch extras can open a specific coupon straight away instead of the list. Back presses, a
 * finished exchange and a return from the barcode card reload the list, and SetObserve draws
 * loading and error overlays from the view model's uiState.
 */
package com.zenlano.parklane.member.coupon.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zenlano.parklane.R
import com.zenlano.parklane.base.BarcodeCardActivity
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.base.ui.LoadingToast
import com.zenlano.parklane.base.ui.NoNetworkAlert
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.coupon.ui.CustomerCouponInfo
import com.zenlano.parklane.member.coupon.ui.CustomerCouponList
import com.zenlano.parklane.member.coupon.viewModel.MyCouponViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyCouponActivity : BaseActivity() {
    /**
     * Assigned on every composition of View, so BackHandler and the effects may only use it after
     * View has composed.
     */
    private lateinit var navHostController: NavHostController
    val mViewModel: MyCouponViewModel by viewModel()

    @Composable
    private fun View() {
        // rememberNavController returns the same controller across recompositions, so reassigning
        // the field keeps one back stack.
        navHostController = rememberNavController()

        val initialComplete by mViewModel.initialComplete.collectAsStateWithLifecycle()
        val selectedTab by mViewModel.selectedTab.collectAsStateWithLifecycle()
        val coupons by mViewModel.coupons.collectAsStateWithLifecycle()
        val couponInfo by mViewModel.couponInfo.collectAsStateWithLifecycle()
        val page by mViewModel.page.collectAsStateWithLifecycle()
        val isLastPage by mViewModel.isLastPage.collectAsStateWithLifecycle()
        val isSmartLoading by mViewModel.isSmartLoading.collectAsStateWithLifecycle()

        // Set when the barcode card returns, so leaving the coupon info reloads the list
        val needRefreshList = remember { mutableStateOf(false) }

        // Runs again each time couponInfo changes. The route check stops a second push of the
        // detail screen when the info is refreshed while it is already showing, for example after
        // returning from CouponListActivity.
        LaunchedEffect(couponInfo) {
            if (couponInfo != null) {
                if (navHostController.currentDestination?.route != COUPON_INFO) {
                    mViewModel.setUiState(ScreenState.None)
                    navHostController.navigate(COUPON_INFO)
                }
            }
        }

        // Always enabled, so the system back never finishes the activity directly. On the list it
        // finishes with RESULT_OK and a slide-out. Anywhere else it pops the detail and reloads
        // the current tab.
        BackHandler(true) {
            if (navHostController.currentDestination?.route == COUPON_LIST) {
                setResult(RESULT_OK)
                slideOutRight(true)
            } else {
                navHostController.popBackStack()
                mViewModel.getCustomerCoupons(selectedTab)
            }
        }

        // The result is ignored. Any return from the barcode card flags the list for a reload when
        // the detail screen is left.
        val showBarcodeCard = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            needRefreshList.value = true
        }

        // Coming back from the general coupon list re-fetches the detail shown, which fires the
        // couponInfo effect again.
        val gotoCouponList = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            mViewModel.refreshCouponInfo()
        }

        // The extras are read once and kept for the life of this composition. Either one may be
        // null.
        val couponId = remember { mutableStateOf(intent.getStringExtra(COUPON_ID)) }
        val barcodeIndex = remember { mutableStateOf(intent.getStringExtra(BARCODE_INDEX)) }
        val exchangeSuccess by mViewModel.exchangeSuccess.collectAsStateWithLifecycle()

        // Keyed on the flag, so it runs when exchangeSuccess turns true. It leaves the detail and
        // reloads the list from page 1, dropping pages that were loaded earlier.
        LaunchedEffect(exchangeSuccess) {
            if (exchangeSuccess) {
                navHostController.popBackStack()
                mViewModel.getCustomerCoupons(selectedTab, 1)
            }
        }

        // Both extras must be non-blank to open the detail. For example, COUPON_ID "A1" with no
        // BARCODE_INDEX falls back to loading the list for the selected tab.
        LaunchedEffect(couponId.value, barcodeIndex.value) {
            val couponValue = couponId.value
            val barcodeValue = barcodeIndex.value
            if (couponValue.isNullOrBlank() || barcodeValue.isNullOrBlank()) {
                mViewModel.getCustomerCoupons(selectedTab)
            } else {
                mViewModel.getCustomerCouponInfo(couponValue, barcodeValue)
            }
        }

        NavHost(
            navController = navHostController,
            startDestination = COUPON_LIST
        ) {
            composable(COUPON_LIST) {
                // loadMore requests the page after the current one with a size of 10. For example,
                // at page 2 it asks for page 3, and it does nothing once isLastPage is true.
                CustomerCouponList(
                    showRecords = initialComplete,
                    records = coupons,
                    loadMore = {
                        if (!isLastPage) mViewModel.getCustomerCoupons(selectedTab, page + 1, 10)
                    },
                    isLastPage = isLastPage,
                    isSmartLoading = isSmartLoading,
                    selectedTab = selectedTab,
                    backAction = {
                        setResult(RESULT_OK)
                        slideOutRight(true)
                    },
                    changeTabAction = {
                        mViewModel.addPage(true)
                        mViewModel.getCustomerCoupons(it)
                    },
                    gotoCouponPage = {
                        gotoCouponList.launch(CouponListActivity.getIntent(this@MyCouponActivity))
                        slideInRight(false)
                    },
                    itemClick = { couponId, barcodeIndex ->
                        mViewModel.setSelectedCoupon(couponId, barcodeIndex)
                    }
                )
            }

            // The detail slides up over 800 ms when pushed and slides down over 800 ms when
            // popped.
            composable(COUPON_INFO, enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up,
                    tween(800))
            }, popExitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down,
                    tween(800))
            }) {
                // Cleared once when this destination first composes with a coupon, so only a
                // barcode-card return after that forces the list reload on back.
                couponInfo?.let {
                    // Keyed on Unit, so it runs only when this block first enters composition, not
                    // on later recompositions.
                    LaunchedEffect(Unit) {
                        needRefreshList.value = false
                    }

                    // Dialog state lives inside this destination, so it resets whenever the detail
                    // screen is pushed again.
                    val showUseCouponDialog = remember { mutableStateOf(false) }
                    // first is formatted into the confirmation text and second is passed to
                    // couponExchange. The pair is set by each exchange click before the dialog
                    // appears.
                    val usedCoupon = remember { mutableStateOf(Pair("", "")) }
                    CustomerCouponInfo(
                        couponInfo = it,
                        backClicked = {
                            if (needRefreshList.value) {
                                // A barcode-card visit happened while on the detail, so the list
                                // is reloaded from page 1 after popping.
                                navHostController.popBackStack()
                                mViewModel.getCustomerCoupons(selectedTab, 1)
                            } else {
                                // The route check guards against popping past the list when back
                                // is tapped twice during the exit animation.
                                if (navHostController.currentDestination?.route != COUPON_LIST) {
                                    navHostController.popBackStack()
                                }
                            }
                        },
                        onBarcodeClick = {
                            showBarcodeCard.launch(BarcodeCardActivity.getIntent(this@MyCouponActivity))
                            fadeIn(false)
                        },
                        onExchangeClick = {
                            showUseCouponDialog.value = true
                            usedCoupon.value = it
                        }
                    )

                    // Fades in and out over 800 ms, starting from full transparency.
                    AnimatedVisibility(
                        visible = showUseCouponDialog.value,
                        Modifier.fillMaxWidth(),
                        enter = fadeIn(tween(800), 0f),
                        exit = fadeOut(tween(800), 0f),
                    ) {
                        // Confirming hides the dialog, then exchanges the coupon with the second
                        // element of the pair. Success arrives through exchangeSuccess.
                        AlertDialog(
                            AlertType.Warning,
                            stringResource(R.string.use_coupon_notice, usedCoupon.value.first),
                            null,
                            null,
                            R.string.confirm_used,
                            R.string.back,
                            positiveAction = {
                                showUseCouponDialog.value = false
                                mViewModel.couponExchange(usedCoupon.value.second)
                            },
                            negativeAction = {
                                showUseCouponDialog.value = false
                            }
                        )
                    }
                }
            }
        }

        // Composed after NavHost, so loading and error overlays draw above both destinations.
        SetObserve()
    }

    @Composable
    override fun SetView() {
        View()
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @Composable
    fun SetObserve() {
        // The value is null before the LiveData emits. A null value, or any state not listed here,
        // draws nothing.
        val uiStateEvent = mViewModel.uiState.observeAsState().value
        if (uiStateEvent is ScreenState.Loading) {
            LoadingToast()
        } else if (uiStateEvent is ScreenState.ApiError) {
            val error = uiStateEvent.error
            ShowApiErrorDialog(error,
                positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                },
                negativeAction = {
                    mViewModel.setUiState(ScreenState.None)
                })
        } else if (uiStateEvent is ScreenState.NoNetworkError) {
            // Reconnecting clears the state first, then retries the action carried by the error
            // event.
            NoNetworkAlert(reconnectAction = {
                mViewModel.setUiState(ScreenState.None)
                uiStateEvent.action()
            })
        } else if (uiStateEvent is ScreenState.NetworkError) {
            // Only the positive button retries the action. The negative button just clears the
            // state.
            ShowNetworkErrorDialog(
                positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                    uiStateEvent.action()
                },
                negativeAction = {
                    mViewModel.setUiState(ScreenState.None)
                })
        } else if (uiStateEvent is ScreenState.KickedOff) {
            // Dismissing sends the user to HomeActivity with a fade, leaving this screen on the
            // stack beneath it.
            val error = uiStateEvent.error
            ShowKickOffDialog(error, onDismiss = {
                mViewModel.setUiState(ScreenState.None)
                startActivity(HomeActivity.getIntent(this@MyCouponActivity))
                fadeOut(true)
            })
        } else if (uiStateEvent is ScreenState.TokenExpired) {
            // Keyed on the event object, so each TokenExpired triggers one token refresh. The
            // failed action is retried in the refresh callback.
            LaunchedEffect(uiStateEvent) {
                mViewModel.refreshToken {
                    uiStateEvent.action()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracking call is made only when a URL was passed, on the first creation only.
        val url = intent.getStringExtra(TRACK_URL)
        if (url != null && savedInstanceState == null) {
            mViewModel.callCDP(url)
        }
    }

    companion object {
        /**
         * Route names of the two NavHost destinations, matched against currentDestination to
         * decide back behaviour.
         */
        const val COUPON_LIST = "COUPON_LIST"
        const val COUPON_INFO = "COUPON_INFO"
        /**
         * Intent extra keys read in View and onCreate.
         */
        const val COUPON_ID = "COUPON_ID"
        const val BARCODE_INDEX = "BARCODE_INDEX"
        const val TRACK_URL = "TRACK_URL"

        /**
         * Each argument becomes an extra only when it is non-null. Passing both couponNo and
         * barcodeIndex, with non-blank values, opens the detail directly. trackUrl triggers
         * callCDP on first creation.
         */
        fun getIntent(
            context: Context,
            couponNo: String? = null,
            barcodeIndex: String? = null,
            trackUrl: String? = null,
        ): Intent {
            val intent = Intent(context, MyCouponActivity::class.java)
            couponNo?.run {
                intent.putExtra(COUPON_ID, this)
            }
            barcodeIndex?.run {
                intent.putExtra(BARCODE_INDEX, this)
            }
            trackUrl?.run {
                intent.putExtra(TRACK_URL, this)
            }

            return intent
        }
    }
}
