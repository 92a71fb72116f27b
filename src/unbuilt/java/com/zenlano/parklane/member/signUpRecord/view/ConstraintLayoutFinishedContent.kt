/*
 * Composable content for a constraint layout showing an empty-state image and a centered message,
 * then publishing the resulting constraints. After composition commits, it clones the scope's
 * container into a RawConstraintSet and either seeds the start and end states or sends the set
 * through a channel. The first run fills start and end with the same set; later runs, with both
 * set, send to the channel instead.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class ConstraintLayoutFinishedContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Marks the composition as content-driven only when no source is recorded yet; a known
        // source is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Reset restarts reference creation, so createRefs returns the same references on every
        // recomposition.
        scope.reset()
        val (imgEmpty, txtEmpty) = scope.createRefs()

        with(scope) {
            Image(
                painter = painterResource(R.drawable.img_empty),
                contentDescription = null,
                modifier = Modifier.constrainAs(imgEmpty, FinishedImageConstraint),
            )

            Text(
                text = stringResource(R.string.finished_or_cancel_empty),
                style = with(Extension) { notoSans.h9() },
                color = colorResource(R.color.neutral_60),
                textAlign = TextAlign.Center,
                modifier = Modifier.constrainAs(txtEmpty, remember(imgEmpty) { FinishedTitleConstraint(imgEmpty) })
            )
        }

        // Remembered per scope and channel pair, so the same lambda instance is passed to
        // SideEffect across recompositions.
        val coroutineScope : () -> Unit = remember(scope, channel) {
             {
                 // Cloned so later changes to the scope's container do not alter a set already
                 // stored or sent.
                 val newSet = RawConstraintSet(
                     scope.containerObject.clone()
                 )

                 if (start.value != null && end.value != null) {
                     // trySend does not suspend, so this runs inside the non-suspending
                     // SideEffect.
                     channel.trySend(newSet)
                 } else {
                     // First run: with start null, start and end both become set A; the next run
                     // finds both set and sends set B.
                     start.value = newSet
                     end.value = start.value
                 }

            }
        }

        // Runs the lambda after each successful composition, once constraints for this pass are
        // built.
        SideEffect(coroutineScope)
    }
}
