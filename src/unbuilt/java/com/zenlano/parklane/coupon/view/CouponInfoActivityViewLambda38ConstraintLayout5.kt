/*
 * Composes the same centred title and close icon for a constraint layout, where tapping the icon
 * finishes the activity. Instead of capturing constraints, it reads the scope's helpersHashCode
 * before and after composing the content. It schedules onHelpersChanged as a side effect only when
 * that value differs.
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
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

class CouponInfoActivityViewLambda38ConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val activity: CouponInfoActivity,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the lowest two bits of changed equal 2 and the composer is
        // skipping; otherwise it recomposes.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1200550679,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }
            // Writing the tracker invalidates measurements that read it, so recomposed content
            // triggers a remeasure.
            contentTracker.value = Unit
            // Taken before reset, so the later comparison reflects what this composition's content
            // did to the helpers.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            with(scope) {
                composer.startReplaceGroup(420504490)
                // ref is used by the text and ref1 by the icon.
                val (ref, ref1) = scope.createRefs()
                val painter = painterResource(id = com.zenlano.parklane.R.drawable.icon_24_close)
                Image(modifier = Modifier
                    .constrainAs(ref1) { linkTo(top = parent.top,bottom = parent.bottom, start = parent.start, end = parent.end )  }
                    .padding(8.dp)
                    .pointerInput(Unit) {
                        // Finishing the activity is the only action on tap.
                        detectTapGestures { activity.finish() }
                    },
                    painter = painter , contentDescription = null)
                Text(text = stringResource(com.zenlano.parklane.R.string.exchange_coupon),Modifier.constrainAs(ref) {
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },style = Extension.h8(notoSans),
                    color = colorResource(id = com.zenlano.parklane.R.color.neutral)
                )
                composer.endReplaceGroup()
            }
            // For example, a value of 5 before and 5 after schedules nothing, while any other
            // value afterwards schedules onHelpersChanged to run once this composition is applied.
            if (scope.helpersHashCode != helpersHashCode) {
                SideEffect(onHelpersChanged)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the content from the previous composition unchanged.
            composer.skipToGroupEnd()
        }
    }
}
