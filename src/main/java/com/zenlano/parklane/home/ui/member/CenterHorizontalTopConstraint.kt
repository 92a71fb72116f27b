/*
 * A reusable constraint block that pins a composable's top to its parent's top and centres it
 * horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope

@Suppress("FunctionName", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
    object CenterHorizontalTopConstraint : Function1<ConstrainScope, Unit> {
        override fun invoke(scope: ConstrainScope) {
            scope.top.linkTo(scope.parent.top)
            scope.centerHorizontallyTo(scope.parent)
        }
    }
