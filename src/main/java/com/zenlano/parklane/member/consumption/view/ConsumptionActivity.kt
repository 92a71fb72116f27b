/*
 * Shows a Compose screen of transaction records for a selectable duration, backed by a
 * Koin-injected ConsumptionViewModel whose StateFlows feed ConsumptionHistory. Paging goes through
 * loadMore, and scanning an invoice opens ScanQrCodeActivity, after which the records are
 * refreshed. A separate LiveData uiState is rendered after the list to show loading, error
 * dialogs, kick-off handling and token refresh. Most dialog actions reset that state to None so
 * the dialog is not composed again. Leaving by back or onDelete sets RESULT_OK for the caller.
 */
package com.zenlano.parklane.member.consumption.view

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.consumption.ui.ConsumptionHistory
import com.zenlano.parklane.member.consumption.viewModel.ConsumptionViewModel
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConsumptionActivity : BaseActivity() {

    val mViewModel: ConsumptionViewModel by viewModel()

    @Composable
    private fun View() {
        // Enabled is fixed to true, so back never falls through to the default finish; exiting
        // always goes through setResult followed by slideOutRight.
        BackHandler(true) {
            this@ConsumptionActivity.run {
                setResult(RESULT_OK)
                slideOutRight(true)
            }
        }

        val isLastPage  by mViewModel.isLastPage.collectAsStateWithLifecycle()
        val isSmartLoading  by mViewModel.isSmartLoading.collectAsStateWithLifecycle()
        val transactionRecords  by mViewModel.transactionRecords.collectAsStateWithLifecycle()
        val duration  by mViewModel.duration.collectAsStateWithLifecycle()

        // The callback ignores the ActivityResult, so the list is refreshed whenever the scan
        // screen returns, including when it was cancelled.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { mViewModel.refreshTransactionRecords() }


        // onDelete repeats the back handler's exit, while onReload launches the scan through the
        // remembered launcher and then calls slideInBottom(false).
        ConsumptionHistory(
            isLastPage = isLastPage,
            isSmartLoading = isSmartLoading,
            transactionRecords = transactionRecords,
            duration = duration,
            onDelete = {
                this@ConsumptionActivity.run {
                    setResult(RESULT_OK)
                    slideOutRight(true)
                }
            },
            onReload = {
                launcher.launch(
                    ScanQrCodeActivity.getIntent(this@ConsumptionActivity, ScanType.Invoice.value)
                )
                this@ConsumptionActivity.slideInBottom(false)
            },
            onDurationSelected = { mViewModel.setDuration(it) },
            loadMore = { mViewModel.getTransactionRecordsSmartLoading()}
        )

        // Called on every recomposition of View, so uiState is read again each time the list state
        // changes.
        SetObserve()
    }

    @Composable
    fun SetObserve() {
        // observeAsState yields null before the LiveData has a value; null and None both reach the
        // empty else branch and show nothing.
        when (val it = mViewModel.uiState.observeAsState().value) {
            is ScreenState.Loading -> {
                ShowLoading()
            }

            is ScreenState.ApiError -> {
                val error = it.error

                ShowApiErrorDialog(
                    apiException = error,
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                    },
                    negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    }
                )
            }

            is ScreenState.NoNetworkError -> {
                // The state is reset before it.action() runs, so a new state posted by the retry
                // is not overwritten by None.
                ShowNoNetworkError(
                    reconnectAction = {
                        mViewModel.setUiState(ScreenState.None)
                        it.action()
                    }
                )
            }

            is ScreenState.NetworkError -> {
                ShowNetworkErrorDialog(
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        it.action()
                    },
                    negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    }
                )
            }

            is ScreenState.KickedOff -> {
                val error = it.error

                // Dismissing clears the state, starts HomeActivity and calls fadeOut(true) on this
                // screen.
                ShowKickOffDialog(
                    apiException = error,
                    onDismiss = {
                        mViewModel.setUiState(ScreenState.None)
                        startActivity(HomeActivity.getIntent(this@ConsumptionActivity))
                        this@ConsumptionActivity.fadeOut(true)
                    }
                )
            }

            is ScreenState.TokenExpired -> {
                // Keyed on the state instance, so refreshToken runs once per distinct TokenExpired
                // value rather than on every recomposition; the stored action is retried in its
                // callback.
                LaunchedEffect(it) {
                    mViewModel.refreshToken {
                        it.action()
                    }
                }
            }

            else -> {}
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

    companion object {
        /**
         * Builds a plain explicit intent with no extras; this screen returns only RESULT_OK
         * without data.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, ConsumptionActivity::class.java)
        }
    }
}
