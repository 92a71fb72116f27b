/*
 * Centers an element horizontally in the parent while lining up its vertical center with the
 * referenced back-icon element, so both share one row.
 */
package com.zenlano.parklane.member.notification.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterOnBackIcon(
    private val ivBack: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.centerVerticallyTo(ivBack)
    }
}
