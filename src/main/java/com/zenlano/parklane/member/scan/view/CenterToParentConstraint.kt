/*
 * Wraps the centerToParent extension as a reusable constraint object and adds no constraints of
 * its own.
 */
package com.zenlano.parklane.member.scan.view

import androidx.constraintlayout.compose.ConstrainScope
import com.zenlano.parklane.activateCard.view.centerToParent

internal object CenterToParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerToParent()
    }
}
