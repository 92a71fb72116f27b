/*
 * ConstraintLayout rule placing an element 4dp under the given new-password label; centering on
 * the parent links start and end, letting fillToConstraints stretch its width across the parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// 새 비밀번호 레이블 위쪽 부분 연결 제약 로직 추상화
class NewPwdLabelTopFillConstraint(private val tvNewPwd: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with (constrainScope) {
            top.linkTo(
                tvNewPwd.bottom,
                margin = 4.dp
            )

            centerHorizontallyTo(parent)

            width = Dimension.fillToConstraints
        }
    }
}
