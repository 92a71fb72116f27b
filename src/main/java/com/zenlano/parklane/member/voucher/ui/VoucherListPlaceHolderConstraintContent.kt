/*
 * Draws a header row with a back arrow and a centered title inside a ConstraintLayout scope, then
 * captures the constraints that result. Each composition first writes the content tracker and
 * marks the composition source as content if it was still unknown. It then clears the scope and
 * places the icon and the title. After the composition is applied, a side effect snapshots the
 * scope's container. The first snapshot fills both the start and end states, and later snapshots
 * go through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class VoucherListPlaceHolderConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val backAction: () -> Unit
) {
    @Composable
    operator fun invoke() = with(scope) {
        // Write to the content tracker so that measurement runs again with the new content
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source that some other path has already set
        // is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the constraints built on the previous pass, so the refs and links created below
        // start from an empty scope.
        reset()
        val (iconRef, titleRef) = createRefs()
        val icon = painterResource(R.drawable.icon_24_arrow_left_grey)
        val iconModifier = Modifier
            .constrainAs(iconRef) {
                start.linkTo(parent.start)
                // The icon takes its vertical center from the title rather than from the parent,
                // so the arrow stays level with the text whatever their heights.
                centerVerticallyTo(titleRef)
            }
            .padding(8.dp)

        val title = stringResource(R.string.my_voucher)
        val titleStyle = Extension.h8(fontFamily = NotoSans)
        val titleColor = colorResource(R.color.neutral)

        // The clickable is chained after the 8dp padding, so taps register only inside the padded
        // area and not on the margin itself.
        Image(
            modifier = iconModifier.clickable(onClick = backAction),
            painter = icon,
            contentDescription = null,
        )

        Text(
            modifier = Modifier.constrainAs(titleRef) {
                centerTo(parent)
            },
            text = title,
            color = titleColor,
            style = titleStyle,
        )

        // SideEffect runs only after a composition succeeds, so the snapshot sees the finished
        // constraints. The clone keeps the next reset() from changing a set that has already been
        // captured.
        SideEffect {
            val currentSet = RawConstraintSet(containerObject.clone())
            // If either state is null, both get the same snapshot. For example, on the first pass
            // start and end hold one identical set, so there is nothing to transition between yet.
            if (start.value == null || end.value == null) {
                start.value = currentSet
                end.value = start.value
            } else {
                // trySend does not suspend inside the side effect. If the channel cannot take the
                // set, the call reports failure and does not throw.
                channel.trySend(currentSet)
            }
        }

    }
}
