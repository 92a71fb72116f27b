/*
 * Hosts the card-activation flow as a Compose screen. It navigates from an info screen to a result
 * screen, takes a serial number back from a scanner activity, and returns a badge to the caller.
 * The view model's card and badge flows drive navigation and the activity result, while its
 * uiState LiveData drives the loading, error, token-refresh and kick-off overlays in SetObserve.
 * The back button sets RESULT_CANCELED only on the info route, then calls slideOutBottom on every
 * route.
 */
package com.zenlano.parklane.activateCard.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowInsets
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zenlano.parklane.activateCard.viewModel.ActivateViewModel
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.home.view.HomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivateCardActivity : BaseActivity() {
    companion object {
        /**
         * SERIAL_NUM is the extra key read from the scanner result, ACTIVATE_CARD is the result
         * extra key, and ACTIVATE_INFO and ACTIVATE_RESULT are the navigation routes.
         */
        const val SERIAL_NUM = "SERIAL_NUM"
        const val ACTIVATE_CARD = "ACTIVATE_CARD"
        const val ACTIVATE_INFO = "ACTIVATE_INFO"
        const val ACTIVATE_RESULT = "ACTIVATE_RESULT"
        fun getIntent(context: Context): Intent =
            Intent(context, ActivateCardActivity::class.java)
    }

    /**
     * Koin resolves this lazily on first access, and getViewModel hands the same instance to
     * BaseActivity.
     */
    internal val mViewModel: ActivateViewModel by viewModel()

    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel

    @Composable
    override fun SetView() {
        View()
    }

    @SuppressLint("StateFlowValueCalledInComposition")
    @Composable
    private fun View() {
        val context = LocalContext.current
        val navController = rememberNavController()
        val view: View? = window.decorView?.rootView
        val listener = remember {
            // The listener is held in remember, so recompositions reuse one instance rather than
            // building a new one each time.
            View.OnApplyWindowInsetsListener { v, insets ->
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    // Keep the content above the soft keyboard
                    val imeSize = insets.getInsets(WindowInsets.Type.ime()).bottom
                    // Example: an IME inset of 300 px gives bottom padding 288. With the keyboard
                    // hidden the inset is 0, and coerceAtLeast keeps the padding at 0 instead of
                    // -12. Below API R the padding is left unchanged.
                    v.setPadding(0, 0, 0, (imeSize - 12).coerceAtLeast(0))
                }
                // The insets are returned unconsumed so other handlers still receive them.
                insets
            }
        }

        view?.setOnApplyWindowInsetsListener(listener)

        val focusRequester = FocusRequester()
        // The Unit key makes this run once, after the first composition, when the start
        // destination has already been handed focusRequester.
        LaunchedEffect(Unit){
            focusRequester.requestFocus()
        }

        val focusManager = LocalFocusManager.current
        BackHandler(true) {
            // The cancel result is set only on the info route; slideOutBottom below is called from
            // either route.
            if(navController.currentDestination?.route == ACTIVATE_INFO) {
                focusManager.clearFocus()
                setResult(Activity.RESULT_CANCELED)
            }
            slideOutBottom(true)
        }

        // Scanner output is kept here and passed to ActivateInfoScreen, which recomposes when it
        // changes.
        val cameraResult = remember { mutableStateOf("") }
        val scanLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // A cancelled scan or a missing SERIAL_NUM extra leaves the previous value in
                // place.
                data?.getStringExtra(SERIAL_NUM)?.let { serialNumber ->
                    cameraResult.value = serialNumber
                }
            }
        }

        // Collection pauses while the lifecycle is below STARTED and resumes when it returns.
        val activateCard = mViewModel.additionalCard.collectAsStateWithLifecycle()
        val activateBadge = mViewModel.additionalBadge.collectAsStateWithLifecycle()

        // 추가카드 등록하기
        // Keyed on the card value, so only a new non-null card clears the loading state and opens
        // the result screen; null leaves the user on the info screen.
        LaunchedEffect(activateCard.value, NavigateOnAdditionalCard(navController, this, activateCard))

        // 추가배지 등록하기
        LaunchedEffect(activateBadge.value) {
            // The initial null does nothing. The first non-null badge is returned as RESULT_OK
            // under ACTIVATE_CARD, and slideOutBottom follows.
            activateBadge.value?.let {
                setResult(Activity.RESULT_OK, Intent().putExtra(ACTIVATE_CARD, it))
                slideOutBottom(true)
            }
        }

        NavHost(
            navController = navController,
            startDestination = ACTIVATE_INFO,
        ) {
            composable(ACTIVATE_INFO) {
                // The screen is built with its dependencies and then invoked with the
                // AnimatedContentScope and the back-stack entry.
                ActivateInfoScreen(
                    focusManager,
                    this@ActivateCardActivity,
                    focusRequester,
                    scanLauncher,
                    cameraResult
                )(this, it)
            }
            // The result screen slides in from the start edge over 800 ms and reads the same
            // activateCard state.
            composable(ACTIVATE_RESULT, enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(800)) }) {
                ActivateResultScreen(this@ActivateCardActivity, activateCard)(this, it)
            }
        }

        // The overlays are composed in the same pass as NavHost, so they react to uiState on any
        // route.
        SetObserve()
    }

    @Composable
    private fun SetObserve() {
        val uiState by mViewModel.uiState.observeAsState()

        // Each dialog resets uiState to None when dismissed, which removes it at the next
        // recomposition.
        when (uiState) {
            is ScreenState.Loading -> {
                ShowLoading()
            }
            is ScreenState.NetworkError -> {
                val state = (uiState as ScreenState.NetworkError)
                // The first callback retries the failed action after clearing the state; the
                // second only clears it.
                ShowNetworkErrorDialog(
                    { mViewModel.setUiState(ScreenState.None); state.action.invoke() },
                    { mViewModel.setUiState(ScreenState.None) },
                )
            }
            is ScreenState.NoNetworkError -> {
                val state = (uiState as ScreenState.NoNetworkError)
                ShowNoNetworkError {
                    mViewModel.setUiState(ScreenState.None); state.action.invoke()
                }
            }
            is ScreenState.ApiError -> {
                val state = (uiState as ScreenState.ApiError)
                state.error.let {
                    ShowApiErrorDialog(
                        it,
                        negativeAction = {
                            mViewModel.setUiState(ScreenState.None)
                        },
                        positiveAction = {
                            mViewModel.setUiState(ScreenState.None)
                        }
                    )
                }
            }
            is ScreenState.TokenExpired -> {
                val state = (uiState as ScreenState.TokenExpired)
                // Keyed on the state object, so refreshToken runs once per TokenExpired value and
                // the stored action is retried through its callback.
                LaunchedEffect(state) {
                    mViewModel.refreshToken { state.action.invoke() }
                }
            }
            is ScreenState.KickedOff -> {
                (uiState as ScreenState.KickedOff).error.let {
                    // Dismissing clears the state, starts HomeActivity and calls fadeOut(true).
                    ShowKickOffDialog(
                        it,
                        onDismiss = {
                            mViewModel.setUiState(ScreenState.None)
                            startActivity(HomeActivity.getIntent(this))
                            fadeOut(true)
                        }
                    )
                }
            }
            else -> {

            }
        }
    }

    @Composable
    @Preview(showBackground = true, showSystemUi = true)
    fun ReverseImagePreview(
    ) {
        // Places the package-level ReverseImagePreview in a full-size ConstraintLayout for the IDE
        // preview.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            com.zenlano.parklane.activateCard.view.ReverseImagePreview()
        }
    }
}
