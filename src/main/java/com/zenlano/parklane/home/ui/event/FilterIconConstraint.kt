package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Filter Icon Constraint
 * 필터 아이콘에 적용할 제약 조건
 * - 부모의 우측(end)에 20dp 여백으로 정렬
 * - 부모의 하단(bottom)에 정렬
 */
object FilterIconConstraint : (ConstrainScope) -> Unit {
    /**
     * Only the end and bottom edges are linked, so the icon sits 20dp in from the parent's
     * bottom-end corner.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 20.dp)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
