/*
 * Composes three children into a ConstraintLayoutScope: an image at the parent's top-start, a
 * DateTimeVertical column under the image at the start edge, and a title under the image beside
 * that column. Compose calls invoke with a composer and change flags, and invoke either skips the
 * group or runs the stored content lambda on that composer, with trace events around it when
 * tracing is on. The content writes contentTracker, records a composition source, resets the scope
 * and builds fresh refs. After commit it either fills start and end with the scope or sends the
 * scope on channel.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.AsyncImage

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * The states, ref, scope and channel are written by the content; the three strings are only read
 * as display data.
 */
class ConstraintLayoutContent1(
    private val contentTracker: MutableState<Any>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val imgUrl: String,
    private val dateTime: String,
    private val title: String
): Function2<Composer, Int, Unit>{
    /**
     * Each run writes contentTracker first; ConstraintLayoutMeasurePolicy reads a state of that
     * name while measuring, which is how content runs can reach measurement.
     */
    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only an Unknown source is replaced, so a source that was already recorded stays as
            // it is.
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        with(receiver = scope){
            // Destructuring takes three refs: one each for the image, the date column and the
            // title.
            val (component1 ,component2 ,component3 )= createRefs()
            // The tmpRef names are plain aliases of the same refs, used inside the constrain
            // blocks.
            val tmpRef1 = component1
            val tmpRef2 = component2
            val tmpRef3 = component3
            // The height comes from Extension.convertWidthWithRatio(320, 375F). If loading fails,
            // the img_empty_l drawable is drawn instead, and Crop fills the bounds without
            // distortion, cutting off what overflows.
            AsyncImage(
                model = imgUrl,
                contentDescription = null,
                modifier = Modifier
                    .height(Extension.convertWidthWithRatio(320, 375F))
                    .constrainAs(
                        ref = tmpRef1,
                        constrainBlock = {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                    ),
                error = painterResource(id = R.drawable.img_empty_l),
                contentScale = ContentScale.Crop,
            )
            // The date column sits right under the image's bottom at the parent's start; its end
            // edge is the title's start anchor, so its width moves the title.
            DateTimeVertical(
                Modifier
                    .constrainAs(
                        ref = tmpRef2,
                        constrainBlock = {
                            top.linkTo(tmpRef1.bottom)
                            start.linkTo(parent.start)
                        }
                    ),
                dateTime,
            )
            // The title is also under the image, starting at the date column's end edge. Text past two
            // lines ends in an ellipsis.
            Text(
                modifier = Modifier
                    .constrainAs(
                        ref = tmpRef3,
                        constrainBlock = {
                            top.linkTo(tmpRef1.bottom)
                            start.linkTo(tmpRef2.end)
                        }
                    ),
                text = title,
                textAlign = TextAlign.Start,
                style = Extension.h8(NotoSans),
                color = colorResource(id = R.color.neutral),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        SideEffect {
            // First composition seeds both states; later changes are queued on the channel
            if (start.value == null || end.value == null) {
                // One null is enough to reseed both, and both get the same scope.
                start.value = scope
                end.value = scope
            } else {
                // trySend does not suspend, and its returned result is not checked here.
                channel.trySend(scope)
            }
        }
    }

    /**
     * p2 carries the caller's change flags, and skipping needs both the flag pattern and a
     * skipping composer.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // For example, p2 = 2 on a skipping composer gives (2 and 3) == 2, so the body is skipped;
        // p2 = 3 gives 3, so the body runs.
        val canSkip = p2 and 0b0011 == 0b0010 && p1.skipping
        if (!canSkip) {
            // Trace start and end use the same check around the body, so nothing is recorded when
            // tracing is off.
            if (isTraceInProgress()) {
                traceEventStart(
                    - 74958949,
                    p2,
                    - 1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // A composable lambda compiles to (Composer, Int) -> Unit, so it runs on the given composer
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(p1, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On a skip the content does not run, so the earlier children stay and no new
            // SideEffect is queued.
            p1.skipToGroupEnd()
        }
    }
}
