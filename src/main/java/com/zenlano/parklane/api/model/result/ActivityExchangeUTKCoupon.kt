/*
 * Wraps a list of Gift objects as a single result model.
 */
package com.zenlano.parklane.api.model.result

data class ActivityExchangeUTKCoupon(
    val gifts: List<Gift>
)
