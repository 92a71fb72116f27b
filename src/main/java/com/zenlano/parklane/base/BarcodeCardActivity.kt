/*
 * Shows a customer barcode card that fades in when the screen opens and fades out when the user
 * closes it, then returns RESULT_OK. View reads the barcode and its readiness from the view
 * model's flows, and one remembered float state drives the card's alpha through two remembered
 * animator sets. SetObserve turns the view model's LiveData screen state into loading or error
 * dialogs. Each dialog sets the state back to None when it is dismissed. A bottom sheet lists the
 * customer's additional badges on request.
 */
package com.zenlano.parklane.base

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.BasicBarcodeCard
import com.zenlano.parklane.base.ui.BasicBottomSheet
import com.zenlano.parklane.home.ui.member.AdditionalCardBadges
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.util.Extension
import org.koin.androidx.viewmodel.ext.android.viewModel

class BarcodeCardActivity : BaseActivity() {
    companion object {
        /**
         * Builds an explicit intent that carries no extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, BarcodeCardActivity::class.java)
        }
    }

    /**
     * Resolved by Koin's viewModel delegate and also returned from getViewModel, so this activity
     * and BaseActivity share one instance.
     */
    val mViewModel: BarcodeCardViewModel by viewModel()

    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel

    @Composable
    private fun SetObserve() {
        // observeAsState starts at null before the LiveData emits, so the first frame falls
        // through to the else branch.
        val uiState by mViewModel.uiState.observeAsState()
        when (val state = uiState) {
            ScreenState.Loading  -> ShowLoading()
            is ScreenState.ApiError -> ShowApiErrorDialog(
                state.error,
                negativeAction = { mViewModel.setUiState(ScreenState.None) },
                positiveAction = { mViewModel.setUiState(ScreenState.None) },
            )

            is ScreenState.NoNetworkError -> {
                // The state is reset to None before the retry action runs, so the dialog closes
                // and the action can post a new state, such as Loading.
                ShowNoNetworkError {
                    mViewModel.setUiState(ScreenState.None)
                    state.action()
                }
            }

            is ScreenState.NetworkError -> {
                // Only the positive button retries; the negative one just clears the state.
                ShowNetworkErrorDialog(
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        state.action()
                    },
                    negativeAction = { mViewModel.setUiState(ScreenState.None) }
                )
            }

            is ScreenState.KickedOff -> ShowKickOffDialog(
                state.error,
                onDismiss = {
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this))
                    fadeOut(true)
                }
            )

            else -> Unit
        }
    }

    @Composable
    override fun SetView() {
        View()
    }

    @Composable
    private fun View() {
        val customerBarcode by mViewModel.customerBarcode.collectAsStateWithLifecycle()
        val isCodesReady by mViewModel.isCodesReady.collectAsStateWithLifecycle()
        // Starts true, so the LaunchedEffect below runs the enter animation on first composition.
        // Only closeAction changes it.
        var showBarcodeCard by remember { mutableStateOf(true) }
        var showBottomSheet by remember { mutableStateOf(false) }
        // Both animators write to this one state. Remembering it keeps the same instance across
        // recompositions, so the remembered animators keep updating what BasicBarcodeCard reads.
        val cardShowAnimProgress = remember { mutableFloatStateOf(0f) }

        val barcodeCardEnterAnim = remember {
            AnimatorSet().apply {
                playTogether(
                    Extension.animatorOfFloat(
                        cardShowAnimProgress,
                        duration = 800,
                        startValue = 0f,
                        endValue = 1.0f
                    )
                )
            }
        }

        // Runs the progress back from 1 to 0 over 800 ms. Halfway through, the card's alpha is
        // 0.5.
        val barcodeCardExitAnim = remember {
            AnimatorSet().apply {
                playTogether(
                    Extension.animatorOfFloat(
                        cardShowAnimProgress,
                        duration = 800,
                        startValue = 1.0f,
                        endValue = 0f
                    )
                )

                // Close the screen with RESULT_OK once the card has slid out
                addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Android also calls onAnimationEnd after a cancel, so the result is set and
                    // fadeOut runs in that case too.
                    override fun onAnimationEnd(animation: Animator) {
                        this@BarcodeCardActivity.setResult(RESULT_OK)
                        fadeOut(true)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
        
        // Keyed on showBarcodeCard, so the effect runs again when closeAction flips the flag to
        // false and starts the exit animation.
        LaunchedEffect(showBarcodeCard) {            
            if(showBarcodeCard) {
                barcodeCardEnterAnim.start()
            } else {
                barcodeCardExitAnim.start()
            }
        }

        Box (
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ){
            // isCodesReady and customerBarcode come from the view model's flows. refreshAction
            // asks the view model for a new barcode.
            BasicBarcodeCard(
                alpha = cardShowAnimProgress.value,
                isCardActive = isCodesReady,
                customerBarcode = customerBarcode,
                refreshAction = {
                    mViewModel.refreshBarcode()
                },
                showBadgeAction = {
                    showBottomSheet = true
                },
                closeAction = {
                    showBarcodeCard = false
                }
            )

            BasicBottomSheet(
                visible = showBottomSheet,
                title = stringResource(id = R.string.my_additional_badge),
                customView = {
                    AdditionalCardBadges(customerBarcode?.customerAdditionals ?: arrayListOf())
                },
                closeAction = { showBottomSheet = false }
            )
        }

        // Composed after the card and sheet, so any dialog for the current screen state sits on
        // top of them.
        SetObserve()
    }
}
