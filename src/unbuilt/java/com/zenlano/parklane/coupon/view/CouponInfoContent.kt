/*
 * Composes four constrained elements in a constraint layout scope: an icon, a centered message, a
 * row with an underlined clickable text between two plain texts, and a primary button. Each
 * element's constraint object is built from the previous element's reference. Composing also
 * writes the tracker the measure policy reads, and a side effect then snapshots the declared
 * constraints.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Holds state shared with the surrounding layout code: the measure policy reads the tracker, and
 * the side effect receives scope, start, end and channel. Activity and showSuccessDialog only
 * reach the click handlers.
 */
class CouponInfoContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val activity: CouponInfoActivity,
    private val showSuccessDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The measure policy reads this state before performMeasure, so this write during
        // composition links a recomposition of the content to a fresh measure pass.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that is already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the scope collected on the previous pass, so the references and constrainAs
        // calls below are declared afresh instead of being added to old ones.
        scope.reset()
        // Four references in order: icon, message, row and button. Each later constraint object
        // takes the reference before it, so reordering them changes the chain.
        val createRefs = scope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        val component3 = createRefs.component3()
        val component4 = createRefs.component4()
        Image(
            painter = painterResource(R.drawable.icon_64_success),
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(component1, CouponInfoIconConstraints) }
        )
        val string =
            stringResource(R.string.exchange_success)
        // Padding comes before fillMaxWidth, so with a maximum width of 360dp the text itself gets
        // 328dp after 16dp is taken on each side.
        val arg83 = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
        // Keyed on the icon reference, so the constraint object is rebuilt only when that
        // reference changes.
        val ref  = remember(component1) {
            CouponInfoTextConstraints(component1)
        }
        val constrainAs = with(scope) { arg83.constrainAs(component2, ref) }
        val extension = Extension
        val h7  = extension.h7(NotoSans)
        Text(
            text = string,
            modifier = constrainAs,
            color = colorResource(R.color.neutral),
            textAlign = TextAlign.Center,
            style = h7
        )
        val arg84 = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
        val ref1  = remember(component2) {
            CouponInfoButtonRowConstraints(
                component2
            )
        }
        val constrainAs1 = with(scope) { arg84.constrainAs(component3, ref1) }
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = constrainAs1
        ) {
            Text(
                text = stringResource(R.string.can_check_at_1),
                color = colorResource(R.color.neutral_80),
                style = extension.h9(NotoSansLight)
            )
            Text(
                text = stringResource(R.string.my_coupon),
                modifier = Modifier.clickable(
                    onClick = remember(activity) {
                        CouponInfoMyCouponClick(
                            activity,
                            showSuccessDialog
                        )
                    }
                ),
                color = colorResource(R.color.neutral_80),
                textDecoration = TextDecoration.Underline,
                style = extension.h9(NotoSansLight)
            )
            Text(
                text = stringResource(R.string.can_check_at_2),
                color = colorResource(R.color.neutral_80),
                style = extension.h9(NotoSansLight)
            )
        }
        val stringResource = stringResource(R.string.iknow)
        // Unlike the two modifiers above, this one has no fillMaxWidth, so the button's width
        // comes from its own content and the constraints.
        val arg85 = Modifier
            .padding(horizontal = 16.dp)
        val ref2 = remember(component3) {
            CouponInfoIknowConstraints(
                component3
            )
        }
        val constrainAs2 = with(scope) { arg85.constrainAs(component4, ref2) }
        ParklanePrimaryBtn(
            stringResource, constrainAs2, null, null, true,
            null, null, null, false,
            onClick = remember(activity) {
                CouponInfoIknowClick(
                    activity,
                    showSuccessDialog
                )
            }
        )
        // Runs after each applied composition and hands the scope's current constraints to the
        // remembered effect, which is keyed on scope and channel but not on start or end.
        SideEffect(
            effect = remember(scope, channel) {
                CouponInfoSideEffect(
                    scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
