/*
 * Builds the content of a ConstraintLayout for the coupon list screen. It has four parts: a
 * cropped background image and a colored top bar, both pinned to the top at full width; a
 * scrolling body that fills the space below the bar; and a filter bottom sheet. Every value
 * arrives through the constructor as Compose state, so invoke reads the current values while
 * composing and recomposes when they change. showFilterState is the single switch for the sheet:
 * the filter icon sets it to true, dismissal sets it to false, and the body and sheet content also
 * receive it. topBarAlpha is shared by the filter icon and the redeem button.
 */
package com.zenlano.parklane.coupon.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.BasicBottomSheet
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon

/**
 * 顶部背景 + 顶部栏 + 内容区 + 过滤 bottom sheet
 */
class CouponListViewConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val bgColorState: State<Color>,
    private val activity: CouponListActivity,
    private val topBarAlpha: MutableFloatState,
    private val filterIcon: Painter,
    private val assetsState: State<UserVirtualAssets>,
    private val showFilterState: MutableState<Boolean>,
    private val scrollState: LazyListState,
    private val isLoginState: State<Boolean>,
    private val tooltipBuilder: Balloon.Builder,
    private val showedTooltipState: State<Boolean>,
    private val couponsState: State<List<AvailableCoupon>>,
    private val gotoInfo: ManagedActivityResultLauncher<Unit, RedeemCouponInfo?>,
    private val isContentLoadingState: State<Boolean>,
    private val composition: LottieCompositionResult,
    private val isLastPageState: State<Boolean>,
    private val showTooltipState: MutableState<Boolean>,
    private val placesState: State<List<PlaceInfo>?>,
    private val placeIdAryState: State<List<Int>>,
    private val themeTagsState: State<List<ThemeTagCategory>?>,
    private val tagCodeAryState: State<List<Int>>,
) {
    /**
     * The opt-in covers LocalOverscrollConfiguration, which the foundation library marks
     * experimental; each call to invoke composes the children into the given scope.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // Written first on every composition, before the scope is reset, so whatever observes
        // contentTracker sees that the children are being rebuilt.
        contentTracker.value = Unit

        // helpers 变化时需要通知外层重新测量
        val helpersHashCode = scope.helpersHashCode

        // Clears references and constraints from the previous pass, so createRefs below returns
        // the same three references on each recomposition instead of new ones; the helper hash was
        // captured just before so this pass can be compared with the last.
        scope.reset()

        // Children draw in declaration order, so the bar covers the top of the image, which shares
        // its top edge and width. The body's top is tied to the bar's bottom and its height fills
        // to the parent's bottom, so a taller bar shrinks the body instead of overlapping it. In
        // the bar, background precedes padding, so the color also covers the status bar area. The
        // back button's click and circular clip include 8 dp padding on each side of its 32 dp
        // icon, making a 48 dp target.
        with(scope) {
            // 3 个子 view
            val (img, bar, content) = createRefs()

            /**
             * 组件1. 加载图片
             */
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_discount),
                contentDescription = null,
                modifier =
                    Modifier.constrainAs(
                        ref = img,
                        constrainBlock = CouponListViewImageConstraint,
                    ),
                contentScale = ContentScale.Crop,
            )

            /**
             * 组件2. 顶部栏（背景色 + 状态栏高度的顶部内边距）
             */
            ConstraintLayout(
                modifier =
                    Modifier
                        .constrainAs(
                            ref = bar,
                            constrainBlock = CouponListViewBarConstraint,
                        ).background(color = bgColorState.value)
                        .padding(
                            top = Extension.getStatusBarHeight(),
                        ),
            ) {
                // 返回按钮
                Image(
                    modifier =
                        Modifier
                            .padding(4.dp)
                            .constrainAs(
                                ref = createRef(),
                                constrainBlock = CouponListViewStartConstraint,
                            ).clip(CircleShape)
                            .clickable(
                                onClick = CouponListViewSlideOutAction(activity),
                            ).padding(all = 8.dp)
                            .size(size = 32.dp),
                    painter = painterResource(id = R.drawable.ic_vector_back_v2),
                    contentDescription = null,
                )

                // Holds the filter icon and the redeem button. The icon's alpha is read inside the
                // graphicsLayer block, so a change in topBarAlpha only redraws that layer instead
                // of recomposing the Row. A tap sets showFilterState to true, which opens the
                // BasicBottomSheet below on the next composition.
                Row(
                    modifier =
                        Modifier.constrainAs(ref = createRef()) {
                            // The 8 dp end margin mirrors the back button's 8 dp start margin.
                            // Because this inner layout carries the status bar padding, vertical
                            // centering happens within the area below the status bar.
                            end.linkTo(anchor = parent.end, margin = 8.dp)
                            centerVerticallyTo(other = parent)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 过滤按钮，随顶部栏透明度显示
                    Image(
                        painter = filterIcon,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .graphicsLayer { alpha = topBarAlpha.floatValue }
                                .clickable { showFilterState.value = true }
                                .padding(all = 4.dp)
                                .size(size = 24.dp),
                    )
                    // Fixed 12 dp gap between the filter icon and the redeem button.
                    Spacer(modifier = Modifier.width(width = 12.dp))
                    // Gets the same topBarAlpha state as the filter icon, so both follow one
                    // value.
                    CouponListViewRedeemBtn(
                        assetsState = assetsState,
                        activity = activity,
                        topToolbarViewAlpha = topBarAlpha,
                    )
                }
            }

            // 使用 CompositionLocalProvider 移除滑动 overscroll 特效
            CompositionLocalProvider(
                LocalOverscrollConfiguration provides null,
            ) {
                /**
                 * 组件3. 主体内容
                 */
                CouponListViewBody(
                    modifier =
                        Modifier.constrainAs(
                            ref = content,
                            constrainBlock = {
                                top.linkTo(anchor = bar.bottom)
                                start.linkTo(anchor = parent.start)
                                end.linkTo(anchor = parent.end)
                                bottom.linkTo(anchor = parent.bottom)
                                height = Dimension.fillToConstraints
                            },
                        ),
                    assetsState = assetsState,
                    scrollState = scrollState,
                    isLoginState = isLoginState,
                    filterIcon = filterIcon,
                    tooltipBuilder = tooltipBuilder,
                    activity = activity,
                    showedTooltip = showedTooltipState,
                    couponsState = couponsState,
                    onGoToCouponDetail = gotoInfo,
                    isContentLoadingState = isContentLoadingState,
                    composition = composition,
                    isLastPageState = isLastPageState,
                    showFilterBottomSheet = showFilterState,
                    showTooltipState = showTooltipState,
                )
            }

            /**
             * 过滤条件 bottom sheet
             */
            BasicBottomSheet(
                showBottomSheet = showFilterState.value,
                content = {
                    BottomSheetContent(
                        placesState = placesState,
                        selectedPlaces = placeIdAryState,
                        themeTagsState = themeTagsState,
                        tagCodeAryState = tagCodeAryState,
                        activity = activity,
                        showBottomSheet = showFilterState,
                    )
                },
                onDismiss = {
                    // 隐藏底部 bottom sheet
                    showFilterState.value = false
                },
            )
        }

        // A hash different from the one captured before reset means the helper set changed since
        // the previous composition, and only then is the outer callback needed.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback after this composition is applied rather than during
            // it, so outer state is not changed mid-composition.
            SideEffect(onHelpersChanged)
        }
    }
}
