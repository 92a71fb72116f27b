/*
 * Emits the children of a constraint layout whose only visible child is a close icon. Each
 * composition writes the content tracker so the layout's measurement is redone. It marks the
 * composition source as content if it is still unknown, then resets the scope and creates fresh
 * references. It draws the icon, which calls closeAction on tap. After the composition is applied,
 * a side effect passes the scope, the start and end constraint-set states and the channel to
 * ConstraintSetUpdate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    closeAction: () -> Unit
) {
    // Writing the tracker invalidates the measure pass that reads it.
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears what the previous composition recorded, so the references below are handed out afresh
    // each time.
    scope.reset()
    // Three references are created; only the close icon is constrained.
    val (icon_close, secondRef, thirdRef) =
        scope.createRefs()
    Image(
        painter = painterResource(id = R.drawable.icon_40_close_gray),
        contentDescription = null,
        modifier = with(scope) {
            Modifier.constrainAs(icon_close) {}
        }.pointerInput(Unit) {
            // Keyed on Unit, so the detector starts once and keeps the closeAction it captured
            // then.
            detectTapGestures { closeAction() }
        },
    )
    SideEffect(
        ConstraintSetUpdate(scope, start, end, channel)
    )
}
