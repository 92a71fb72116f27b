/*
 * Constrain block hanging an element 4dp directly under the referenced spKeepGrade element.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class KeepGradeConstraints(
    private val spKeepGrade: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(spKeepGrade.bottom, 4.dp)
        // Centering on spKeepGrade keeps both horizontally aligned even when their widths differ.
        constrainAs.centerHorizontallyTo(spKeepGrade)
    }

}
