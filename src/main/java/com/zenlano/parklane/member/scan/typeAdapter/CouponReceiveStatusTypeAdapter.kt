/*
 * Lets Gson store CouponReceiveStatus as its integer statusCode: write emits the code, and read
 * turns a JSON number back into a status through getStatusByValue.
 */
package com.zenlano.parklane.member.scan.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zenlano.parklane.member.scan.enums.CouponReceiveStatus

class CouponReceiveStatusTypeAdapter: TypeAdapter<CouponReceiveStatus>() {
    override fun write(
        out: JsonWriter?, status: CouponReceiveStatus
    ) {
        out?.value(status.statusCode)
    }

    override fun read(input: JsonReader?): CouponReceiveStatus? {
        if (input == null) return null
        return when (input.peek()) {
            JsonToken.NULL -> {
                // The null token is consumed so that the reader moves past it, and the field
                // becomes null.
                input.nextNull()
                null
            }

            else -> {
                val result = input.nextInt()

                CouponReceiveStatus.getStatusByValue(result)
            }
        }
    }
}
