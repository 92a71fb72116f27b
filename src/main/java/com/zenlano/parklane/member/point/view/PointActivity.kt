/*
 * Shows the member's point balance and history in Compose, driven by a Koin-provided
 * PointViewModel. On first creation, onCreate passes an optional tracking URL extra to the view
 * model once. View collects the view model's flows into PointHistory and sends scan, transfer and
 * exchange actions through one shared result launcher, which reloads the balance and records
 * whenever a launched screen returns. SetObserve runs inside View and turns the view model's
 * uiState into loading, error, kick-off and token-refresh handling. A transfer is blocked with a
 * warning when the remaining limit balance is exactly zero.
 */
package com.zenlano.parklane.member.point.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.R
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.base.ui.BasicBottomSheetExpand
import com.zenlano.parklane.base.ui.LoadingToast
import com.zenlano.parklane.base.ui.NoNetworkAlert
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.point.ui.PointHistory
import com.zenlano.parklane.member.point.ui.PointDescription
import com.zenlano.parklane.member.point.viewModel.PointViewModel
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import com.zenlano.parklane.util.AnalyticsLogger
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointActivity : BaseActivity() {
    /**
     * The single view model instance read by View and SetObserve and returned from getViewModel.
     */
    val mViewModel by viewModel<PointViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state bundle is null only on a fresh start, so callCDP is not repeated after
        // the activity is recreated; if the extra is absent, nothing is sent.
        if (savedInstanceState == null) intent.getStringExtra(TRACK_URL)?.let {
            mViewModel.callCDP(it)
        }
    }
    @Composable
    override fun SetView() {
        View()
    }
    @Composable
    fun View(){
        // Custom back handler
        BackHandler(enabled = true) {
            // The result is set before the slide-out so the caller sees RESULT_OK; the back press
            // and the on-screen backAction do the same two steps.
            setResult(Activity.RESULT_OK)
            slideOutRight(true)
        }
        // Collect states
        val pointInfo = mViewModel.pointInfo.collectAsStateWithLifecycle()
        // Plain remember state is held in the composition, not the view model, so an open alert is
        // lost when the activity is recreated.
        val showUpToLimitAlert = remember { mutableStateOf(false) }
        val pointHistoryType = mViewModel.pointHistoryType.collectAsStateWithLifecycle()
        val isLastPage = mViewModel.isLastPage.collectAsStateWithLifecycle()
        val isSmartLoading = mViewModel.isSmartLoading.collectAsStateWithLifecycle()
        val pointRecords = mViewModel.pointRecords.collectAsStateWithLifecycle()
        val duration = mViewModel.duration.collectAsStateWithLifecycle()
        val showBottomSheet = remember { mutableStateOf(false) }
        // Activity result launcher for navigation
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            // This runs on every return, whatever the result code, because scanning an invoice,
            // transferring or exchanging may each change the balance and the history.
            mViewModel.getCustomerPointInfo()
            mViewModel.refreshCustomerPointRecords()
        }
        // Main UI
        PointHistory(
            pointInfo = pointInfo.value,
            selectedTab = pointHistoryType.value,
            isLastPage = isLastPage.value,
            isSmartLoading = isSmartLoading.value,
            pointRecords = pointRecords.value,
            duration = duration.value,
            backAction = {
                setResult(Activity.RESULT_OK)
                slideOutRight(true)
            },
            reregistrationAction = {
                AnalyticsLogger.sendGAEvent(GAEvent.Point_Backfill_Invoice_Click)
                launcher.launch(ScanQrCodeActivity.getIntent(this, ScanType.Invoice.value))
                slideInBottom(false)
            },
            infoClickAction = {
                showBottomSheet.value = true
            },
            transferAction = {
                AnalyticsLogger.sendGAEvent(GAEvent.Point_Transfer_Click)
                if(pointInfo.value?.limitBalance == 0){
                    // Only an exact zero blocks the transfer; if pointInfo has not loaded yet, the
                    // null comparison is false and the transfer screen opens.
                    showUpToLimitAlert.value = true
                } else {
                    // The shared launcher is used so the point data reloads when the transaction
                    // screen closes.
                    launcher.launch(TransactionActivity.getIntent(this))
                    slideInBottom(false)
                }
            },
            exchangeAction = {
                AnalyticsLogger.sendGAEvent(GAEvent.Point_Perk_Exchange_Click)
                launcher.launch(CouponListActivity.getIntent(this))
                slideInRight(false)
            },
            changeTabAction = {
                mViewModel.setPointHistoryType(it)
            },
            setDurationAction = {
                mViewModel.setDuration(it)
            },
            loadMoreAction = {
                mViewModel.getCustomerPointRecordsSmartLoading()
            }
        )
        // The warning fades in and out over 800 ms and is dismissed only through its positive
        // button.
        AnimatedVisibility(
            visible = showUpToLimitAlert.value,
            enter = fadeIn(animationSpec = tween(800)),
            exit = fadeOut(animationSpec = tween(800)),
        ){
            AlertDialog(
                type = AlertType.Warning,
                title = stringResource(R.string.up_to_today_translate_limit),
                positiveAction = { showUpToLimitAlert.value = false },
                positiveText = R.string.iknow
            )
        }

        // The bottom sheet's visibility is the local showBottomSheet flag: the info action sets it
        // and closeAction clears it.
        BasicBottomSheetExpand(
            visible = showBottomSheet.value,
            title = stringResource(R.string.point_rule_title),
            customView = {
                PointDescription()
            },
            closeAction = { showBottomSheet.value = false }
        )
        // SetObserve is composed after the other content so its dialogs and loading toast are
        // drawn above the history and the sheets.
        SetObserve()
    }

    // Shows loading and error dialogs for the current UI state
    @Composable
    fun SetObserve() {
        // uiState is LiveData read as Compose state; before its first value it is null and falls
        // to the empty else branch.
        val uiState = mViewModel.uiState.observeAsState()
        // For TokenExpired, LaunchedEffect is keyed on the state object, so refreshToken runs once
        // per new state rather than on each recomposition, and then the stored action is retried.
        when (val state = uiState.value) {
            is ScreenState.Loading -> LoadingToast()
            is ScreenState.ApiError -> ShowApiErrorDialog(
                state.error,
                positiveAction = { mViewModel.setUiState(ScreenState.None) },
                negativeAction = { mViewModel.setUiState(ScreenState.None) }
            )
            is ScreenState.NoNetworkError -> NoNetworkAlert {
                // The state is reset to None before the retry so the alert closes; the retried
                // action may then set a new state such as Loading.
                mViewModel.setUiState(ScreenState.None)
                state.action()
            }
            is ScreenState.NetworkError -> ShowNetworkErrorDialog(
                {
                    // The positive button retries after clearing the state; the second lambda only
                    // clears it.
                    mViewModel.setUiState(ScreenState.None)
                    state.action()
                },
                { mViewModel.setUiState(ScreenState.None) }
            )
            is ScreenState.KickedOff -> ShowKickOffDialog(state.error) {
                mViewModel.setUiState(ScreenState.None)
                // A kicked-off member is sent to HomeActivity once the dialog is confirmed.
                startActivity(HomeActivity.getIntent(this))
                fadeOut(true)
            }
            is ScreenState.TokenExpired -> LaunchedEffect(state) { mViewModel.refreshToken { state.action() } }
            else -> {}
        }
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun ViewPreview(){
        // The preview renders the same View, including its view model reads.
        View()
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        // It returns the same Koin instance that this screen observes.
        return mViewModel
    }
    companion object{
        /**
         * This key is written by getIntent and read in onCreate.
         */
        const val TRACK_URL = "TRACK_URL"

        fun getIntent(context: Context, url: String? = null): Intent {
            val intent = Intent(context, PointActivity::class.java)
            // A null url is still stored under the key, and getStringExtra then returns null, so
            // no tracking call is made.
            intent.putExtra(TRACK_URL, url)
            return intent
        }
    }
}
