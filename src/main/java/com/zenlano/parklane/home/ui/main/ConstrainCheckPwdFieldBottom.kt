/*
 * ConstraintLayout rule that places an element between the check-password field and the parent's
 * bottom and stretches it across the parent's full width.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// 비밀번호 확인 필드 하단 고정 로직 추상화
class ConstrainCheckPwdFieldBottom(private val edtCheckPwd: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with (constrainScope) {
            top.linkTo(
                edtCheckPwd.bottom,
                margin = 10.dp
            )

            bottom.linkTo(
                parent.bottom,
                margin = 32.dp
            )

            centerHorizontallyTo(parent)

            // Restates the vertical links with bias 1.0, so any spare height goes above the
            // element: it sits 32dp over the parent's bottom, at least 10dp under the field, with
            // 0dp margins if an anchor is gone.
            linkTo(
                top = edtCheckPwd.bottom,
                bottom = parent.bottom,
                topMargin = 10.dp,
                bottomMargin = 32.dp,
                topGoneMargin = 0.dp,
                bottomGoneMargin = 0.dp,
                bias = 1.0f
            )

            width = Dimension.fillToConstraints
        }
    }
}
