package com.zenlano.parklane.member.setting.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class TopFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        // No horizontal links are added here, unlike CenteredTopFillConstraints.
        `$this$constrainAs`.width = Dimension.fillToConstraints
    }
}
