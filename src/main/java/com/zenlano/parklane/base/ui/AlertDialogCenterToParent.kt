package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope

import com.zenlano.parklane.activateCard.view.centerToParent

/**
 * Constraints of the dialog box inside the outer layout.
 */
object AlertDialogCenterToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Centers the dialog box in the parent.
        constrainAs.centerToParent()
    }
}
