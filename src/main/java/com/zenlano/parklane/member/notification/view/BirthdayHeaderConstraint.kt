/*
 * Places the birthday header horizontally centred, 170dp below the parent's top edge.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val birthdayHeaderConstraint: ConstrainScope.() -> Unit = {
    centerHorizontallyTo(parent)
    top.linkTo(anchor = parent.top, margin = 170.dp)
}
