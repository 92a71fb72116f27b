/*
 * Constrains a composable so its top sits on the reference's bottom edge and it is centred
 * horizontally on the reference, not the parent.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterOnReferenceConstraints(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchor = reference.bottom)
            centerHorizontallyTo(reference)
        }
    }
}
