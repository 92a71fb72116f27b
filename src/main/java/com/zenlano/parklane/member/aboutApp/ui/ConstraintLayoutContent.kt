/*
 * Draws the about-app header inside a ConstraintLayout scope and reports its constraints after
 * every composition. Each invocation marks the content as changed for the measure policy and
 * rebuilds the references and constraints from a reset scope. A SideEffect then turns the scope's
 * container into a RawConstraintSet. The first set fills both start and end, and every later set
 * goes to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.aboutApp.ui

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
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val backAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // ConstraintMeasurePolicy reads this state during measure, so each recomposition of this
        // content makes measurement run again.
        contentTracker.value = Unit
        compositionSource.let {
            // Only an Unknown source is changed to Content; a source that is already set is left
            // as it is.
            if (it.value == CompositionSource.Unknown) {
                it.value = CompositionSource.Content
            }
        }

        // The scope is reset first so references and constraints from the previous composition
        // don't pile up; createRefs then hands out fresh references in declaration order.
        scope.reset()
        val (clTopBar, ireAbouApp) = scope.createRefs()

        Image(
            modifier = with(scope) {
                Modifier
                    .constrainAs(clTopBar) { }
                    .padding(8.dp)
                    .pointerInput(Unit) {
                        // onTap fires on a completed tap, so tapping the arrow runs backAction.
                        detectTapGestures(onTap = { backAction() })
                    }
            },
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null
        )

        Text(
            modifier = with(scope) {
                Modifier.constrainAs(ireAbouApp) {
                    centerHorizontallyTo(parent)
                    // Centering vertically on the arrow keeps the title on the same row as the
                    // arrow.
                    centerVerticallyTo(clTopBar)
                }
            },
            text = stringResource(R.string.about_app_title),
            style = Extension.h8(NotoSans),
            color = colorResource(R.color.neutral)
        )
        val generateRawContent = {
            scope.run {
                // The set is built from a clone of the container, so the snapshot is a separate
                // object from the one the next reset and composition work on.
                RawConstraintSet(containerObject.clone())
            }
        }
        // SideEffect runs after the composition is applied, so the snapshot includes every
        // constraint declared above.
        SideEffect {
            val rawConstraintSet = generateRawContent()
            // Once both sets exist, later snapshots go through the channel
            if (start.value != null && end.value != null) {
                // trySend does not suspend, which the plain SideEffect block needs.
                channel.trySend(rawConstraintSet)
            } else {
                start.value = rawConstraintSet
                // On the first pass start and end hold the same set, so the next pass takes the
                // channel branch.
                end.value = start.value
            }
        }
    }
}
