// Uses the constraint layout API that is published only for its inline functions
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Composable body of the top bar's constraint layout, which places a back arrow, a point balance
 * row and a filter icon. It then passes the resulting constraints to ConstraintSetCapture.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val activity: CouponListActivity,
    private val topBarAlpha: MutableFloatState,
    private val filterIcon: androidx.compose.ui.graphics.painter.Painter,
    private val assetsDelegate: State<CustomerAssets?>,
    private val showFilter: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // ConstraintMeasurePolicy reads this same state during measure, so each recomposition of
        // this block causes a new measure.
        contentTracker.value = Unit
        // Only the first composition marks the source as content; a source that is already set
        // stays as it is.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints left from the last composition, so createRefs and
        // constrainAs below start from an empty scope.
        scope.reset()
        with(scope) {
            val (backRef, pointsRef, filterRef) = createRefs()
            val painter = painterResource(R.drawable.icon_24_arrow_left_grey)
            // The constraint objects are remembered without keys, so the same instance is reused
            // on every recomposition.
            val closeIconConstraint = remember { CloseIconConstraint }
            val backModifier = Modifier.constrainAs(backRef, closeIconConstraint).padding(8.dp)
            // Tapping the arrow finishes the activity; the lambda is kept until the activity
            // instance changes.
            val backAction = remember(activity) { { activity.finish() } }
            Image(
                painter,
                null,
                backModifier.clickable(onClick = backAction)
            )
            // The points row is constrained relative to filterRef, and its constraint object is
            // rebuilt only when that ref changes; its alpha follows topBarAlpha.
            val alphaConstraint = remember(filterRef) { AlphaConstraint(filterRef) }
            Row(
                Modifier.constrainAs(pointsRef, alphaConstraint).alpha(topBarAlpha.floatValue),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(R.drawable.icon_20_point), null)
                Spacer(Modifier.width(4.dp))
                val assets: CustomerAssets? =
                    CouponListActivity.assetsValue(assetsDelegate)
                // A balance of 1000 or more is formatted by Extension.thousands, and a smaller one
                // prints as plain digits, for example 999 stays 999.
                val text: String? =
                    if (assets == null) null else {
                        if (assets.pointBalance >= 1000) Extension.thousands(assets.pointBalance)
                        else assets.pointBalance.toString()
                    }
                // While no assets are loaded, the text falls back to two dashes.
                Text(
                    text ?: "--",
                    color = colorResource(R.color.brand_brown),
                    style = Extension.h9(notoSans)
                )
            }
            val painter2 = filterIcon
            val filterIconConstraint = remember { FilterIconConstraint }
            val filterModifier = Modifier.constrainAs(filterRef, filterIconConstraint).padding(vertical = 4.dp)
            // The handler is created once with showFilter and given to pointerInput with key Unit,
            // so the gesture block is not restarted on recomposition.
            val filterTapHandler = remember { FilterTapHandler(showFilter) }
            Image(
                painter2,
                null,
                filterModifier.pointerInput(Unit, filterTapHandler).alpha(topBarAlpha.floatValue)
            )
        }
        // Rebuilt only when scope or channel change; SideEffect runs it after every successful
        // composition, so each recomposition captures the constraints built above.
        val constraintSetCapture = remember(scope, channel) {
            ConstraintSetCapture(scope, start, end, channel)
        }
        SideEffect(constraintSetCapture)
    }
}
