/*
 * ConstraintLayout rule placing an element 4dp after the end of the given new-password label and
 * centering it vertically on that label, so both share one row.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 새 비밀번호 레이블 시작 부분 연결 제약 로직 추상화
class NewPwdLabelStartConstraint(private val tvNewPwd: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with (constrainScope) {
            start.linkTo(
                tvNewPwd.end,
                margin = 4.dp
            )

            centerVerticallyTo(tvNewPwd)
        }
    }
}
