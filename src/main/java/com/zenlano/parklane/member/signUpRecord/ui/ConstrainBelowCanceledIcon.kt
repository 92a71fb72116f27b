/*
 * Positions a composable directly under the canceled icon reference, sharing its start edge, with
 * no gap.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun ConstrainBelowCanceledIcon(
    ivCanceled: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    top.linkTo(ivCanceled.bottom)
    start.linkTo(ivCanceled.start)
}
