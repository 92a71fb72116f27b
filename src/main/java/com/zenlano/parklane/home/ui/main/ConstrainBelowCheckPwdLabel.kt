/*
 * ConstraintLayout rule placing an element 4dp below the given label; centering on the parent
 * links both horizontal edges, which fillToConstraints needs in order to stretch the width across
 * the parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// 비밀번호 확인 레이블 하단 배치 로직 추상화
class ConstrainBelowCheckPwdLabel(private val tvCheckPwd: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with (constrainScope) {
            top.linkTo(
                tvCheckPwd.bottom,
                margin = 4.dp
            )

            centerHorizontallyTo(parent)

            width = Dimension.fillToConstraints
        }
    }
}
