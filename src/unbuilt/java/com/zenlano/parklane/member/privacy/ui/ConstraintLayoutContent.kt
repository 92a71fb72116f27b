/*
 * Composable content for a top bar in a ConstraintLayoutScope: a back arrow that runs backAction
 * on tap, and a privacy-policy title centered beside it. Each composition marks the content
 * tracker, resets the scope and rebuilds refs before emitting children. After composition a
 * SideEffect snapshots the scope's constraints; until start and end are set the snapshot seeds
 * both, after which each snapshot is sent on the channel.
 */
package com.zenlano.parklane.member.privacy.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val backAction: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker lets a measure policy that reads it re-measure after content
        // recomposes.
        contentTracker.value = Unit
        // Only an unknown source is upgraded; a source already set is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears state from the previous composition so createRefs starts fresh.
        scope.reset()
        val (backArrow, title, divisionLayout) = scope.createRefs()

        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = backArrow,
                    constrainBlock = BackArrowConstraints
                )
            }.padding(8.dp).pointerInput(key1 = Unit) {
                // Keyed on Unit, so the tap detector is not restarted on recomposition.
                detectTapGestures(onTap = { backAction() })
            },
        )

        Text(
            text = stringResource(id = R.string.privacy_policy),
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = title
                ) {
                    centerHorizontallyTo(other = parent)
                    // Vertical centering on backArrow keeps the title on the arrow's row.
                    centerVerticallyTo(other = backArrow)
                }
            },
            color = colorResource(id = R.color.neutral),
            style = with(Extension) { notoSans.h8() }
        )

        SideEffect {
            // Cloning keeps later edits to containerObject out of this snapshot.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // While start or end is null, as on a first run, the snapshot seeds both; once both
            // are set, each new snapshot is sent instead.
            if (start.value != null && end.value != null) {
                // trySend is used because SideEffect cannot suspend.
                channel.trySend(constraintSet)
            } else {
                start.value = constraintSet
                end.value = start.value
            }
        }
    }
}
