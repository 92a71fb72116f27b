/*
 * ConstraintLayout rule that puts an element 4dp under the given new-password field and 20dp in
 * from the parent's start; it matches ConstrainBelowCheckPwdField except for the anchor.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 새 비밀번호 입력 필드 하단 배치 로직 추상화
class ConstrainBelowNewPwdField(private val edtNewPwd: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with (constrainScope) {
            start.linkTo(
                parent.start,
                margin = 20.dp
            )

            top.linkTo(
                edtNewPwd.bottom,
                margin = 4.dp
            )
        }
    }
}
