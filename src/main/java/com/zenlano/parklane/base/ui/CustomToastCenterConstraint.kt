/*
 * Supplies a reusable constraint block that applies centerToParent to whichever ConstrainScope it
 * is invoked with.
 */
package com.zenlano.parklane.base.ui

import com.zenlano.parklane.activateCard.view.centerToParent
import androidx.constraintlayout.compose.ConstrainScope

internal object CustomToastCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(conScope: ConstrainScope) {
        with(conScope) {
            centerToParent()
        }
    }
}
