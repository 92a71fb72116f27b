package com.zenlano.parklane.coupon.view

import androidx.constraintlayout.compose.ConstrainScope
import com.zenlano.parklane.activateCard.view.ActivateCardOutline0

object CouponInfoCenterConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // Centring is delegated to a shared helper from the activate-card screen.
        ActivateCardOutline0.centerToParent(scope, "\$this\$constrainAs")
    }
}
