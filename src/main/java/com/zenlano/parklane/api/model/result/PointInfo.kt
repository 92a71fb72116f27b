/*
 * Holds a points account snapshot: balances, yearly point quantities, redeem amount and bounds,
 * with only upperBound typed as Long.
 */
package com.zenlano.parklane.api.model.result

data class PointInfo(
    val limitBalance: Int,
    val lowerBound: Int,
    val thisYearPointQuantity: Int,
    val nextYearPointQuantity: Int,
    val pointBalance: Int,
    val redeemAmount: Int,
    val upperBound: Long
)
