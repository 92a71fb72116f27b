/*
 * Singleton constraint block that calls the centerToParent extension from the activateCard view
 * package inside the given scope.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope
import com.zenlano.parklane.activateCard.view.centerToParent

/**
 * 4 边对齐 parent。
 */
internal object CenterToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        centerToParent()
    }
}
