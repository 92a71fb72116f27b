/*
 * Shows a scrollable, paged and filterable coupon list in Jetpack Compose, backed by a
 * Koin-provided CouponListViewModel. View collects the view model's flows and derives two signals
 * from the list's scroll state. One asks for the next page near the end of the list. The other
 * fades the top bar's point balance and filter icon in once the header item scrolls away. A bottom
 * sheet bound to the showFilter flag holds the place and tag filter, and SetObserve turns the view
 * model's uiState into loading, error, kick-off and token-refresh handling. onCreate separately
 * forwards any TRACK_URL extra to callCDP.
 */
package com.zenlano.parklane.coupon.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.BasicBottomSheet
import com.zenlano.parklane.base.ui.LoadingToast
import com.zenlano.parklane.base.ui.NoNetworkAlert
import com.zenlano.parklane.home.ui.main.CouponAreaItem
import com.zenlano.parklane.home.ui.main.CouponAreaItemPlaceHolder
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.coupon.viewModel.CouponListViewModel
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.login.view.LoginActivity
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.rememberBalloonBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponListActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin on first access; SetView, View, SetObserve and onCreate all
     * share this one instance, so every flow below comes from the same state holder.
     */
    val mViewModel: CouponListViewModel by viewModel()

    @Composable
    override fun SetView() {
        View()

        // -1 means "no PLACE_ID extra", because getIntent only puts the extra when placeId is
        // non-null; a real place id of -1 would be treated the same as no extra.
        val placeId = intent.getIntExtra(PLACE_ID, -1)

        // Keyed on Unit, so the first load runs once when SetView enters composition, not on every
        // recomposition. For example, placeId 42 calls setFilterCondition([42], []) with no tag
        // codes, and an absent extra calls getCoupons(1).
        LaunchedEffect(Unit) {
            if (placeId != -1) {
                mViewModel.setFilterCondition(arrayListOf(placeId), arrayListOf())
            } else {
                mViewModel.getCoupons(1)
            }
        }
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        // Returns the same instance as mViewModel, so the base class and this screen work on one
        // view model.
        return mViewModel
    }

    @Composable
    private fun View() {
        // These five stay as State objects rather than delegated values because they are handed
        // as-is to CouponListItemContent and CouponFilterContent, which read .value themselves.
        val placeIdAry = mViewModel.placeIdAry.collectAsStateWithLifecycle()
        val tagCodeAry = mViewModel.tagCodeAry.collectAsStateWithLifecycle()
        val assets = mViewModel.assets.collectAsStateWithLifecycle()
        val places = mViewModel.places.collectAsStateWithLifecycle()
        val themeTags = mViewModel.themeTags.collectAsStateWithLifecycle()
        val coupons by mViewModel.coupons.collectAsStateWithLifecycle()
        val isLastPage by mViewModel.isLastPage.collectAsStateWithLifecycle()
        val currentPageIndex by mViewModel.page.collectAsStateWithLifecycle()
        val isLogin = mViewModel.isLogin.collectAsStateWithLifecycle()
        val isLoading by mViewModel.isContentLoading.collectAsStateWithLifecycle()

        // Loading animation used only for the footer row shown while isLoading is true and coupons
        // are present.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.loading_primary)
        )

        val listState = rememberLazyListState()

        // derivedStateOf makes readers react only when the index changes, not on every pixel of
        // scroll offset.
        val firstVisibleIndex by remember {
            derivedStateOf { listState.firstVisibleItemIndex }
        }

        // True while the first list item (the header) is not the first visible one; it drives both
        // bgColor and the fade animations.
        var isHaveTopItem by remember { mutableStateOf(false) }

        // Alpha from 0 to 1 shared by the points row and the filter icon in the top bar; the two
        // ValueAnimators below write into it.
        val animateProgress = remember { mutableFloatStateOf(0f) }

        // The top bar background blends between white_60 and transparent over 800 ms as
        // isHaveTopItem flips.
        val bgColor by animateColorAsState(
            targetValue = if (isHaveTopItem) colorResource(R.color.white_60) else colorResource(R.color.transparent),
            animationSpec = tween(800),
            label = "bgColor"
        )

        val showFilterTooltip = remember { mutableStateOf(false) }

        // Opens the filter bottom sheet.
        val showFilter = remember { mutableStateOf(false) }

        // Both animators are built from the same animateProgress state with a 200 ms duration, one
        // for the range 0 to 1 and one for 1 to 0.
        val fadeInAnim: ValueAnimator = Extension.animatorOfFloat(
            animateProgress,
            200L,
            0f,
            1f
        )

        val fadeOutAnim: ValueAnimator = Extension.animatorOfFloat(
            animateProgress,
            200L,
            1f,
            0f
        )

        // The dotted icon marks an active filter. For example, 1 place and 0 tags gives 1 > 0 and
        // the dot icon, while empty lists give the plain icon.
        val filterIcon = if ((placeIdAry.value.size + tagCodeAry.value.size) > 0) {
            painterResource(R.drawable.icon_32_filter_dot)
        } else {
            painterResource(R.drawable.icon_32_filter)
        }

        // True once the tooltip has been shown.
        val showFilterTooltips = mViewModel.showFilterTooltips.collectAsStateWithLifecycle()

        // Acts as a gate ANDed with the stored flag when deciding whether to show the tooltip.
        var canOpenFilterTooltips by remember { mutableStateOf(true) }

        // The tooltip is requested only while the stored flag says it was never shown.
        LaunchedEffect(showFilterTooltips.value) {
            // Re-runs whenever the stored flag changes. A false flag sets showFilterTooltip to
            // true, and once the flag turns true the tooltip request is cleared.
            showFilterTooltip.value = canOpenFilterTooltips && !showFilterTooltips.value
        }

        // Remembered builder for the filter tooltip, passed to the header content. Its arrow
        // points up from position 1f, aligned to the anchor.
        val filterTooltipsBuilder = rememberBalloonBuilder {
            width = BalloonSizeSpec.WRAP
            height = BalloonSizeSpec.WRAP
            cornerRadius = 8f
            setPaddingVertical(6)
            setPaddingHorizontal(8)
            setMarginRight(16)
            backgroundColor = ResourceUtil.getColor(R.color.neutral)
            setArrowDrawableResource(R.drawable.icon_tooltip_top_arrow)
            arrowPosition = 1f
            setArrowOrientation(ArrowOrientation.TOP)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setBalloonAnimation(BalloonAnimation.ELASTIC)
        }

        // True once the last visible item is within three items of the end of the list
        val loadMoreEvent by remember {
            // Stays false while coupons is null, so the placeholder rows never trigger paging.
            // totalItemsCount includes the header and footer items; with the header plus 10
            // coupons (11 items), a last visible index of 8 gives 8 >= 11 - 3 and becomes true. A
            // last visible index of 0 is excluded.
            derivedStateOf {
                if (coupons != null) {
                    val lastItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                    lastItem?.index != 0 &&
                        (lastItem?.index ?: 0) >= (listState.layoutInfo.totalItemsCount - 3)
                } else {
                    false
                }
            }
        }

        // Runs only when loadMoreEvent changes value, with isLastPage, isLoading and the page read
        // at that moment. If a load is already in progress when the event turns true, no request
        // is made until the event flips back and true again.
        LaunchedEffect(loadMoreEvent) {
            if (loadMoreEvent && !isLastPage) {
                if (!isLoading) {
                    mViewModel.getCoupons(currentPageIndex + 1)
                }
            }
        }

        // On first composition isHaveTopItem is false, so the fade-out animator starts; later each
        // flip starts the matching animator.
        LaunchedEffect(isHaveTopItem) {
            if (isHaveTopItem) {
                fadeInAnim.start()
            } else {
                fadeOutAnim.start()
            }
        }

        LaunchedEffect(firstVisibleIndex) {
            // Index 0 means the header is at the top (false); 1 or more means it has scrolled off
            // (true).
            isHaveTopItem = firstVisibleIndex != 0
        }

        // Launcher handed to CouponClickHandler so tapping a coupon can start another activity for
        // a result.
        val startActivityForResult = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            when (activityResult.resultCode) {
                RESULT_OK -> {

                }
            }
        }

        // Bottom padding of the navigation bar height keeps the last list rows from being drawn
        // under the system navigation bar.
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    bottom = Extension.getNavigationBarHeight()
                )
                .fillMaxSize()
        ) {
            // The background image, the top bar and the list are laid out in one ConstraintLayout;
            // the list fills the space between the bar's bottom and the parent's bottom.
            val (img, bar, lcList) = createRefs()
            Image(
                painter = painterResource(R.drawable.img_bg_shadow_discount),
                contentDescription = null,
                modifier = Modifier.constrainAs(img, CouponListViewImageConstraint),
                contentScale = ContentScale.Crop
            )
            // Top bar: the balance and the filter icon fade in with animateProgress once the list
            // has scrolled past its header.
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(bar, CouponListViewBarConstraint)
                    .background(bgColor)
                    .padding(top = Extension.getStatusBarHeight())
            ) {
                val (ivBack, llPoints, ivFilter) = createRefs()
                // Back arrow; its click handler is built from this activity by
                // CouponListViewSlideOutAction.
                Image(
                    painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(ivBack, CouponListViewStartConstraint)
                        .padding(8.dp)
                        .clickable(onClick = CouponListViewSlideOutAction(this@CouponListActivity))
                )
                // The balance row sits just left of the filter icon and shares its fade alpha.
                Row(
                    modifier = Modifier
                        .constrainAs(llPoints) {
                            end.linkTo(ivFilter.start)
                            centerVerticallyTo(parent)
                        }
                        .alpha(animateProgress.floatValue),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.icon_20_point), contentDescription = null)
                    Spacer(modifier = Modifier.width(4.dp))
                    // "--" while the assets are not loaded.
                    Text(
                        text = assets.value?.let {
                            // Balances of 1000 or more go through Extension.thousands, for example
                            // 1500, while smaller values print as is, for example 999 becomes
                            // "999".
                            if (it.pointBalance >= 1000) Extension.thousands(it.pointBalance) else it.pointBalance.toString()
                        } ?: "--",
                        color = colorResource(R.color.brand_brown),
                        style = Extension.h9(NotoSans)
                    )
                }
                // The filter icon's taps go through detectFilterTaps with showFilter;
                // pointerInput(Unit) installs that handler once and keeps it across
                // recompositions.
                Image(
                    painter = filterIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(ivFilter) {
                            end.linkTo(parent.end, 20.dp)
                            centerVerticallyTo(parent)
                        }
                        .padding(vertical = 4.dp)
                        .pointerInput(Unit) { detectFilterTaps(showFilter) }
                        .alpha(animateProgress.floatValue)
                )
            }

            // The header is the first list item; scrolling is disabled while the filter is shown.
            LazyColumn(
                modifier = Modifier.constrainAs(lcList) {
                    top.linkTo(bar.bottom)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                },
                state = listState,
                userScrollEnabled = !showFilter.value
            ) {
                // The header is always item 0, which is why firstVisibleIndex 0 means "header
                // visible" and why the paging check skips index 0.
                item {
                    CouponListItemContent(
                        filterIcon, filterTooltipsBuilder, isLogin, assets, showFilter,
                        this@CouponListActivity, showFilterTooltips, showFilterTooltip
                    )
                }
                // Copied to a local val so the when branches can smart-cast the delegated value.
                val list = coupons
                when {
                    // Not loaded yet: three placeholder rows.
                    list == null -> repeat(3) {
                        item {
                            CouponAreaItemPlaceHolder(modifier = Modifier.padding(top = 20.dp).fillMaxWidth())
                        }
                    }

                    // A loaded but empty list shows a single empty-state item instead of rows.
                    list.isEmpty() -> item {
                        ConstraintLayout(Modifier.padding(top = 80.dp).fillMaxWidth()) {
                            val (image, tvEmpty) = createRefs()
                            Image(
                                painter = painterResource(R.drawable.img_empty),
                                contentDescription = null,
                                modifier = Modifier.constrainAs(image) { centerHorizontallyTo(parent) }
                            )
                            Text(
                                text = stringResource(R.string.no_coupon_all),
                                modifier = Modifier.constrainAs(tvEmpty) {
                                    top.linkTo(image.bottom)
                                    centerHorizontallyTo(image)
                                },
                                color = colorResource(R.color.neutral_60),
                                textAlign = TextAlign.Center,
                                style = Extension.h9(NotoSans)
                            )
                        }
                    }

                    else -> {
                        // Each coupon row gets a click handler that knows the activity, the filter
                        // flag and the result launcher.
                        items(list) { coupon ->
                            CouponAreaItem(
                                modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
                                coupon = coupon,
                                onItemClick = CouponClickHandler(this@CouponListActivity, showFilter, startActivityForResult)
                            )
                        }
                        // The loading row and the end-of-list text are extra items and count in
                        // totalItemsCount for the paging check.
                        if (isLoading) {
                            item {
                                LottieAnimation(
                                    composition = composition,
                                    modifier = Modifier.fillMaxWidth(),
                                    iterations = LottieConstants.IterateForever
                                )
                            }
                        }
                        // Shown once the view model reports the last page; paging requests stop at
                        // the same flag.
                        if (isLastPage) {
                            item {
                                Text(
                                    text = stringResource(R.string.coupon_no_more),
                                    modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                                    color = colorResource(R.color.neutral_40),
                                    textAlign = TextAlign.Center,
                                    style = Extension.h9(NotoSansLight)
                                )
                            }
                        }
                    }
                }
            }

            // Place and tag filter
            BasicBottomSheet(
                visible = showFilter.value,
                title = stringResource(R.string.coupon_filter),
                customView = {
                    CouponFilterContent(this@CouponListActivity, places, placeIdAry, themeTags, tagCodeAry, showFilter).Content()
                },
                closeAction = FilterHideAction(showFilter)
            )
        }

        // Called inside View, after the layout, so its dialogs and loading toast are drawn above
        // the list.
        SetObserve()
    }

    @Composable
    private fun SetObserve() {
        // Reads the LiveData uiState as Compose state. Each dialog action sets the state back to
        // None, which removes the dialog on the next recomposition.
        when (val state = mViewModel.uiState.observeAsState().value) {
            is ScreenState.Loading -> {
                LoadingToast()
            }

            is ScreenState.ApiError -> {
                ShowApiErrorDialog(
                    state.error,
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                    },
                    negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    }
                )
            }

            is ScreenState.NoNetworkError -> {
                // Reconnect clears the state first, then re-runs the action stored with the error.
                NoNetworkAlert(
                    reconnectAction = {
                        mViewModel.setUiState(ScreenState.None)
                        state.action()
                    }
                )
            }

            is ScreenState.NetworkError -> {
                // Only the positive choice retries the stored action; the negative one just clears
                // the state.
                ShowNetworkErrorDialog(
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        state.action()
                    },
                    negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    }
                )
            }

            is ScreenState.KickedOff -> {
                // Dismissing the kick-off dialog clears the state, starts HomeActivity and calls
                // fadeOut(true).
                ShowKickOffDialog(
                    state.error,
                    onDismiss = {
                        mViewModel.setUiState(ScreenState.None)

                        startActivity(
                            HomeActivity.getIntent(this)
                        )
                        fadeOut(true)
                    }
                )
            }

            is ScreenState.TokenExpired -> {
                // Keyed on the state instance, so one TokenExpired event triggers a single refresh
                // instead of one per recomposition. The state is cleared first, and the stored
                // action is invoked from refreshToken's callback.
                LaunchedEffect(state) {
                    mViewModel.setUiState(ScreenState.None)
                    mViewModel.refreshToken {
                        state.action.invoke()
                    }
                }
            }

            else -> {

            }
        }
    }

    companion object {
        /**
         * Extras are written only for non-null arguments, which is what lets SetView use -1 and
         * onCreate use null as "absent".
         */
        fun getIntent(context: Context, placeId: Int? = null, trackUrl: String? = null) =
            Intent(
                context,
                CouponListActivity::class.java
            ).apply {
                if (placeId != null) putExtra(PLACE_ID, placeId)
                if (trackUrl != null) {
                    putExtra(TRACK_URL, trackUrl)
                }
            }

        const val PLACE_ID = "PLACE_ID"

        const val TRACK_URL = "TRACK_URL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When a tracking URL was passed through getIntent, it is handed to callCDP on every
        // onCreate of this activity.
        val cdpUrl = intent.getStringExtra(TRACK_URL)
        if (cdpUrl != null) {
            mViewModel.callCDP(cdpUrl)
        }
    }
}
