package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * A single shared object, so every composition passes the same block.
 */
internal object BasicBarcodeCardPlaceHolderTopConstraint : Function1<ConstrainScope, Unit> {
    // No constraints are applied; the size comes from the modifier.
    override fun invoke(constraints: ConstrainScope) {
    }
}
