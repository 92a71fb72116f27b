/*
 * Composes the same image, date column and two-line title into a ConstraintLayoutScope as
 * ConstraintLayoutContent1, but reports changes through a callback rather than through states and
 * a channel. invoke skips or runs the stored content on the given composer, with optional trace
 * events. Each run writes contentTracker, takes the scope's helpersHashCode, resets the scope and
 * rebuilds the refs and constraints. When the hash after the rebuild differs from the one taken
 * before it, onHelpersChanged is scheduled to run once the composition is applied.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.AsyncImage

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * onHelpersChanged is never called directly; it only runs through a SideEffect when the helpers
 * hash changes.
 */
class ConstraintLayoutContent5(
    private val contentTracker: MutableState<Any?>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val imgUrl: String,
    private val dateTime: String,
    private val title: String
): Function2<Composer, Int, Unit>{
    /**
     * The hash is read before reset, so it holds the value left by the previous run, not this one.
     */
    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        val localHelpersHashCode = scope.helpersHashCode
        scope.reset()
        with(receiver = scope){
            val (component1 ,component2 ,component3 )= createRefs()
            val tmpRef1 = component1
            val tmpRef2 = component2
            val tmpRef3 = component3
            // The height uses Extension.convertWidthWithRatio(320, 375F); img_empty_l is shown
            // when the URL fails to load.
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
            // The title links its start to this column's end, so the column's width shifts the
            // title.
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
            // The title starts under the image, after the date column, and is cut to two lines
            // with an ellipsis.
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
        if (scope.helpersHashCode != localHelpersHashCode) {
            // Example: hash 7 before and 7 after adds no SideEffect; 7 before and 9 after
            // schedules onHelpersChanged once this composition commits.
            SideEffect(onHelpersChanged)
        }
    }

    /**
     * This skips when (p2 and 3) == 2 and the composer is skipping, for example p2 = 2; otherwise
     * it runs the content with p1.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val canSkip = p2 and 0b0011 == 0b0010 && p1.skipping
        if (!canSkip) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1200550679,
                    p2,
                    - 1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)")
            }
            // A composable lambda compiles to (Composer, Int) -> Unit, so it runs on the given composer
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(p1, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On a skip the hash is not read again, so onHelpersChanged cannot be scheduled in
            // that pass.
            p1.skipToGroupEnd()
        }
    }
}
