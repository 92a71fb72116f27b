/*
 * Supplies the composable body of a constraint layout for the voucher list screen. Each call
 * rebuilds the scope's references and constraints. It then composes a background image, a top bar
 * and the list, plus a divider with pinned tabs while showFixTabLayout is true. After composition
 * it snapshots the constraints, seeding start and end on the first pass and sending later
 * snapshots to the channel.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.R
import com.zenlano.parklane.member.voucher.enums.VoucherTab
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Of the states held here, only showFixTabLayout is read during composition; listState and
 * firstVisibleItemIndex pass to VoucherListContent unread.
 */
private class VoucherListViewContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val backgroundColor: Int,
    private val selectedTab: VoucherTab,
    private val changeTabAction: (VoucherTab) -> Unit,
    private val backAction: () -> Unit,
    private val listState: LazyListState,
    private val voucherAmount: Int,
    private val exchangeAction: () -> Unit,
    private val useVoucherAction: () -> Unit,
    private val customerVouchers: ArrayList<*>,
    private val isLastPage: Boolean,
    private val isSmartLoading: Boolean,
    private val loadingAnimate: LottieCompositionResult,
    private val voucherRecords: ArrayList<*>,
    private val firstVisibleItemIndex: State<*>,
    private val showFixTabLayout: MutableState<Boolean>,
) : @Composable () -> Unit {
    /**
     * The opt-in covers LocalOverscrollConfiguration, which Compose Foundation marks experimental.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source becomes Content; a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints of the previous pass, so the calls below rebuild
        // them in an empty scope.
        scope.reset()
        with(scope) {
            // Five fresh references, one per constrained child; shadow and pinnedGroup get
            // constraints only while the pinned tabs show.
            val (topImage, content, listContent, shadow, pinnedGroup) = scope.createRefs()
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(topImage) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                        width = Dimension.fillToConstraints
                    },
                contentScale = ContentScale.Crop
            )
            // The status-bar padding follows background in the chain, so backgroundColor, a color
            // resource id, also fills the area behind the status bar.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = backgroundColor))
                    .constrainAs(content) {
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = Extension.getStatusBarHeight())
            ) {
                VoucherTopBar(backAction)
            }
            // A null overscroll configuration turns off the overscroll effect for the list inside.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // Gets the same scope and the listContent and content refs, plus showFixTabLayout
                // as mutable state it can switch.
                VoucherListContent(
                    scope,
                    listContent,
                    content,
                    listState,
                    voucherAmount,
                    exchangeAction,
                    useVoucherAction,
                    selectedTab,
                    changeTabAction,
                    customerVouchers,
                    isLastPage,
                    isSmartLoading,
                    loadingAnimate,
                    voucherRecords,
                    firstVisibleItemIndex,
                    showFixTabLayout
                )
            }
            // Reading this state during composition means a change recomposes the whole body,
            // rerunning reset and the SideEffect.
            if (showFixTabLayout.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .constrainAs(shadow) {
                            // The 1dp divider hangs from the top bar's bottom edge and the tabs
                            // hang from the divider, stacking both under the bar.
                            top.linkTo(content.bottom)
                        }
                        .background(colorResource(id = R.color.neutral_10))
                )
                VoucherTabLayout(
                    Modifier.constrainAs(pinnedGroup) {
                        top.linkTo(shadow.bottom)
                    },
                    selectedTab = selectedTab,
                    backgroundResId = R.color.white,
                    onTabSelected = { changeTabAction(it) }
                )
            }
        }
        // Runs after the composition is applied; the clone keeps the set apart from
        // containerObject, which the next reset clears.
        SideEffect {
            val set = RawConstraintSet(scope.containerObject.clone())
            // First pass: start is null, so start and end both take this set. Later passes send
            // the new set on the channel; trySend does not suspend and its result is ignored.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                start.value = set
                // end gets the same instance as start, not a copy.
                end.value = start.value
            }
        }
    }
}
