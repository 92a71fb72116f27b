/*
 * Composes a ConstraintLayout row with a thin divider, a clock icon and the openTime text, then
 * records the constraints that result. Each call writes contentTracker, which
 * ShopInfoConstraintLayout7 reads while measuring, resets the scope, and declares three children
 * whose positions depend on the divider. After composition, the SideEffect copies the container's
 * constraints into a RawConstraintSet. That set either fills the empty start and end states or,
 * once both are non-null, is offered to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class ShopInfoConstraintLayout1 (
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val openTime: String,
) {
    @Composable
    @UiComposable
    operator fun invoke() {
        // Writing this state invalidates any measure that read it, so new content leads to a new
        // measure pass.
        this.contentTracker.value = Unit
        // Only Unknown is replaced. Any other source is left untouched.
        if (this.compositionSource.value === CompositionSource.Unknown) {
            this.compositionSource.value = CompositionSource.Content
        }
        // Clears references and constraints from the previous pass, so createRefs below starts
        // fresh instead of adding to the old ones.
        this.scope.reset()
        with(this.scope) {
            // The three references are taken in order by component1 to component3, and each is
            // attached to exactly one child.
            val references = createRefs()
            val warmUpConstraintLayout = references.component1()
            val iconLayout = references.component2()
            val timeTextId = references.component3()
            // A 1dp-high spacer whose top is 2dp below the parent's top, so its bottom edge sits
            // at 3dp. The background is applied after constrainAs.
            Spacer(Modifier.height(1.dp).constrainAs(warmUpConstraintLayout) {
                top.linkTo(parent.top, 2.dp)
                centerHorizontallyTo(parent)
            }.background(colorResource(R.color.neutral_10)))
            val iconClock = painterResource(R.drawable.icon_24_clock_b)
            Image(iconClock, null, Modifier.constrainAs(iconLayout) {
                // Hangs 1dp below the divider's bottom, putting the icon's top at 4dp, and sits
                // 10dp from the parent's start.
                top.linkTo(warmUpConstraintLayout.bottom, 1.dp)
                start.linkTo(parent.start, 10.dp)
            })
            Text(
                text = this@ShopInfoConstraintLayout1.openTime,
                modifier = Modifier.constrainAs(timeTextId) {
                    // The text has no margin after the icon. Its top aligns with the divider's
                    // bottom at 3dp, 1dp above the icon, and its end stays 20dp inside the parent.
                    start.linkTo(iconLayout.end)
                    top.linkTo(warmUpConstraintLayout.bottom)
                    end.linkTo(parent.end, 20.dp)
                },
                color = colorResource(R.color.neutral),
                textAlign = TextAlign.Start,
                style = Extension.h9(NotoSans),
            )
        }
        // first pass seeds start and end, later passes hand the new constraints to the channel
        SideEffect {
            // Cloned, so the snapshot does not follow later edits to the container that the next
            // reset and constraint pass make.
            val rawSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend. If the channel cannot take the set, the failure result
                // is ignored and this snapshot is dropped.
                channel.trySend(rawSet)
            } else {
                start.value = rawSet
                // Both states end up holding the same snapshot object.
                end.value = start.value
            }
        }
    }
}
