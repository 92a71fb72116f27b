/*
 * Hosts the privacy-policy screen. SetView composes the content and the state observer, and both
 * read from a PrivacyViewModel that Koin supplies. View renders the policy text from the view
 * model's flow and ends with RESULT_OK and a slide-out, whether the user presses system back or
 * taps the on-screen arrow. SetObserve maps each ScreenState to loading, error dialogs, a kick-off
 * dialog or a token refresh. Every dismissal resets the state to None, so the dialog is gone on
 * the next recomposition.
 */
package com.zenlano.parklane.member.privacy.view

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
import com.zenlano.parklane.member.privacy.ui.PrivacyPolicyView
import com.zenlano.parklane.member.privacy.viewModel.PrivacyViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyActivity: BaseActivity() {
    /**
     * Resolved lazily through Koin and tied to this activity's ViewModel store.
     */
    val mViewModel: PrivacyViewModel by viewModel()

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, PrivacyActivity::class.java)
        }
    }

    @Composable
    override fun SetView() {
        View()
        SetObserve()
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @Composable
    fun SetObserve() {
        // Before the LiveData emits, the value is null and falls through to the empty else branch.
        when (val value = mViewModel.uiState.observeAsState().value) {
            is ScreenState.Loading -> ShowLoading()
            is ScreenState.ApiError -> ShowApiErrorDialog(
                value.error,
                positiveAction = { mViewModel.setUiState(ScreenState.None) },
                negativeAction = { mViewModel.setUiState(ScreenState.None) }
            )
            is ScreenState.NoNetworkError -> ShowNoNetworkError {
                mViewModel.setUiState(ScreenState.None)
                // The state is cleared before the retry, so any state the action sets afterwards,
                // such as Loading, wins over None.
                value.action()
            }
            is ScreenState.NetworkError -> ShowNetworkErrorDialog(
                {
                    mViewModel.setUiState(ScreenState.None)
                    value.action()
                }
            ) {
                // The second lambda only dismisses the dialog and does not retry.
                mViewModel.setUiState(ScreenState.None)
            }
            is ScreenState.KickedOff -> ShowKickOffDialog(value.error) {
                mViewModel.setUiState(ScreenState.None)
                // A kicked-off user is sent to HomeActivity once the dialog is confirmed.
                startActivity(HomeActivity.getIntent(this))
                fadeOut(true)
            }
            is ScreenState.TokenExpired -> {
                val baseViewModel: BaseViewModel = mViewModel
                // Keying on the state instance makes the refresh run once for each TokenExpired
                // value instead of on every recomposition. The pending action is replayed once the
                // refresh completes.
                LaunchedEffect(value) {
                    baseViewModel.refreshToken {
                        value.action()
                    }
                }
            }
            else -> {}
        }
    }

    @Composable
    fun View() {
        val activity = this
        // System back and the on-screen arrow both set RESULT_OK and slide out, so the caller sees
        // the same result either way.
        BackHandler(enabled = true) {
            this.setResult(RESULT_OK)
            this.slideOutRight(true)
        }
        val privacyPolicyState by mViewModel.privacyPolicy.collectAsStateWithLifecycle()
        val privacyPolicy = privacyPolicyState.privacyPolicyContent
        PrivacyPolicyView(privacyPolicy) {
            activity.setResult(RESULT_OK)
            activity.slideOutRight(true)
        }
    }
}
