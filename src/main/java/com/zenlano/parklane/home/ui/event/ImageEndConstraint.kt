package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * iv の右隣に置く要素の constraint set。
 *
 * - 横      : iv の end ↔ 親の end、start 側 margin 16dp
 * - 縦      : 上端を親の上端へ
 * - 幅      : fillToConstraints
 */
class ImageEndConstraint(private val iv: ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    /**
     * The width fills the gap from iv's end plus 16dp to the parent's end, so it narrows as iv
     * widens.
     */
    override fun invoke(cScope: ConstrainScope) {
        cScope.linkTo(iv.end, cScope.parent.end, startMargin = 16.dp)
        cScope.top.linkTo(cScope.parent.top)
        cScope.width = Dimension.fillToConstraints
    }
}
