/*
 * Gson maps the JSON "additionals" array into this Serializable list wrapper.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalBagdes(
    @SerializedName("additionals")
    val additionals: ArrayList<AdditionalBadge>
): Serializable
