/*
 * Content lambda for a ConstraintLayout that places a back icon, a title and a re-registration
 * text, then passes the resulting constraints on. Each run marks contentTracker, claims
 * compositionSource if it is still Unknown, resets the scope and rebuilds all references and
 * constraints. After composition, a remembered PointHistoryRegisterSet snapshots the scope. It
 * writes the first snapshot into the shared start and end states and sends later snapshots to the
 * channel.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class PointHistoryConstraintContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<androidx.constraintlayout.compose.CompositionSource?>,
    val scope: ConstraintLayoutScope,
    val channel: kotlinx.coroutines.channels.Channel<androidx.constraintlayout.compose.RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val backAction: () -> Unit,
    val reregistrationAction: () -> Unit
) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        constraintLayoutScope: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the low two bits of changed equal 0x2 and the composer
        // allows skipping. For example, changed = 2 with skipping true goes to skipToGroupEnd,
        // while changed = 1 always runs the body.
        if ((changed and 0x3 != 0x2) || !constraintLayoutScope.skipping) {
            // Tracing runs only while a trace is active, and each traceEventStart is matched by
            // the traceEventEnd below under the same check.
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so a source that was already set elsewhere is
            // kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before createRefs so that this run builds its references and
            // constraints on a cleared scope.
            scope.reset()
            with(scope) {
                val (iconBack, textTitle, textReregister) = createRefs()
                // No contentDescription is given, so accessibility services get no label for this
                // icon.
                Image(
                    modifier = Modifier
                        .constrainAs(iconBack, PointHistoryBackConstraint)
                        .padding(start = 8.dp)
                        .pointerInput(Unit, PointHistoryBackTap(backAction)),
                    painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                    contentDescription = null,
                )

                Text(
                    modifier = Modifier
                        .constrainAs(textTitle, PointHistoryTitleConstraint(iconBack)),
                    text = stringResource(R.string.my_point),
                    style = Extension.h8(NotoSans),
                    color = colorResource(R.color.neutral),
                )

                Text(
                    modifier = Modifier
                        .constrainAs(textReregister, PointHistoryReregisterConstraint(textTitle))
                        .clickable(
                            onClick = PointHistoryReregisterClick(reregistrationAction)
                        ),
                    text = stringResource(R.string.reregistration_point),
                    style = Extension.h9(NotoSans),
                    color = colorResource(R.color.neutral_80),
                )
            }

            // SideEffect runs after every successful composition. remember is keyed only on scope
            // and channel, so new start or end states are not picked up until one of those keys
            // changes.
            SideEffect(remember(scope, channel) {
                PointHistoryRegisterSet(scope, start, end, channel)
            })

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the previous output, and none of the body's state writes or side
            // effects happen in this pass.
            constraintLayoutScope.skipToGroupEnd()
        }
    }
}
