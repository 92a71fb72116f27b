/*
 * Draws a back arrow image and a coupon title text inside a ConstraintLayout scope, packaged as
 * content that a Composer can call directly. Each composition writes the tracker state, resets the
 * scope, creates two references and constrains each child. The arrow's constraint block is built
 * from the title's reference, so its position follows the text. Tapping the arrow runs backAction
 * through a remembered handler. If the scope's helpers hash differs after the children are
 * constrained, onHelpersChanged is scheduled once that composition succeeds.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

/**
 * The same scope is reset and refilled on every composition, and backAction is a remember key, so
 * passing a new lambda builds a new click handler.
 */
class CustomerCouponListLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val backAction: () -> Unit
) : Function2<Composer, Int, Unit> {

    /**
     * Writing the tracker on every pass marks the state as written. Resetting before createRefs
     * makes each pass constrain references from a cleared scope.
     */
    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val refs = scope.createRefs()
        val ref1 = refs.component1()
        val ref2 = refs.component2()

        val img = painterResource(R.drawable.icon_24_arrow_left_grey)

        val value1 = remember(ref2) { ReferenceConstraintBlock(ref2) }

        val backActionHandler = remember(backAction) { BackActionHandler(backAction) }

        Image(
            painter = img,
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(ref1, value1) }
                .padding(8.dp)
                .clickable(
                    onClick = backActionHandler
                )
        )

        Text(
            text = stringResource(id = R.string.my_coupon),
            modifier = with(scope) { Modifier.constrainAs(ref2, TextConstraintBlock) },
            color = colorResource(id = R.color.neutral),
            style = Extension.h8(notoSans)
        )

        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after this composition is applied, so it never
            // fires on a pass that is discarded.
            SideEffect(onHelpersChanged)
        }
    }

    // A composable lambda is compiled to a (Composer, Int) -> Unit, so the call is handed straight through.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
