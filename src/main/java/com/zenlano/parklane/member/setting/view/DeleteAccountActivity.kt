/*
 * Shows the account deletion screen in Compose. The user must scroll to the end of the content
 * before proceeding, then confirm in an alert before the view model's delete is called. When the
 * view model's deleteSuccess flow turns true, the activity sets RESULT_OK and slides out.
 * SetObserve renders the view model's _uiState LiveData as loading, error, kick-off and
 * token-refresh handling. Each of those paths resets the state to ScreenState.None, so the same
 * dialog is not shown again.
 */
package com.zenlano.parklane.member.setting.view

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.setting.viewModel.DeleteAccountViewModel
import com.zenlano.parklane.R
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountActivity : BaseActivity() {

    /**
     * Koin supplies this instance, and getViewModel returns it, so the base class and this screen
     * work with the same view model.
     */
    private val mViewModel by viewModel<DeleteAccountViewModel>()

    @Composable
    private fun View() {

        val scrollState = rememberScrollState()

        // canNext starts false and is only ever set to true below. It is passed to
        // DeleteAccountContent together with showDeleteAccountAlert, which the alert further down
        // reads.
        val canNext = remember { mutableStateOf(false) }

        val showDeleteAccountAlert = remember { mutableStateOf(false) }

        val deleteSuccess by mViewModel.deleteSuccess.collectAsStateWithLifecycle()

        // Keyed on deleteSuccess, so this reruns only when the value changes. A false value does
        // nothing.
        LaunchedEffect(deleteSuccess) {
            if(deleteSuccess) {
                setResult(RESULT_OK)
                slideOutBottom(true)
            }
        }

        // Once the user has scrolled to the end of the content, allow proceeding
        LaunchedEffect(scrollState.canScrollForward) {
            // canScrollForward is also false when the content fits without scrolling, so short
            // content enables proceeding at once.
            if (!scrollState.canScrollForward) {
                canNext.value = true
            }
        }

        ConstraintLayout(
            Modifier
                .fillMaxSize()
        ) {
            DeleteAccountContent(this@DeleteAccountActivity, scrollState, canNext, showDeleteAccountAlert)
        }


        // Both fades last 800 ms. The positive action hides the alert before requesting deletion,
        // so the alert fades out while the request runs.
        AnimatedVisibility(showDeleteAccountAlert.value, enter = fadeIn(animationSpec = tween(800)), exit = fadeOut(animationSpec = tween(800))){
            AlertDialog(
                title = stringResource(id = R.string.delete_account_alert_title),
                content = stringResource(id = R.string.delete_account_alert_content),
                negativeText = R.string.not_this_time,
                positiveText = R.string.confirm_delete,
                positiveAction = {
                    showDeleteAccountAlert.value = false
                    mViewModel.accountDelete()
                },
                negativeAction = {
                    showDeleteAccountAlert.value = false
                }
            )
        }

        SetObserve()

    }

    @Composable
    fun SetObserve() {
        // observeAsState yields null before the first value arrives, which falls into the else
        // branch and shows nothing.
        when (val state = mViewModel._uiState.observeAsState().value) {
            is ScreenState.Loading -> ShowLoading()
            is ScreenState.ApiError -> ShowApiErrorDialog(
                state.error,
                positiveAction = {
                    mViewModel.setUiState(ScreenState.None)
                },
                negativeAction = {
                    mViewModel.setUiState(ScreenState.None)
                }
            )
            is ScreenState.NoNetworkError -> ShowNoNetworkError {
                mViewModel.setUiState(ScreenState.None)
                // The state is reset before the retry, so any state the retried action sets
                // synchronously is not overwritten by None.
                state.action.invoke()
            }
            is ScreenState.NetworkError -> ShowNetworkErrorDialog(
                {
                    mViewModel.setUiState(ScreenState.None)
                    state.action.invoke()
                },
                {
                    mViewModel.setUiState(ScreenState.None)
                }
            )
            is ScreenState.KickedOff -> ShowKickOffDialog(state.error) {
                mViewModel.setUiState(ScreenState.None)
                // Opens HomeActivity and fades this screen out.
                startActivity(HomeActivity.getIntent(this))
                fadeOut(true)
            }
            is ScreenState.TokenExpired -> {
                val baseViewModel: BaseViewModel = mViewModel
                // Keyed on state, so the refresh runs once per TokenExpired value rather than on
                // every recomposition. After the refresh, the stored action is retried.
                LaunchedEffect(state) {
                    baseViewModel.refreshToken {
                        state.action.invoke()
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, DeleteAccountActivity::class.java)
        }
    }

    @Composable
    override fun SetView() {
        // The base class calls SetView for its content, and this just delegates to View.
        View()
    }

    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel


}
