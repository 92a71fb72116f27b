/*
 * Maps PointReceiveStatus to its integer statusCode for Gson and back through getStatusByValue, so
 * the enum travels as a number.
 */
package com.zenlano.parklane.member.scan.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zenlano.parklane.member.scan.enums.PointReceiveStatus

class PointReceiveStatusTypeAdapter: TypeAdapter<PointReceiveStatus>() {
    override fun write(
        out: JsonWriter?, status: PointReceiveStatus
    ) {
        // If the writer is null, nothing is written.
        out?.value(status.statusCode)
    }

    override fun read(input: JsonReader?): PointReceiveStatus? {
        if (input == null) return null
        return when (input.peek()) {
            JsonToken.NULL -> {
                // Consuming the null keeps the reader in step with the JSON stream.
                input.nextNull()
                null
            }

            else -> {
                val result = input.nextInt()

                PointReceiveStatus.getStatusByValue(result)
            }
        }
    }
}
