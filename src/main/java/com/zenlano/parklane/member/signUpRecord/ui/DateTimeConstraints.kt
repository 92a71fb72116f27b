/*
 * Constrains an element to sit below the date-time element and left of the count element,
 * stretched vertically between its anchors.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.member.signUpRecord.enums.SignUpStatus

internal class DateTimeConstraints(
    private val clCount: ConstrainedLayoutReference,
    private val clDateTime: ConstrainedLayoutReference,
    private val status: SignUpStatus,
    private val isAllCheckIn: Boolean,
    private val clSignUp: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            end.linkTo(clCount.start, margin = 16.dp)
            linkTo(
                top = clDateTime.bottom,
                bottom = if (status == SignUpStatus.WILL_START_SOON && !isAllCheckIn) clSignUp.top else parent.bottom,
                topMargin = 24.dp,
                bottomMargin = 20.dp
            )
            // The height spans the gap between the two anchors, less the 24dp and 20dp margins.
            height = Dimension.fillToConstraints
        }
    }
}
