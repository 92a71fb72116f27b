package com.zenlano.parklane.member.setting.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class CenteredTopFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        `$this$constrainAs`.centerHorizontallyTo(`$this$constrainAs`.parent)
        // fillToConstraints spans the width between the parent's edges, which centerHorizontallyTo
        // links.
        `$this$constrainAs`.width = Dimension.fillToConstraints
    }
}
