/*
 * Places an element between the parent start and a divider, with its width filling that span.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.member.signUpRecord.enums.SignUpStatus

internal class TagConstraints(
    private val div: ConstrainedLayoutReference,
    private val status: SignUpStatus,
    private val rTag: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            linkTo(start = parent.start, end = div.start, endMargin = 16.dp)
            // Outside WILL_START_SOON, the element sits 8dp under the tag. Bias 0 pins it to the
            // top of the space above the divider's bottom. In WILL_START_SOON it is centered on
            // the divider.
            if (status != SignUpStatus.WILL_START_SOON) {
                linkTo(top = rTag.bottom, bottom = div.bottom, topMargin = 8.dp, bias = 0f)
            } else {
                centerVerticallyTo(div)
            }
            width = Dimension.fillToConstraints
        }
    }
}
