/*
 * Builds the ConstraintLayout content for a point-transfer confirmation: a title, a point icon
 * with the amount, a divider, an arrow, and a line naming the recipient. Each pass writes the
 * tracker, notes the scope's helper hash, resets the scope and creates six references. Each child
 * is then placed through a remembered constraint lambda that is keyed on the references it points
 * to. If the helpers changed during the pass, onHelpersChanged runs after composition commits.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.util.Extension

class TransationConfirmConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val quantity: Long,
    val mobile: String,
    val name: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val contentTracker = contentTracker
        // This is written first so every run of the content touches the shared tracker state.
        contentTracker.value = Unit
        val scope = scope
        // This is captured before reset and before the chain is created, so the check at the end
        // can tell whether this pass changed the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous pass left in the scope, so the references below are created
        // fresh.
        scope.reset()
        // The six references, in order, are title, point icon, amount, divider, arrow and
        // recipient text.
        val createRefs = scope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        val component3 = createRefs.component3()
        val component4 = createRefs.component4()
        val component5 = createRefs.component5()
        val component6 = createRefs.component6()
        // Packs the icon and the amount together as one centred horizontal group. The chain is a
        // helper, so it counts toward helpersHashCode.
        scope.createHorizontalChain(component2, component3, chainStyle = ChainStyle.Packed)
        val stringResource = stringResource(R.string.confirm_transaction_info)
        val h10 = Extension.h10(notoSansLight)
        val colorResource = colorResource(R.color.neutral)

        Text(
            stringResource,
            modifier = scope.constrainAs(Modifier, component1, remember { TransationConfirmLambda1() }),
            color = colorResource,
            style = h10,
        )
        val painterResource = painterResource(R.drawable.icon_28_point)
        Image(
            painterResource,
            contentDescription = null,
            modifier = scope.constrainAs(
                Modifier,
                component2,
                remember(component3) { TransationConfirmLambda2(component3) }),
        )
        // For example, 1500 is formatted by Extension.thousands, while 999 or any negative amount
        // is shown as plain digits.
        val stringQuantity =
            if (quantity >= 1000) Extension.thousands(quantity) else quantity.toString()
        val h2 = Extension.h2(NotoSans)
        val colorResource2 = colorResource(R.color.brand_brown)
        Text(
            stringQuantity,
            modifier = scope.constrainAs(
                Modifier,
                component3,
                remember(
                    component2,
                    component1
                ) { TransationConfirmLambda3(component2, component1) }),
            color = colorResource2,
            style = h2,
        )
        val fillWidthWithHeight = Modifier.fillMaxWidth().height(1.dp)
        // This is keyed on the arrow reference because the divider's constraints are built from
        // it.
        val remember = remember(component5) { TransationConfirmLambda4(component5) }
        Spacer(
            modifier = scope.constrainAs(fillWidthWithHeight, component4, remember)
                .background(colorResource(R.color.neutral_10))
        )

        val painterResource2 = painterResource(R.drawable.icon_24_double_arrow_down)

        val remember2 =
            remember(component3, component6) { TransationConfirmLambda5(component3, component6) }
        Image(
            painterResource2,
            contentDescription = null,
            modifier = scope.constrainAs(Modifier, component5, remember2)
                .background(colorResource(R.color.white))
                .padding(horizontal = 12.dp, vertical = 8.dp)
        )

        // mobile and name fill the string's two format arguments in that order, so they must match
        // the placeholders in transit_to.
        val stringResource2 = stringResource(R.string.transit_to, mobile, name)
        val h8 = Extension.h8(NotoSans)
        val colorResource3 = colorResource(R.color.brand_brown)
        val remember3 = remember(component5) { TransationConfirmLambda6(component5) }
        Text(
            stringResource2,
            modifier = scope.constrainAs(Modifier, component6, remember3),
            color = colorResource3,
            style = h8,
        )
        // If the helpers changed, the callback is handed to SideEffect so it runs after this
        // composition succeeds, not while composing.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
