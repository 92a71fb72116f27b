/*
 * Closes a replace group, then a node, then an enclosing replace group, in that order.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.Composer

object CouponInfoActivityComposerGroups {
    @JvmStatic
    fun endGroups(
        composer: Composer,
    ) {
        composer.endReplaceGroup()
        composer.endNode()
        composer.endReplaceGroup()
    }
}
