/*
 * Anchors a child 32dp below the top bar and 20dp in from the parent's start edge. Its width is
 * left as the child's own.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTopBar(private val clTopBar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val marginTop = 32.dp

        scope.top.linkTo(clTopBar.bottom, marginTop)
        scope.start.linkTo(scope.parent.start, 20.dp)
    }
}
