/*
 * Serializes GiftType for Gson as its integer typeCode and reads a number back into a GiftType
 * through getTypeByValue; a JSON null reads as null.
 */
package com.zenlano.parklane.member.scan.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zenlano.parklane.member.scan.enums.GiftType

class GiftTypeTypeAdapter: TypeAdapter<GiftType>() {
    override fun write(
        out: JsonWriter?, type: GiftType
    ) {
        out?.value(type.typeCode)
    }

    override fun read(input: JsonReader?): GiftType? {
        if (input == null) return null
        return when (input.peek()) {
            JsonToken.NULL -> {
                input.nextNull()
                null
            }

            else -> {
                // nextInt throws if the token cannot be read as an int, such as true or 1.5.
                val result = input.nextInt()

                GiftType.getTypeByValue(result)
            }
        }
    }
}
