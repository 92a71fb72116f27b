/*
 * Constraint block that fits an element between the icon iv and ivCalendar, below div and above
 * the parent's bottom edge. The caller supplies all three references, and the block reads them
 * each time it runs.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ActivityInfoBottomSheetCalendarTextConstraints(
    @JvmField val div: ConstrainedLayoutReference,
    @JvmField val iv: ConstrainedLayoutReference,
    @JvmField val ivCalendar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // Centres the element vertically between div and the parent bottom, and keeps it 8dp away
        // from each horizontal neighbour.
        constrainAs.linkTo(
            start = iv.end,
            top = div.bottom,
            end = ivCalendar.start,
            bottom = constrainAs.parent.bottom,
            startMargin = 8.dp,
            endMargin = 8.dp
        )
        // Width fills the gap less the margins: if iv ends at 24dp and ivCalendar starts at 300dp,
        // the width is 300 − 24 − 16 = 260dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
