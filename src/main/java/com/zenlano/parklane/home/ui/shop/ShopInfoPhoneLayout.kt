/*
 * Builds the phone row inside a ConstraintLayoutScope supplied by the caller: a full-width
 * divider, a phone icon, the phone number and a 40dp clickable call button. Four private
 * constraint classes hold each child's links, and PhoneCallAction wraps the call callback. The
 * layout class creates four references, wraps the constraint and click objects in remember and
 * attaches them to the children. As in the opening-hours row, each call writes contentTracker and
 * resets the scope first. It reports a change in the helper hash through onHelpersChanged in a
 * SideEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * The divider sits 5dp below the parent top and 63dp above the parent bottom.
 */
private class PhoneSpacerConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(
                start = parent.start,
                end = parent.end,
                top = parent.top,
                topMargin = 5.dp,
                bottom = parent.bottom,
                bottomMargin = 63.dp
            )
            // fillToConstraints stretches the divider across the whole span from the parent start
            // to the parent end.
            width = Dimension.fillToConstraints
        }
    }
}

/**
 * The icon starts 22dp from the parent start, with bias 0 so the end link does not pull it. Its
 * top and bottom are linked to the call button, which centers it vertically on the button.
 */
private class PhoneIconConstraint(private val contentPhoneBtn: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(
                start = parent.start,
                startMargin = 22.dp,
                end = parent.end,
                top = contentPhoneBtn.top,
                bottom = contentPhoneBtn.bottom,
                horizontalBias = 0.0f
            )
        }
    }
}

/**
 * The number starts 5dp after the icon and ends 40dp before the call button, with 27dp above and
 * 29dp below to the parent.
 */
private class PhoneTextConstraint(
    private val contentPhoneImg: ConstrainedLayoutReference,
    private val contentPhoneBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(
                start = contentPhoneImg.end,
                startMargin = 5.dp,
                end = contentPhoneBtn.start,
                endMargin = 40.dp,
                top = parent.top,
                topMargin = 27.dp,
                bottom = parent.bottom,
                bottomMargin = 29.dp,
                horizontalBias = 0.0f
            )
            // fillToConstraints makes the number use the whole gap between icon and button instead
            // of running under the button.
            width = Dimension.fillToConstraints
        }
    }
}

/**
 * A bias of 1.0 pushes the button to its end anchor, 36dp before the divider's end. The 17dp
 * margins above and below, added to the 40dp button, span 74dp vertically.
 */
private class PhoneCallIconConstraint(private val contentPhoneLine: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(
                start = parent.start,
                end = contentPhoneLine.end,
                endMargin = 36.dp,
                top = parent.top,
                topMargin = 17.dp,
                bottom = parent.bottom,
                bottomMargin = 17.dp,
                horizontalBias = 1.0f
            )
        }
    }
}

/**
 * Wraps callAction in an object that can be remembered, keyed on callAction, and passed to
 * clickable.
 */
private class PhoneCallAction(private val callAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        callAction.invoke()
    }
}

/** ConstraintLayout content showing the shop's phone number next to a call button. */
class ShopInfoPhoneLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val phone: String,
    private val callAction: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker lets a measure policy that reads this state remeasure after the
        // phone row recomposes.
        contentTracker.value = Unit
        val helpersHashCode = scope.helpersHashCode
        // The hash is captured before reset() so the comparison below detects helpers redefined by
        // these children.
        scope.reset()

        with(scope) {
            // The references are destructured in order: divider, icon, number text, then call
            // button.
            val contentPhone = createRefs()
            val contentPhoneLine: ConstrainedLayoutReference = contentPhone.component1()
            val contentPhoneImg: ConstrainedLayoutReference = contentPhone.component2()
            val contentPhoneTxt: ConstrainedLayoutReference = contentPhone.component3()
            // The call button is created here but declared as the last child. Both the icon and
            // the text constraints refer to it.
            val contentPhoneBtn: ConstrainedLayoutReference = contentPhone.component4()

            Spacer(modifier = Modifier
                .height(1.dp)
                .constrainAs(contentPhoneLine, remember { PhoneSpacerConstraint() })
                .background(colorResource(id = R.color.neutral_10)))
            Image(
                painter = painterResource(id = R.drawable.icon_24_phone_b),
                contentDescription = null,
                modifier = Modifier.constrainAs(
                    contentPhoneImg,
                    remember(contentPhoneBtn) { PhoneIconConstraint(contentPhoneBtn) })

            )
            Text(
                text = phone,
                modifier = Modifier.constrainAs(
                    contentPhoneTxt,
                    remember(
                        contentPhoneImg,
                        contentPhoneBtn
                    ) { PhoneTextConstraint(contentPhoneImg, contentPhoneBtn) }),
                color = colorResource(id = R.color.neutral),
                style = Extension.h9(NotoSans)
            )
            Image(
                painter = painterResource(id = R.drawable.icon_40_phone),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .constrainAs(
                        contentPhoneBtn,
                        remember(contentPhoneLine) { PhoneCallIconConstraint(contentPhoneLine) })
                    .clickable(onClick = remember(callAction) { PhoneCallAction(callAction) }),
                contentScale = ContentScale.Crop
            )
        }
        // onHelpersChanged runs, after the composition is applied, only when the helpers hash
        // changed during this pass.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
