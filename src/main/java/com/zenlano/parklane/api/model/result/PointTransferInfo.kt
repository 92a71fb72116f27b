/*
 * Holds a mobile number and a name, both non-null strings.
 */
package com.zenlano.parklane.api.model.result

data class PointTransferInfo(
    val mobile: String,
    val name: String
)
