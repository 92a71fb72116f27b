/*
 * ConstraintLayout rule anchoring an element 20dp below the new-password field, a wider gap than
 * the 4dp in ConstrainBelowNewPwdField, and 20dp from the parent's start; the two links cover
 * separate axes.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 순서대로 새 비밀번호 입력 필드 하단 배치 로직 추상화
class ConstrainBelowNewPwdFieldOrdered(private val edtNewPwd: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with (constrainScope) {
            top.linkTo(
                edtNewPwd.bottom,
                margin = 20.dp
            )

            start.linkTo(
                parent.start,
                margin = 20.dp
            )
        }
    }
}
