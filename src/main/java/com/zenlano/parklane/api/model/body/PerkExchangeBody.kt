/*
 * Pairs a perk id with a quantity, which Gson names perkId and quantity.
 */
package com.zenlano.parklane.api.model.body

import com.google.gson.annotations.SerializedName

data class PerkExchangeBody(
    @SerializedName("perkId")
    val perkId: String,
    @SerializedName("quantity")
    val quantity: Int
)
