/*
 * Composes an empty-state screen inside a constraint layout scope: an image, a message and a
 * primary button. Each one is bound to a ref from the shared scope and constrained against the
 * element before it. Writing the content tracker during composition ties this content to any
 * measure pass that reads the same state. After each composition, a side effect copies the scope's
 * container constraints and hands that copy to the start and end states or to the channel.
 */
package com.zenlano.parklane.home.ui.main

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
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class NewsAreaEmptyConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val otherAreaAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The write happens on every composition, so a measure policy reading this state reruns
        // after each recomposition.
        contentTracker.value = Unit
        // Only a source that is still Unknown is claimed as Content, and a source already set is
        // left unchanged.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first keeps refs and constraints from earlier compositions out of this one, so
        // createRefs hands back the three refs in the order they are used.
        scope.reset()
        val (emptyImgRef, textRef, btnRef) = scope.createRefs()
        Image(painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = scope.constrainAs(
                modifier = Modifier,
                ref = emptyImgRef,
                constrainBlock = remember { ImageConstrain() }
            ))
        Text(text = stringResource(id = R.string.no_activities),
            modifier = scope.constrainAs(
                modifier = Modifier,
                ref = textRef,
                constrainBlock = remember(emptyImgRef) {
                    TextConstrain(
                        emptyImgRef = emptyImgRef
                    )
                }
            ),
            color = colorResource(id = R.color.neutral_60),
            style = Extension.h9(notoSans)
        )
        ParklanePrimaryBtn(content = stringResource(id = R.string.look_other_area),
            modifier = scope.constrainAs(
                modifier = Modifier,
                ref = btnRef,
                constrainBlock = remember(textRef) {
                    ButtonConstrain(
                        textRef = textRef
                    )
                }
            ),
            enabled = true,
            onClick = remember(otherAreaAction) {
                ButtonClick(
                    otherAreaAction = otherAreaAction
                )
            }
        )
        // First composition seeds both states; later ones push the new set to the animation channel.
        SideEffect {
            // Cloning keeps later changes to the scope's container from altering a set that was
            // already stored or sent.
            val clonedSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend never suspends, so if the channel cannot accept the set right now, the
                // set is dropped.
                channel.trySend(element = clonedSet)
            } else {
                start.value = clonedSet
                // At first, start and end hold the very same cloned object.
                end.value = start.value
            }
        }
    }
}
