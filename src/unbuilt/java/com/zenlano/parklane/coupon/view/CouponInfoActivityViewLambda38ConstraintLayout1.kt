/*
 * Composes the content of a constraint layout: a title text and a close icon, both centred on the
 * parent, where tapping the icon finishes the activity. Each run marks contentTracker, records the
 * composition source, resets the scope and recreates its refs. It then schedules a side effect
 * that clones the resulting constraints and either stores them in start and end or sends them on
 * the channel.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class CouponInfoActivityViewLambda38ConstraintLayout1(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val activity: CouponInfoActivity,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the lowest two bits of changed equal 2 and the composer
        // allows skipping. Any other combination recomposes the whole content.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Writing the tracker invalidates any measurement that read it, so new content leads
            // to a remeasure.
            contentTracker.value = Unit
            // Only an Unknown source is replaced; a source that is already set is left as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clearing the scope before createRefs makes each composition rebuild its references
            // and constraints from scratch.
            scope.reset()
            with(scope) {
                composer.startReplaceGroup(420504490)
                // ref constrains the text and ref1 constrains the close icon.
                val (ref, ref1) = scope.createRefs()
                val painter = painterResource(id = com.zenlano.parklane.R.drawable.icon_24_close)
                // Linking to all four parent edges centres the icon. The tap detector sits inside
                // the 8 dp padding and finishes the activity.
                Image(modifier = Modifier
                    .constrainAs(ref1) { linkTo(top = parent.top,bottom = parent.bottom, start = parent.start, end = parent.end )  }
                    .padding(8.dp)
                    .pointerInput(Unit) {
                        detectTapGestures { activity.finish() }
                    },
                     painter = painter , contentDescription = null)
                // Also centred horizontally and vertically on the parent, so the text and the icon
                // share the same centre point.
                Text(text = stringResource(com.zenlano.parklane.R.string.exchange_coupon),Modifier.constrainAs(ref) {
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                      },style = Extension.h8(notoSans),
                    color = colorResource(id = com.zenlano.parklane.R.color.neutral)
                )
                composer.endReplaceGroup()
            }

            // Keyed on scope and channel, so the same side-effect object survives recompositions
            // until one of those changes. Its start and end come from the pass in which it was
            // created.
            val onSideEffect = remember(scope, channel) {
                CouponInfoActivityViewLambda38ConstraintLayout11(scope, start, end, channel)
            }
            // SideEffect runs after each composition is applied, so the clone taken in the
            // callback sees the scope as this pass left it.
            SideEffect(onSideEffect)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed and skipping is allowed, so the previously composed content is kept.
            composer.skipToGroupEnd()
        }
    }
}
