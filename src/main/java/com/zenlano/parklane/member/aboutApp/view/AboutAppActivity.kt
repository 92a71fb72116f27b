/*
 * Shows an about screen with the app version, device number and OS version from AboutAppViewModel,
 * and shows loading or dialogs for whatever ScreenState the view model's uiState LiveData holds.
 * SetView composes the content first and the state observer after it, so dialogs draw over the
 * screen. Most dialog actions reset the state to None so the dialog closes, and the
 * network-related ones then rerun the action stored in the state.
 */
package com.zenlano.parklane.member.aboutApp.view

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.aboutApp.ui.AboutAppView
import com.zenlano.parklane.member.aboutApp.viewModel.AboutAppViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutAppActivity : BaseActivity() {
    /**
     * Koin resolves this lazily on first access, scoped to this activity.
     */
    val mViewModel by viewModel<AboutAppViewModel>()

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @Composable
    override fun SetView() {
        View()
        SetObserver()
    }

    @Composable
    fun SetObserver() {
        // Before the LiveData emits, the value is null, which falls to the else branch, so nothing
        // extra is drawn.
        val uiState = mViewModel.uiState.observeAsState().value
        when(uiState){
            is ScreenState.Loading -> ShowLoading()
            is ScreenState.ApiError -> {
                // Both the positive action and the trailing lambda only reset the state to None,
                // so an API error closes the dialog without retrying.
                ShowApiErrorDialog(
                    uiState.error,
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                    }
                ) {
                    mViewModel.setUiState(ScreenState.None)
                }
            }
            is ScreenState.NetworkError -> {
                // The state is reset before the retry, so any state the retried action sets
                // replaces None rather than being overwritten by it.
                ShowNetworkErrorDialog(
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        uiState.action()
                    }
                    , negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    })
            }
            is ScreenState.KickedOff -> {
                // Dismissal clears the state, then opens HomeActivity and calls fadeOut(true) on
                // this activity.
                ShowKickOffDialog(
                    uiState.error,
                    onDismiss = {
                        mViewModel.setUiState(ScreenState.None)
                        startActivity(HomeActivity.getIntent(this))
                        fadeOut(true)
                    }
                )
            }
            is ScreenState.TokenExpired -> {
                // Runs once for each TokenExpired state; once refreshed, the action carried by
                // that state is run again.
                LaunchedEffect(uiState) {
                    mViewModel.refreshToken(onRefreshDone = {
                        uiState.action()
                    })
                }
            }
            is ScreenState.NoNetworkError -> {
                // Reset then retry, in the same order as the network error dialog above.
                ShowNoNetworkError {
                    mViewModel.setUiState(ScreenState.None)
                    uiState.action()
                }
            }
            else -> {}
        }

    }

    @Composable
    fun View() {
        // System back is always intercepted and does the same as the view's backAction, so both
        // exits set RESULT_OK.
        BackHandler(true) {
            setResult(Activity.RESULT_OK)
            slideOutRight(true)
        }

        val appVersion by mViewModel.appVersion.collectAsStateWithLifecycle()
        val deviceNum by mViewModel.deviceNum.collectAsStateWithLifecycle()
        val osVersion by mViewModel.osVersion.collectAsStateWithLifecycle()

        AboutAppView(
            appVersion = appVersion,
            deviceNum  = deviceNum,
            osVersion = osVersion,
            backAction = {
                setResult(Activity.RESULT_OK)
                slideOutRight(true)
            }
        )
    }

    companion object{
        fun getIntent(context: Context) = Intent(context, AboutAppActivity::class.java)
    }
}
