/*
 * A callback that accepts a BasicActivity and does nothing with it.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.BasicActivity

class ShopInfoLambda17 : Function1<BasicActivity, Unit> {
    override fun invoke(basicActivity: BasicActivity) {
    }
}
