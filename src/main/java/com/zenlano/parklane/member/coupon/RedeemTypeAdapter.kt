package com.zenlano.parklane.member.coupon

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zenlano.parklane.member.coupon.enums.RedeemType

/**
 * Gson uses this adapter to convert to and from [RedeemType] instances.
 */
class RedeemTypeAdapter : TypeAdapter<RedeemType>() {

    override fun read(reader: JsonReader?): RedeemType? {
        reader?.let {
            return when (it.peek()) {
                // In the case of null value, apply null.
                JsonToken.NULL -> {
                    // Consume the null token so the reader moves past it; leaving it in place
                    // would make the next read fail on the same token.
                    it.nextNull()
                    null
                }
                // Create a built-in object that represents the redeem type from the code received.
                else ->
                    return RedeemType.getValue(
                        it.nextString()
                    )
            }
        }
        // Return null if the reader itself is null
        return null
    }

    /**
     * A null type is written as a JSON null, since value(String?) accepts null.
     */
    override fun write(writer: JsonWriter?, type: RedeemType?) {
        // Get the code value from the redeem type enum.
        writer?.run { value(type?.code) }
    }
}
