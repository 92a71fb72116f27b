/*
 * Wraps a single mobile number so it can be passed as one object.
 */
package com.zenlano.parklane.api.model.body

data class MobileBody(
    val mobile: String
)
