/*
 * Composes the constraint layout's content: an empty-state image and a message text, each bound to
 * a reference created from the scope. The text's constraint is built from the image's reference.
 * Each composition first signals the measure policy through the tracked state and marks the
 * composition source. After composition, a side effect passes the scope, the start and end states
 * and the channel to the constraint effect.
 */
package com.zenlano.parklane.home.ui.shop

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
import androidx.constraintlayout.compose.ConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class SearchPageConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // Tells the measure policy that the content has recomposed
        contentTracker.value = Unit
        // Only an unknown source is replaced, so a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs starts reference creation afresh on each composition.
        scope.reset()
        val (ref1, ref2) = scope.createRefs()
        Image(
            painter = painterResource(R.drawable.img_empty),
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(ref1, remember { SearchPageEmptyConstraint }) }
        )
        Text(
            text = stringResource(R.string.no_associate_shops_founded),
            modifier = with(scope) { Modifier.constrainAs(ref2, remember(ref1) { SearchPageTextConstraint(ref1) }) },
            color = colorResource(R.color.neutral_60),
            style = Extension.h9(notoSans)
        )
        // The effect object is remembered per scope and channel, and SideEffect runs it after
        // every successful composition.
        SideEffect(remember(scope, channel) { SearchPageConstraintEffect(scope, start, end, channel) })
    }

}
