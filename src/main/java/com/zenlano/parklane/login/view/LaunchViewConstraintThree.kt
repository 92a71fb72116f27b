package com.zenlano.parklane.login.view

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Kept as a callable object so it can go wherever a constrain block is expected.
 */
object LaunchViewConstraintThree : (ConstrainScope) -> Unit {
    // No constraints are applied to this element.
    override fun invoke(scope: ConstrainScope) {
    }
}
