package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A single shared object, so every composition passes the same block.
 */
internal object BasicBarcodeCardPlaceHolderCenterConstraint : Function1<ConstrainScope, Unit> {
    // No constraints are applied; the placement comes from the modifier.
    override fun invoke(constraints: ConstrainScope) {
    }
}
