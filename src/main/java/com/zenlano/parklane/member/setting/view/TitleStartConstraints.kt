/*
 * Places an element 8 dp from the parent's start edge and aligns its vertical center with the
 * vertical center of the given title reference.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleStartConstraints(private val tvTitle: ConstrainedLayoutReference) : Function1<ConstrainScope, kotlin.Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, 8.dp)
        scope.centerVerticallyTo(tvTitle)
    }
}
