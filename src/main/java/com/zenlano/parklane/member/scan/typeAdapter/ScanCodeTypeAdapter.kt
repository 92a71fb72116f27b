/*
 * Writes ScanCodeType to JSON as its integer typeCode and reads it back with getTypeByValue, so
 * Gson handles the enum as a number; a JSON null reads as null.
 */
package com.zenlano.parklane.member.scan.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zenlano.parklane.member.scan.enums.ScanCodeType

class ScanCodeTypeAdapter: TypeAdapter<ScanCodeType>() {
    override fun write(
        out: JsonWriter?, type: ScanCodeType
    ) {
        out?.value(type.typeCode)
    }

    override fun read(input: JsonReader?): ScanCodeType? {
        if (input == null) return null
        return when (input.peek()) {
            JsonToken.NULL -> {
                input.nextNull()
                null
            }

            else -> {
                val result = input.nextInt()

                // For a number that matches no type, the result is whatever getTypeByValue returns
                // for it.
                ScanCodeType.getTypeByValue(result)
            }
        }
    }
}
