/*
 * Composes an image viewer inside a ConstraintLayout scope: a close icon at the top end, a nested
 * ConstraintLayout holding the pager and the thumbnail row, and a position caption at the bottom.
 * Each call writes contentTracker, which a policy reading that state observes. It then resets the
 * scope and builds fresh references. After composition, a side effect copies the scope's container
 * object into a RawConstraintSet and hands it to the start and end states or to the channel.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.util.Extension

import java.util.ArrayList

import kotlinx.coroutines.channels.Channel

/**
 * Bundles the states, the scope and the callbacks so the content can be called as a composable
 * function object; start, end and compositionSource are passed in from outside and are written
 * here.
 */
class ImageViewerConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onCloseClicked: () -> Unit,
    private val pos: Int,
    private val imageUrls: ArrayList<String>,
    private val pagerState: PagerState,
    private val rowListState: LazyListState,
    private val onItemClicked: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Marks the content as recomposed so the layout measures again
        contentTracker.value = Unit

        // Only an Unknown source is switched to Content; any other value is left as it was.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the references and constraints from the previous pass before createRefs runs, so
        // each recomposition rebuilds them from scratch.
        scope.reset()

        with(scope) {
            val (refCloseBtn, refContainer, refCurrentContent) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.icon_24_close_w),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = Extension.getStatusBarHeight())
                    .constrainAs(refCloseBtn) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end, margin = 8.dp)
                    }
                    .padding(8.dp)
                    .pointerInput(Unit) {
                        // The close action fires when the press begins, not when it is released,
                        // and anywhere within the padded icon counts.
                        detectTapGestures(onPress = ImageViewerPressBlock(onCloseClicked))
                    },
            )

            ConstraintLayout(
                modifier = Modifier.constrainAs(refContainer) {
                    // These two links place the pager container vertically between the close
                    // button and the caption.
                    top.linkTo(refCloseBtn.bottom)
                    bottom.linkTo(refCurrentContent.top)
                },
            ) {
                ImageViewerItemsContent(
                    pagerState = pagerState,
                    rowListState = rowListState,
                    imageUrls = imageUrls,
                    pos = pos,
                    onItemClicked = onItemClicked,
                )
            }

            // Shows a one-based position over the total; for example, pos 0 with 5 URLs passes 1
            // and 5 to the two-int string.
            Text(
                text = stringResource(id = R.string.two_int_split_by_splash, pos.inc(), imageUrls.size),
                modifier = Modifier.constrainAs(refCurrentContent) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = colorResource(id = R.color.white_80),
                style = Extension.h10(notoSansLight),
            )
        }

        // Seeds both ends on the first pass, later sends the new constraint set on
        SideEffect {
            // Cloning keeps the stored or sent snapshot separate from the scope's live container
            // object, which the next reset clears.
            val layoutTypeObject = RawConstraintSet(scope.containerObject.clone())
            // A null value in either state counts as the first pass, and end then holds the same
            // snapshot object as start.
            if (start.value == null || end.value == null) {
                start.value = layoutTypeObject
                end.value = start.value
            } else {
                // trySend does not suspend, and its result is ignored, so a set the channel cannot
                // accept right now is not delivered.
                channel.trySend(layoutTypeObject)
            }
        }
    }
}
