/*
 * ConstraintLayout rule placing an element 20dp from the parent's start and 4dp below the given
 * check-password field; only start and top are linked, so the end edge and width stay
 * unconstrained.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 비밀번호 확인 필드 하단 배치 로직 추상화
class ConstrainBelowCheckPwdField(private val edtCheckPwd: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with (constrainScope) {
            start.linkTo(
                parent.start,
                margin = 20.dp
            )

            top.linkTo(
                edtCheckPwd.bottom,
                margin = 4.dp
            )
        }
    }
}
