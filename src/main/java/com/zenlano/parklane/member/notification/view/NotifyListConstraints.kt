/*
 * Curried constraint factory that takes the reference to sit under. It returns a block that
 * stretches the list from 20dp below that reference to the parent's bottom, centered horizontally.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

typealias NotifyListConstraints = (rNotifyType: ConstrainedLayoutReference) -> ConstrainScope.() -> Unit

val notifyListConstraints:NotifyListConstraints = { rNotifyType ->{
    top.linkTo(rNotifyType.bottom, 20.dp)
    bottom.linkTo(parent.bottom)
    centerHorizontallyTo(parent)
    // fillToConstraints sizes the list to the span between its anchors rather than to its content.
    width = Dimension.fillToConstraints
    height = Dimension.fillToConstraints
}}
