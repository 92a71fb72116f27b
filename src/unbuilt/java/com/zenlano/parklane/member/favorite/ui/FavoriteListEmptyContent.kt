/*
 * Draws the empty-favourites state inside a ConstraintLayoutScope. A centred image sits at the
 * top, a description sits below it, and a primary button spans the description's width and runs
 * `action`. Each composition writes `contentTracker`, resets the scope and declares new
 * references. A side effect then copies the finished constraint set into the `start` and `end`
 * states, or sends it through the channel once those states hold a value.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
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
import kotlinx.coroutines.channels.Channel

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

@Composable
fun FavoriteListEmptyContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Any>,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    action: () -> Unit,
) {
    with(scope) {
        contentTracker.value = Unit
        // The source changes only from Unknown. A source already set to some other value is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first means the three references below replace the ones from the previous
        // composition.
        scope.reset()
        val (img, desc, button) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = Modifier.constrainAs(img) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            },
        )
        Text(
            stringResource(R.string.no_favorite_store),
            style = Extension.h9(notoSans),
            color = colorResource(id = R.color.neutral_60),
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(desc) {
                // The `this.` prefix is required here because the `start` and `end` parameters
                // shadow the anchor names inside this block.
                this.start.linkTo(parent.start)
                top.linkTo(img.bottom, margin = 8.dp)
                this.end.linkTo(parent.end)
            },
        )
        ParklanePrimaryBtn(
            stringResource(R.string.look_around),
            modifier = Modifier.constrainAs(button) {
                // Tying the button to the description's edges gives it the same horizontal span,
                // and `fullFlexible` lets it fill that span.
                this.start.linkTo(desc.start)
                this.end.linkTo(desc.end)
                top.linkTo(desc.bottom)
            }
                .padding(vertical = 13.dp),
            fullFlexible = true,
        ) { action() }
        // Running the copy after composition is applied means the cloned container holds the
        // constraints declared above. The first run sets both states, and later runs go to the
        // channel.
        SideEffect(
            FavoriteListEmptySideEffect(scope, start, end, channel),
        )
    }
}
