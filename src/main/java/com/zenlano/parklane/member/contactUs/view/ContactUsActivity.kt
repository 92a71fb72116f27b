/*
 * Hosts the contact-us screen in Compose. SetView draws ContactUsPage from the view model's place
 * list and then runs SetObserve. SetObserve maps the view model's uiState to a loading indicator,
 * error dialogs, a kick-off redirect or a token refresh. Dialog actions set the state back to
 * ScreenState.None before any retry, so the dialog leaves composition. System back and the page's
 * back action both set RESULT_OK and slide the activity out.
 */
package com.zenlano.parklane.member.contactUs.view

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.contactUs.ui.ContactUsPage
import com.zenlano.parklane.member.contactUs.viewModel.ContactUsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsActivity : BaseActivity() {
    companion object {
        fun getIntent(context: Context) = Intent(context, ContactUsActivity::class.java)
    }

    /**
     * The Koin viewModel delegate resolves lazily and keeps one instance for the activity across
     * configuration changes.
     */
    val mViewModel by viewModel<ContactUsViewModel>()

    @Composable
    fun SetObserve() {
        // observeAsState starts as null, which matches no branch and falls to else, so nothing is
        // shown until a state is posted.
        when (val uiState = mViewModel.uiState.observeAsState().value) {
            is ScreenState.Loading -> {
                ShowLoading()
            }

            is ScreenState.ApiError -> {
                ShowApiErrorDialog(
                    apiException = uiState.error,
                    negativeAction = { mViewModel.setUiState(ScreenState.None) },
                    positiveAction = { mViewModel.setUiState(ScreenState.None) }
                )
            }

            is ScreenState.NetworkError -> {
                ShowNetworkErrorDialog(
                    negativeAction = { mViewModel.setUiState(ScreenState.None) },
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        uiState.action.invoke()
                    }
                )
            }

            is ScreenState.NoNetworkError -> {
                ShowNoNetworkError(
                    reconnectAction = {
                        mViewModel.setUiState(ScreenState.None)
                        uiState.action.invoke()
                    }
                )
            }

            is ScreenState.KickedOff -> {
                ShowKickOffDialog(
                    apiException = uiState.error,
                    onDismiss = {
                        mViewModel.setUiState(ScreenState.None)
                        startActivity(HomeActivity.getIntent(this@ContactUsActivity))
                        fadeOut(closeSelf = true)
                    }
                )
            }

            is ScreenState.TokenExpired -> {
                // Keyed on uiState, the refresh runs once per TokenExpired value rather than on
                // every recomposition, then retries the stored action.
                LaunchedEffect(uiState) { mViewModel.refreshToken(onRefreshDone = { uiState.action.invoke() }) }
            }

            else -> {}
        }
    }

    @Composable
    override fun SetView() {
        // Always enabled, so system back takes the same exit as the page's back button.
        BackHandler(true) {
            setResult(RESULT_OK)
            slideOutRight(true)
        }
        ContactUsPage(mViewModel.placeList.collectAsStateWithLifecycle().value,
            backAction = {
                setResult(RESULT_OK)
                slideOutRight(true)
            })
        SetObserve()
    }

    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel
}
