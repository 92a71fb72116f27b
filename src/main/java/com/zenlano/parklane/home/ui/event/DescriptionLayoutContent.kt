/*
 * Lays out an HTML description with a thin divider above it and a "more" row under its right edge,
 * inside a ConstraintLayoutScope. On each composition it marks the shared tracker, clears and
 * refills the scope, places the three children, then snapshots the resulting constraints in a
 * SideEffect. The measured description height and the showMore/expanded flags are shared state
 * that this class writes and that other code may read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.core.text.HtmlCompat
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class DescriptionLayoutContent(
    private val contentTracker: androidx.compose.runtime.MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: androidx.compose.runtime.MutableState<RawConstraintSet?>,
    private val end: androidx.compose.runtime.MutableState<RawConstraintSet?>,
    private val descriptionModifier: Modifier,
    private val description: String,
    private val descriptionHeight: MutableFloatState,
    private val descriptionShowMore: androidx.compose.runtime.MutableState<Boolean>,
    private val descriptionExpanded: androidx.compose.runtime.MutableState<Boolean>
) {
    @Composable
    operator fun invoke(){
        // Assigned on every composition of this content, so readers of contentTracker are tied to
        // each run of it.
        contentTracker.value = Unit
        // Only an Unknown source is replaced; a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references and constraints from the previous composition before createRefs hands
        // out three fresh ones, so constraints do not pile up across recompositions.
        scope.reset()
        // first line
        val (don, descid, moreid) = scope.createRefs()
        // A 1 dp full-width divider pinned to the top of the parent.
        Spacer(
            modifier = with(scope) {
                Modifier.fillMaxWidth().constrainAs(don) {
                    this.top.linkTo(parent.top, 0.dp)
                    this.height = Dimension.value(1.dp)
                }
            }.background(colorResource(R.color.neutral_10))
        )

        // The factory builds the TextView once with 14 sp black text; update sets the HTML-parsed
        // description, with compact mode keeping block spacing tight.
        AndroidView(factory = {
            TextView(it).apply {
                textSize = 14F
                visibility = View.VISIBLE
                setTextColor(Color.Black.toArgb())
            }
        }, modifier = with(scope) {
            descriptionModifier.constrainAs(descid) {
                this.width = Dimension.fillToConstraints
                this.end.linkTo(parent.end, 16.dp)
                this.start.linkTo(parent.start, 16.dp)
                this.top.linkTo(parent.top, 0.dp)
            }
        }.onGloballyPositioned {
            // Stores the laid-out height in pixels each time the view is positioned, so a view 120
            // px tall writes 120F.
            this.descriptionHeight.floatValue = it.size.height.toFloat()
        }, update = {
            it.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
        })

        // Sits directly below the description, right-aligned with it, and wraps its content width.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(moreid) {
                    this.top.linkTo(descid.bottom, 0.dp)
                    this.width = Dimension.wrapContent
                    this.end.linkTo(descid.end, 0.dp)
                }
            }.alpha(alpha = if (this.descriptionShowMore.value) 1F else 0F)
                .clickable(enabled = this.descriptionShowMore.value, onClick = {
                    descriptionExpanded?.value?.let {
                        this.descriptionExpanded.value = !it
                    }
                    this.descriptionShowMore?.value?.let {
                        this.descriptionShowMore.value = !it
                    }
                }), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {

            Text(text = stringResource(id = R.string.more),
                modifier = Modifier.padding(start = 8.dp),
                color = colorResource(id = R.color.neutral),
                style = with(Extension) { NotoSansMedium.h9() })
            Image(
                painter = painterResource(id = R.drawable.icon_24_arrow_down_grey),
                contentDescription = null,
                modifier = Modifier.padding(2.dp)
            )
        }
        // Seeds start and end with the first constraint set, afterwards sends each new set to the channel
        SideEffect {
            // Runs after each successful composition; cloning the container keeps this snapshot
            // apart from later reset and constraint calls.
            val rawConstraintSet = RawConstraintSet(this.scope.containerObject.clone())
            // If either end is missing, both start from the very same first set, so they begin
            // with identical constraints.
            if (this.start.value == null || this.end.value == null) {
                this.start.value = rawConstraintSet
                this.end.value = this.start.value
            } else {
                // trySend is used because a SideEffect block cannot suspend.
                this.channel.trySend(rawConstraintSet)
            }
        }
    }
}
