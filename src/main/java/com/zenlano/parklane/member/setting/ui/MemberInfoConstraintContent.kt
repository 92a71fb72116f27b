/*
 * Builds a composable lambda that rebuilds the constraints of a ConstraintLayout scope: a
 * localized label pinned to the top-start and the given name pinned to the top-end. Each run marks
 * contentTracker and, on the first run, tags the composition source as content. After the
 * composition is applied, a SideEffect moves the previous scope into end, stores the current one
 * in start and offers it on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

// Content of the member info ConstraintLayout: the "name" label and the member's name beside it.
internal fun memberInfoConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<ConstraintLayoutScope>,
    start: MutableState<ConstraintLayoutScope?>,
    end: MutableState<ConstraintLayoutScope?>,
    name: String
): @Composable () -> Unit = {
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        // Only Unknown is promoted, so a source set to anything else is left alone.
        compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    with(scope) {
        // Because the scope was just reset, createRefs hands out fresh references on each run.
        val (nameLabel, nameValue) = createRefs()
        Text(
            text = stringResource(R.string.member_name),
            modifier = Modifier.constrainAs(nameLabel) {
                // Both texts link only to parent.top, so they share a top edge and are separated
                // horizontally only by their start and end anchors.
                top.linkTo(parent.top)
                // Inside constrainAs, this.start is the layout anchor, not this function's start
                // parameter.
                this.start.linkTo(parent.start)
            },
            color = colorResource(R.color.neutral),
            style = Extension.h9(NotoSans)
        )
        Text(
            text = name,
            modifier = Modifier.constrainAs(nameValue) {
                top.linkTo(parent.top)
                // As above, this.end is the layout anchor, not the end parameter.
                this.end.linkTo(parent.end)
            },
            color = colorResource(R.color.neutral),
            style = Extension.h9(NotoSansLight)
        )
    }
    SideEffect {
        // Hand the rebuilt constraints over to the measuring side
        end.value = start.value
        // The order matters: end must copy the old start before start is overwritten, or both
        // would end up holding scope.
        start.value = scope
        // trySend never suspends, and its result is ignored here.
        channel.trySend(scope)
    }
}
