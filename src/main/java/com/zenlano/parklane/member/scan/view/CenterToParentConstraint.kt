package com.zenlano.parklane.member.scan.view

import androidx.constraintlayout.compose.ConstrainScope
import com.zenlano.parklane.activateCard.view.centerToParent

internal object CenterToParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        // Placement is decided entirely by the shared centerToParent helper.
        p1.centerToParent()
    }
}
