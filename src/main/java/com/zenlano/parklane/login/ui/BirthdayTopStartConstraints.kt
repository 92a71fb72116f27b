/*
 * Stateless constraint block that pins a composable to its parent's top-start corner. As an
 * object, one instance serves every use.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope

object BirthdayTopStartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(tvBirthdayRef: ConstrainScope) {
        tvBirthdayRef.top.linkTo(tvBirthdayRef.parent.top)
        tvBirthdayRef.start.linkTo(tvBirthdayRef.parent.start)
    }
}
