/*
 * Returns a composable lambda that, on each run, marks the content as recomposed, records the
 * composition source, resets the shared scope and then lays out its children. The constraint
 * objects from the sibling files place those children. Once the children are declared, the lambda
 * passes the scope, the start and end states and the channel to a side effect, which runs after
 * composition succeeds.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.member.voucher.enums.VoucherTab
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Content of the voucher list placeholder's constraint layout: the shadow background,
 * the top bar with the back button and the tab row below it.
 */
@OptIn(ExperimentalFoundationApi::class)
fun voucherListPlaceHolderContent(
    backAction: () -> Unit,
    channel: Channel<ConstraintSet>,
    end: MutableState<ConstraintSet?>,
    start: MutableState<ConstraintSet?>,
    scope: ConstraintLayoutScope,
    selectedTab: VoucherTab,
    compositionSource: Ref<CompositionSource>,
    contentTracker: MutableState<Unit>,
): @Composable () -> Unit = {
    // Tells the layout that its content has been recomposed
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        // Only a run that finds Unknown sets Content, so any value already stored stays as it is.
        compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    with(scope) {
        // Four references come from a single createRefs call, and reset is called before it on
        // every run.
        val (ivBackground, clTopBar, clContent, reservedRef) = createRefs()
        Image(
            painterResource(R.drawable.img_bg_shadow_b),
            null,
            Modifier.fillMaxWidth().constrainAs(ivBackground, VoucherListPlaceHolderTopCenterFill),
            contentScale = ContentScale.Crop,
        )
        // The top bar's top padding equals the status bar height, which pushes the back icon and
        // title down below the status bar.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.transparent))
                .constrainAs(clTopBar, VoucherListPlaceHolderTopFill)
                .padding(top = Extension.statusBarHeight)
        ) {
            // These references belong to the nested layout, so they only resolve against the top
            // bar.
            val (ivBack, tvTitle) = createRefs()
            // The back icon sits 8dp from the bar's start and is vertically centred on the title.
            // A tap runs backAction through its wrapper.
            Image(
                painterResource(R.drawable.ic_back),
                null,
                Modifier
                    .constrainAs(ivBack, VoucherListPlaceHolderTitleStart(tvTitle))
                    .clickable(onClick = VoucherListPlaceHolderBackAction(backAction)),
            )
            // The title sits 10dp below the top of the padded bar, centred horizontally.
            Text(
                text = stringResource(R.string.voucher),
                modifier = Modifier.constrainAs(tvTitle, VoucherListPlaceHolderTopOffsetCenter),
            )
        }
        // Providing null for the overscroll configuration turns off the overscroll effect inside
        // the tab row.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The row spans from 20dp below the top bar down to the parent's bottom, with a
            // further 10dp inset at top and bottom. Its selection callback does nothing, so the
            // highlighted tab always matches selectedTab.
            VoucherTabRow(
                Modifier
                    .constrainAs(clContent, VoucherListPlaceHolderBelowTopBar(clTopBar))
                    .padding(top = 10.dp, bottom = 10.dp),
                VoucherListPlaceHolderTabSelected,
                selectedTab,
            )
        }
    }
    SideEffect(VoucherListPlaceHolderSideEffect(scope, start, end, channel))
}
