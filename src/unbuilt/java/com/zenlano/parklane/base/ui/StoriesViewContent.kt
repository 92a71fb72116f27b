/*
 * Returns a composable lambda that marks the content tracker as read, then rebuilds the
 * ConstraintLayout scope's references on every run. After a successful composition, a SideEffect
 * snapshots the constraints that constrainAs just recorded. The first snapshot fills both the
 * start and end states. Later snapshots go through the channel without blocking, so a consumer of
 * the channel decides when they are applied.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Content of the stories layout: the previous, next and current images stacked on top of each
 * other, plus a progress row when the view is focused and has more than one story.
 */
internal fun StoriesViewContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    preImgUrl: String,
    preAlpha: Float,
    nextImgUrl: String,
    nextAlpha: Float,
    imgUrl: String,
    nowAlpha: Float,
    isFocus: Boolean,
    counts: Int,
    currentPos: Int,
    currentProgress: Float
): @Composable () -> Unit = {
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        // Only an Unknown source is switched to Content, so a source that was already set is left
        // as it is.
        compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    val (imgBg1, imgBg2, imgBg3, ccProgress) = scope.createRefs()
    val imgBg1Modifier = with(scope) {
        // Every image is the screen width minus 40 dp wide; for example, 400 gives 360 dp.
        Modifier
            .width((Extension.screenWidth - 40).dp)
            .constrainAs(imgBg1) {
                // All three images share the same top and centre constraints, so they overlap
                // exactly, and their alpha values decide which one is visible.
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
            .alpha(preAlpha)
    }
    AsyncImage(
        model = preImgUrl, contentDescription = null, modifier = imgBg1Modifier,
        error = painterResource(id = R.drawable.img_empty_l),
        contentScale = ContentScale.Crop
    )

    val imgBg2Modifier = with(scope) {
        // This image is emitted after imgBg1, so it draws above it wherever both are opaque.
        Modifier
            .width((Extension.screenWidth - 40).dp)
            .constrainAs(imgBg2) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
            .alpha(nextAlpha)
    }
    AsyncImage(
        model = nextImgUrl, contentDescription = null, modifier = imgBg2Modifier,
        error = painterResource(id = R.drawable.img_empty_l),
        contentScale = ContentScale.Crop
    )

    val imgBg3Modifier = with(scope) {
        // The current image is emitted last, so at full alpha it covers the previous and next
        // images.
        Modifier
            .width((Extension.screenWidth - 40).dp)
            .constrainAs(imgBg3) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
            .alpha(nowAlpha)
    }
    AsyncImage(
        model = imgUrl, contentDescription = null, modifier = imgBg3Modifier,
        error = painterResource(id = R.drawable.img_empty_l),
        contentScale = ContentScale.Crop
    )

    if (isFocus && counts > 1) {
        // With zero or one story, or when the view is not focused, no progress row is composed and
        // ccProgress stays unconstrained.
        Row(
            modifier = with(scope) {
                Modifier
                    .padding(horizontal = 6.dp, vertical = 0.dp)
                    .constrainAs(ccProgress) {
                        top.linkTo(parent.top, margin = 8.dp)
                        centerHorizontallyTo(parent)
                        // fillToConstraints stretches the row between the parent's edges, and the
                        // 6 dp horizontal padding then insets it.
                        width = Dimension.fillToConstraints
                    }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each story gets one bar, and weight(1f) splits the row width equally among the bars.
            repeat(counts) {
                val modifier = Modifier
                    .padding(horizontal = 2.dp, vertical = 0.dp)
                    .weight(1f)
                    .height(2.dp)

                LinearProgressBar(
                    modifier = modifier,
                    progress = when {
                        // For example, with currentPos 2 and counts 4, bars 0 and 1 are full, bar
                        // 2 shows currentProgress, and bar 3 is empty.
                        currentPos > it -> 1f
                        currentPos == it -> currentProgress
                        else -> 0f
                    },
                    foreColor = R.color.white_60,
                    backColor = R.color.white_40,
                    shape = RoundedCornerShape(16.dp)
                )
            }
        }
    }

    SideEffect {
        // Runs only after composition succeeds, so the cloned container object holds every
        // constrainAs call from this pass.
        val set = RawConstraintSet(scope.containerObject.clone())

        if (start.value == null || end.value == null) {
            // Until both start and end are known, unconditionally accept the current proposed content.
            start.value = set
            // Start and end then refer to the same set, so there is nothing to move between yet.
            end.value = start.value
        } else {
            // trySend will not block
            channel.trySend(set)
        }
    }
}
