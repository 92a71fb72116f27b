/*
 * Composes a ConstraintLayout header with a back arrow at the top-start and a 40dp favorite icon
 * near the end, each forwarding taps to its callback. The flow matches ShopInfoConstraintLayout1:
 * write contentTracker, move compositionSource off Unknown, reset the scope, and declare the
 * children. Finally a SideEffect snapshots the container constraints, either into start and end or
 * into the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import kotlinx.coroutines.channels.Channel

internal class ShopInfoConstraintLayout6 (
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val backAction: () -> Unit,
    val favoriteIcon: Painter,
    val likeAction: () -> Unit,
) {
    @Composable
    @UiComposable
    operator fun invoke() {
        // Invalidates the measure in ShopInfoConstraintLayout7, which reads this state.
        this.contentTracker.value = Unit
        if (this.compositionSource.value === CompositionSource.Unknown) {
            this.compositionSource.value = CompositionSource.Content
        }
        // Without this reset, the references from the previous pass would remain alongside the new
        // ones.
        this.scope.reset()
        with(this.scope) {
            val references = createRefs()
            val backRef = references.component1()
            // the second reference is created but not placed
            references.component2()
            val favoriteRef = references.component3()
            // The back icon has no size modifier, so its drawn size comes from the painter.
            val iconBack = painterResource(R.drawable.icon_40_arrow_left)
            Image(iconBack, null, Modifier.constrainAs(backRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }.pointerInput(Unit) { detectTapGestures { backAction() } })
            // Centered vertically on the parent regardless of where the back icon sits, and kept
            // 20dp from the parent's end.
            Image(favoriteIcon, "collect icon", Modifier.height(40.dp).constrainAs(favoriteRef) {
                centerVerticallyTo(parent)
                end.linkTo(parent.end, 20.dp)
            }.pointerInput(Unit) { detectTapGestures { likeAction() } })
        }
        // first pass seeds start and end, later passes hand the new constraints to the channel
        SideEffect {
            // A cloned copy of the container, so later resets do not alter the stored or sent set.
            val rawSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // A non-suspending send. When it fails, the result is discarded.
                channel.trySend(rawSet)
            } else {
                start.value = rawSet
                // start and end both reference the same initial set.
                end.value = start.value
            }
        }
    }
}
