package com.zenlano.parklane.member.setting.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleStartConstraints(private val tvTitle: ConstrainedLayoutReference) : Function1<ConstrainScope, kotlin.Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // Sits 8.dp from the parent start, with its vertical center kept level with tvTitle's.
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, 8.dp)
        `$this$constrainAs`.centerVerticallyTo(tvTitle)
    }
}
