/*
 * Pins a composable to its parent's top-start corner, just like BirthdayTopStartConstraints, and
 * holds no state.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope

object GenderTopStartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(tvGenderRef: ConstrainScope) {
        tvGenderRef.top.linkTo(tvGenderRef.parent.top)
        tvGenderRef.start.linkTo(tvGenderRef.parent.start)
    }
}
