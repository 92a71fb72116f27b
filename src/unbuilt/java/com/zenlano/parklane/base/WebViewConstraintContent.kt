/*
 * Draws a top bar inside a constraint layout scope: back, forward, share and close icons, each one
 * clickable, above a one-dp divider. On each composition it writes contentTracker so the measure
 * policy runs again, resets the scope and then rebuilds the references. After composition it turns
 * the scope's container object into a RawConstraintSet. The first set becomes both start and end,
 * and each later set is sent on the channel.
 */
package com.zenlano.parklane.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R

import kotlinx.coroutines.channels.Channel

class WebViewConstraintContent(private val contentTracker: MutableState<Unit>,
                               private val compositionSource: Ref<CompositionSource>,
                               private val scope: ConstraintLayoutScope,
                               private val channel: Channel<RawConstraintSet>,
                               private val start: MutableState<RawConstraintSet?>,
                               private val end: MutableState<RawConstraintSet?>,
                               private val backIcon: Painter,
                               private val activity: WebViewActivity,
                               private val forwardIcon: Painter,
                               private val topBar: ConstrainedLayoutReference,
                               private val canGoBack: MutableState<Boolean>,
private val canGoForward: MutableState<Boolean>): @Composable () -> Unit{
    @Composable
    override fun invoke() {
            // The write invalidates any measure pass that read contentTracker, so the layout is
            // measured again after this content changes.
            contentTracker.value = Unit;
            // Only an Unknown source is replaced; a source set elsewhere is left as it is.
            if (compositionSource.value == androidx.constraintlayout.compose.CompositionSource.Unknown) {
                compositionSource.value = androidx.constraintlayout.compose.CompositionSource.Content
            }
            // Clears the constraints of the previous composition before the references below are
            // created again.
            scope.reset()
            with(scope) {
            // All five references are made before any of them is used, so the share icon can point
            // at closeIconRef even though the close icon is constrained later.
            val (backIconRef, forwardIconRef, shareIconRef, closeIconRef, spacerRef ) = createRefs()
            Image(
                painter = backIcon,
                contentDescription = null,
                modifier =
                heightModifier(8f, Modifier.constrainAs(backIconRef, BackIconConstraint))
                    .clickable(onClick = BackClick(activity, canGoBack))
            )
            Image(
                painter = forwardIcon,
                contentDescription = null,
                modifier =
                heightModifier(8f, Modifier.constrainAs(forwardIconRef, ForwardIconConstraint(backIconRef)))
                    .clickable(onClick = ForwardClick(activity, canGoForward))
            )
            Image(
                painter = painterResource(R.drawable.icon_24_share),
                contentDescription = null,
                modifier =
                heightModifier(8f, Modifier.constrainAs(shareIconRef, ShareIconConstraint(closeIconRef)))
                    .clickable(onClick = ShareClick(activity))
            )
            Image(
                painter = painterResource(R.drawable.icon_24_close),
                contentDescription = null,
                modifier =
                heightModifier(8f, Modifier.constrainAs(closeIconRef, CloseIconConstraint))
                    .clickable(onClick = CloseClick(activity))
            )
            Spacer(
                modifier =
                heightModifier(1f, Modifier)
                    .constrainAs(spacerRef, SpacerConstraint(topBar))
                    .background(colorResource(id = R.color.neutral_10))
            )
            }

            // Runs after every successful composition, once the constraints above are in the
            // scope.
            SideEffect {
                // Taken after the icons were constrained, so the set holds this composition's
                // constraints.
                val jsonSet = scope.containerObject.clone()
                val raw = RawConstraintSet(jsonSet)

                // On the first run both ends are still null, so start and end get the same set and
                // nothing is sent on the channel.
                if (start.value == null || end.value == null) {
                    start.value = raw
                    end.value = start.value
                    return@SideEffect
                }

                // trySend does not suspend; its result is not checked.
                channel.trySend(raw)
            }


    }
}
