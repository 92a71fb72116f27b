/*
 * Hosts a Compose navigation graph with a favorites list, a news detail and a store detail, all
 * fed by state flows collected from FavoriteViewModel. The favorite type arrives as an intent
 * extra, falls back to NEWS, and is handed to the view model once on first composition. The store
 * screen is pushed whenever the view model publishes store info. Image preview, a notice bottom
 * sheet, a gift card and toasts are layered above the NavHost. SetObserve, composed last, turns
 * the view model's screen state into loading, error and kick-off dialogs and calendar toasts.
 */
package com.zenlano.parklane.member.favorite.view

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.zenlano.parklane.R
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AddCalendarState
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.ui.CustomToast
import com.zenlano.parklane.base.ui.SingUpNoticeBottomSheet
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.viewModel.FavoriteViewModel
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.member.scan.ui.ScanCodeGiftCard
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoriteActivity : BaseActivity() {
    companion object {
        /**
         * FAVORITE_LIST and STORE_INFO are fixed NavHost routes, NEWS_INFO is the prefix of a
         * route that carries an integer activityId, and FAVORITE_TYPE is the intent extra key that
         * View reads back.
         */
        const val FAVORITE_LIST = "FAVORITE_LIST"
        const val NEWS_INFO = "NEWS_INFO"
        const val STORE_INFO = "STORE_INFO"
        const val FAVORITE_TYPE = "FAVORITE_TYPE"

        /**
         * The type goes in through the Serializable overload of putExtra, which is why View reads
         * it back with getSerializableExtra.
         */
        fun getIntent(context: Context, type: FavoriteType): Intent {
            val intent = Intent(context, FavoriteActivity::class.java)
            intent.putExtra(FAVORITE_TYPE, type)
            return intent
        }
    }

    /**
     * Koin resolves this lazily on first access, and the instance is scoped to this activity.
     */
    val mViewModel: FavoriteViewModel by viewModel()

    /**
     * Gives BaseActivity the same view model instance that the screens here use.
     */
    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel

    @Composable
    override fun SetView() {
        View()
    }

    /**
     * Composed at the end of View so that its dialogs and toasts draw above the navigation content
     * and overlays.
     */
    @Composable
    private fun SetObserve() {
        // observeAsState yields null until the LiveData emits, and null falls through to the empty
        // else branch.
        val ui = mViewModel._uiState.observeAsState().value
        val addCalendarState = mViewModel._addCalendarState.asStateFlow().collectAsStateWithLifecycle()

        when (ui) {
            is ScreenState.Loading -> ShowLoading()
            is ScreenState.ApiError -> {
                // Both buttons only reset the state to None, which removes the dialog on the next
                // recomposition.
                ShowApiErrorDialog(apiException = ui.error,
                    positiveAction = remember(this) { { mViewModel.setUiState(ScreenState.None) } },
                    negativeAction = remember(this) { { mViewModel.setUiState(ScreenState.None) } })
            }

            is ScreenState.NetworkError -> {
                // Retry first clears the dialog and then reruns the action stored in the error
                // state, so the failed call is repeated.
                ShowNetworkErrorDialog(positiveAction = remember(this, ui) {
                    {
                        mViewModel.setUiState(ScreenState.None); ui.action.invoke()
                    }
                },
                    negativeAction = remember(this) { { mViewModel.setUiState(ScreenState.None) } })
            }

            is ScreenState.NoNetworkError -> {
                // Closing this error also reruns the stored action rather than just dismissing it.
                val close = remember(this, ui) {
                    {
                        mViewModel.setUiState(ScreenState.None); ui.action.invoke()
                    }
                }
                ShowNoNetworkError(close)
            }

            is ScreenState.KickedOff -> {
                // The lambda resets the state, starts HomeActivity and then calls fadeOut(true).
                ShowKickOffDialog(apiException = ui.error, remember(this) {
                    {
                        mViewModel.setUiState(ScreenState.None)
                        startActivity(HomeActivity.getIntent(this@FavoriteActivity))
                        fadeOut(true)
                    }
                })
            }

            is ScreenState.TokenExpired -> LaunchedEffect(ui) { mViewModel.refreshToken { ui.action.invoke() } }
            else -> {}
        }

        // A toast is composed for as long as the state stays Success or Failed; any other value
        // shows nothing.
        when (addCalendarState.value) {
            AddCalendarState.Success -> CustomToast(
                ToastType.Success, R.string.added_to_google_calendar
            )

            AddCalendarState.Failed -> CustomToast(
                ToastType.Warning, R.string.download_google_calendar_first
            )

            else -> {}
        }
    }

    @Composable
    private fun View() {
        // Always enabled, so a back press sets RESULT_OK for the caller before slideOutRight(true)
        // runs.
        BackHandler(true) {
            setResult(RESULT_OK)
            slideOutRight(true)
        }

        val navController: NavHostController = rememberNavController()

        val type =
            mViewModel._favoriteType.asStateFlow().collectAsStateWithLifecycle()
        val isLastPage =
            mViewModel._isLastPage.asStateFlow().collectAsStateWithLifecycle()
        val isSmartLoading = mViewModel._isSmartLoading.asStateFlow()
            .collectAsStateWithLifecycle()
        val newsAry = mViewModel._newsAry.asStateFlow()
            .collectAsStateWithLifecycle()
        val storeAry = mViewModel._storeAry.asStateFlow()
            .collectAsStateWithLifecycle()

        // Keyed on Unit, so this runs once when View enters composition. API 33 and later use the
        // typed lookup, older versions use a safe cast, and a missing or mismatched extra becomes
        // NEWS.
        LaunchedEffect(Unit) {
            mViewModel.setType(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(FAVORITE_TYPE, FavoriteType::class.java)
                } else {
                    @Suppress("DEPRECATION") intent.getSerializableExtra(FAVORITE_TYPE) as? FavoriteType
                } ?: FavoriteType.NEWS
            )
        }

        // Shared between the news destination, which fills them, and the bottom sheet below, which
        // shows serachText while showFilter is true.
        val serachText = remember { mutableStateOf("") }
        val showFilter = remember { mutableStateOf(false) }

        val showGetGift =
            mViewModel._showGetGift.asStateFlow().collectAsStateWithLifecycle()
        val giftLink =
            mViewModel.giftLink.collectAsStateWithLifecycle()
        val giftCanGet = mViewModel._giftCanGet.collectAsStateWithLifecycle()
        val gifts = mViewModel._gifts.asStateFlow().collectAsStateWithLifecycle()
        val storeInfo =
            mViewModel._storeInfo.asStateFlow().collectAsStateWithLifecycle()
        val igUserData =
            mViewModel._igUserData.asStateFlow().collectAsStateWithLifecycle()

        // Reload the current shop or place after the launched screen returns RESULT_OK
        val googleLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                storeInfo.value?.let {
                    // type 1 selects the shop endpoint and any other value selects the place
                    // endpoint; for example, type 1 with id 42 calls getShopInfo(42), while type 2
                    // with id 42 calls getPlaceInfo(42).
                    if (it.type == 1) {
                        mViewModel.getShopInfo(it.id)
                    } else {
                        mViewModel.getPlaceInfo(it.id)
                    }
                }
            }
        }

        // Each time storeInfo changes to a non-null value, the store screen is shown; one already on
        // top (its heart toggled) is not pushed again. Going back to null does not navigate.
        LaunchedEffect(storeInfo.value) {
            if (storeInfo.value != null) navController.navigate(STORE_INFO) { launchSingleTop = true }
        }

        // One preview state is shared by the news and store destinations, which fill it, and by
        // the overlay below, which shows it.
        val showPreview = remember { mutableStateOf(false) }
        val previewIndex = remember { mutableStateOf(0) }
        val previewList = remember { mutableStateOf(arrayListOf<String>()) }

        val isCollect = mViewModel._showCollected.asStateFlow().collectAsStateWithLifecycle()
        val showRemoved = mViewModel._showRemoved.asStateFlow().collectAsStateWithLifecycle()

        // The graph is padded by the navigation bar height so that content stays clear of the
        // system bar.
        NavHost(
            navController = navController,
            startDestination = FAVORITE_LIST,
            modifier = Modifier.padding(bottom = Extension.getNavigationBarHeight()).fillMaxSize()
        ) {
            // Only a pop transition is set here, so the list slides back in from the end when a
            // detail screen is popped.
            composable(
                route = FAVORITE_LIST,
                popEnterTransition = {
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(800))
                }
            ) {
                // The content holders are built with the collected states and then invoked with
                // the composable scope and the back stack entry.
                FavoriteActivityViewContent(this@FavoriteActivity, isLastPage, isSmartLoading, navController, type, newsAry, storeAry).invoke(this, it)
            }

            // activityId is parsed as an Int, so a route such as NEWS_INFO/7 matches and a
            // non-numeric id does not.
            composable(
                route = "$NEWS_INFO/{activityId}",
                arguments = listOf(navArgument("activityId") {
                    this.type = NavType.IntType
                }),
                enterTransition = {
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
                },
                exitTransition = {
                    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
                },
                popEnterTransition = {
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(800))
                },
                popExitTransition = {
                    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(800))
                }
            ) {
                NewsActivityInfoDestination(navController, this@FavoriteActivity, serachText, showFilter, previewList, previewIndex, showPreview).invoke(this, it)
            }

            composable(
                route = STORE_INFO,
                enterTransition = {
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(800))
                },
                popEnterTransition = {
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(800))
                }
            ) {
                // googleLauncher is passed down so that screens started from the store page
                // trigger the reload above when they return RESULT_OK.
                FavoriteShopInfoContent(storeInfo, this@FavoriteActivity, navController, googleLauncher, igUserData, previewIndex, previewList, showPreview).invoke(this, it)
            }
        }

        // Composed after the NavHost so that the fading image viewer draws on top of whichever
        // destination is showing.
        AnimatedVisibility(showPreview.value,
            enter = fadeIn(tween(800)),
            exit = fadeOut(tween(800))) {
            ImageViewerOverlay(previewIndex, previewList, showPreview).invoke(this)
        }

        // Closing the sheet only clears showFilter; serachText keeps its last value.
        SingUpNoticeBottomSheet(
            isVisible = showFilter.value,
            notice = serachText.value,
            closeAction = { showFilter.value = false })

        // When the gift card appears, any pending screen state is reset to None, so a loading or
        // error dialog from SetObserve does not sit over the card.
        LaunchedEffect(showGetGift.value) { if (showGetGift.value) mViewModel.setUiState(ScreenState.None) }

        AnimatedVisibility(visible = showGetGift.value,
            enter = fadeIn(tween(800)),
            exit = fadeOut(tween(800))
        ) {
            // Point opens PointActivity and Coupon opens MyCouponActivity, each followed by
            // slideInRight(false). Other gift types do nothing, and the second lambda hides the
            // card through the view model.
            ScanCodeGiftCard(giftCanGet.value, gifts.value, { giftType, _ ->
                when (giftType) {
                    GiftType.Point -> {
                        startActivity(PointActivity.getIntent(this@FavoriteActivity))
                        slideInRight(false)
                    }
                    GiftType.Coupon -> {
                        startActivity(
                            MyCouponActivity.getIntent(
                                this@FavoriteActivity
                            )
                        )
                        slideInRight(false)
                    }
                    else -> {}
                }
            }, { mViewModel.hideGetGift() })
        }

        // The collected toast takes precedence over the removed toast, and both are dismissed
        // through closeUpdateResultToast.
        if (isCollect.value) {
            // Only the second word of the message is underlined
            val parts = stringResource(R.string.collected_and_look).split(" ")
            // The message is split on spaces, and only the first two pieces are appended, so any
            // words after the second are not shown.
            CustomToast(ToastType.Success, buildAnnotatedString {
                append(parts[0])
                append(" ")
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(parts[1])
                }
            }, dismissAction = { mViewModel.closeUpdateResultToast() })
        } else if (showRemoved.value) {
            CustomToast(
                ToastType.Success, R.string.unCollected,
                dismissAction = { mViewModel.closeUpdateResultToast() })
        }

        // Runs after every overlay above, so its dialogs appear in front of the gift card, the
        // preview and the toasts.
        SetObserve()
    }
}
