/*
 * Constraint block for an element overlaid exactly on the button btn.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ボタンに中央で重ねる constraint set。ボタンのサイズに合わせて拡縮する。
 *
 * - 横 / 縦      : ボタンに centerTo(中央に重ねる)
 * - 幅 / 高さ    : 両方 fillToConstraints
 */
class CenterOnButtonConstraint(private val btn: ConstrainedLayoutReference): Function1<ConstrainScope, Unit>{
    override fun invoke(cScope: ConstrainScope) {
        cScope.centerTo(btn)
        // centerTo links all four edges to btn, so fillToConstraints on both axes makes the
        // element span exactly btn's width and height.
        cScope.width = Dimension.fillToConstraints
        cScope.height = Dimension.fillToConstraints
    }
}
