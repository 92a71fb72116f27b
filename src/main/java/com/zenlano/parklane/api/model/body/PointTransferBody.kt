/*
 * Holds the receiving mobile number, a password and a Long point count to transfer.
 */
package com.zenlano.parklane.api.model.body

data class PointTransferBody(
    val acceptMobile: String,
    val password: String,
    val transferPointQuantity: Long
)
