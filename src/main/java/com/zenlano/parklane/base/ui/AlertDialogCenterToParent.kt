package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope

import com.zenlano.parklane.activateCard.view.ActivateCardConstraints

/**
 * Constraints of the dialog box inside the outer layout.
 */
object AlertDialogCenterToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Passes the scope and its receiver name so the dialog box is centered in the parent.
        ActivateCardConstraints.centerToParent (constrainAs, "\$this\$constrainAs")
    }
}
