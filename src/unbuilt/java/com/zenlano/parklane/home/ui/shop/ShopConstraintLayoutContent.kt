/*
 * Composes the shop top bar inside a ConstraintLayoutScope: a title, a search icon and a filter
 * icon. After each applied composition, it snapshots the scope's constraints into a
 * RawConstraintSet. The first snapshot fills both the start and end states. Each later snapshot is
 * offered through the channel. The composition source is set to Content only if it was still
 * Unknown.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

internal class ShopConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val channel: Channel<androidx.constraintlayout.compose.RawConstraintSet>,
    private val start: MutableState<androidx.constraintlayout.compose.RawConstraintSet?>,
    private val end: MutableState<androidx.constraintlayout.compose.RawConstraintSet?>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit

        // Only an Unknown source is replaced, so a source that has already been set is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first means createRefs and constrainAs build on an empty scope in
        // every composition, instead of adding to the previous one.
        scope.reset()
        val (
            topBar,
            selectPark,
            filter) = scope.createRefs()
        Text(
            text = stringResource(R.string.navigation_stores),
            style = with(Extension) { NotoSansMedium.h4_5() },
            color = colorResource(R.color.neutral),
            modifier = with(scope) {
                Modifier
                    .padding(top = Extension.statusBarHeight)
                    .constrainAs(topBar, TitleConstraints)
            })
        Image(
            painter = painterResource(R.drawable.icon_24_search),
            contentDescription = null,
            modifier = with(scope) {
                // The search icon shares the parent's bottom edge and ends 8dp before the filter
                // icon's start. Its position therefore depends on the filter icon's placement.
                Modifier.constrainAs(selectPark) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(filter.start, 8.dp)
                }.padding(4.dp)
            },

            )
        Image(
            painter = painterResource(R.drawable.icon_32_filter),
            contentDescription = null,
            modifier = with(scope) {
                // The filter icon is pinned to the parent's bottom-end corner and anchors the
                // search icon beside it.
                Modifier.constrainAs(filter) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            })
        // SideEffect runs only after this composition is applied, so the snapshot includes every
        // constrainAs call made above.
        SideEffect {
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // Until both states are set, one snapshot fills both, so start and end hold the same
            // set. Every later composition sends its snapshot through the channel instead.
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = start.value
            } else {
                // trySend does not suspend, so it can be called from inside a SideEffect.
                channel.trySend(constraintSet)
            }
        }
    }

}
