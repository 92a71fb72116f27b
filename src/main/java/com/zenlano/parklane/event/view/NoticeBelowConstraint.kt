/*
 * Places an element 24dp below the receiver reference; only its top is set, so horizontal position
 * and size keep their defaults.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun ConstrainedLayoutReference.NoticeBelowConstraint() = { scope: ConstrainScope ->
    with(scope) {
        top.linkTo(this@NoticeBelowConstraint.bottom, 24.dp)
    }
}
