/*
 * Composes the empty news state, an image with two centered labels beneath it, inside a
 * ConstraintLayout scope and hands the resulting constraint set back through shared state. Each
 * composition marks contentTracker, resets the scope, declares the three children and then, in a
 * SideEffect that runs after composition succeeds, snapshots the scope's container as a
 * RawConstraintSet. The suppression lets the file use library members that are not public, such as
 * containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Constraint layout content for the empty news state.
 */
internal class NewsPageConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing this state on every composition invalidates any reader of it, so measurement
        // that reads it reruns after recomposition.
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears earlier references so that createRefs below yields a fresh set on each
        // composition.
        scope.reset()
        with(scope) {
            val (image, label1, label2) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.img_empty),
                contentDescription = null,
                modifier = Modifier.constrainAs(image) {
                }
            )

            Text(
                text = stringResource(R.string.no_activities),
                color = colorResource(id = R.color.neutral_80),
                textAlign = TextAlign.Center,
                style = Extension.h8(NotoSans),
                modifier = Modifier.constrainAs(label1) {
                    // centerHorizontallyTo links start and end to the image, so fillToConstraints
                    // makes this label exactly as wide as the image and wraps longer text.
                    top.linkTo(image.bottom)
                    centerHorizontallyTo(image)
                    width = Dimension.fillToConstraints
                }
            )

            Text(
                text = stringResource(R.string.news_activity_hint),
                color = colorResource(id = R.color.neutral_60),
                textAlign = TextAlign.Center,
                style = Extension.h10(NotoSans),
                modifier = Modifier.constrainAs(label2) {
                    // The second label sits 2.dp below the first and is also bound to the image
                    // width.
                    top.linkTo(label1.bottom, margin = 2.dp)
                    centerHorizontallyTo(image)
                    width = Dimension.fillToConstraints
                }
            )

            SideEffect {
                val rawConstraintSet = RawConstraintSet(containerObject.clone())
                val startValue = start.value
                val endValue = end.value
                // Only the first snapshot seeds start and end, both with the same set; after that,
                // trySend offers each new set without suspending, and a set the channel does not
                // accept is dropped.
                if (startValue != null && endValue != null) {
                    channel.trySend(rawConstraintSet)
                } else {
                    start.value = rawConstraintSet
                    end.value = start.value
                }
            }
        }
    }
}
