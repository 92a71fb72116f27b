/*
 * Wraps one non-null additional serial number string as an immutable value.
 */
package com.zenlano.parklane.api.model.body

data class SerialNumBody(
    val additionalSerialNum: String
)
