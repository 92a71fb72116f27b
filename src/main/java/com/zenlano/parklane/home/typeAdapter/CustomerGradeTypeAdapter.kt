/*
 * Gson adapter that serializes CustomerGradeLevel as its type field and maps a JSON integer back
 * with CustomerGradeLevel.getTypeByValue.
 */
package com.zenlano.parklane.home.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import java.io.IOException

class CustomerGradeTypeAdapter : TypeAdapter<CustomerGradeLevel>() {
    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: CustomerGradeLevel) {
        writer?.value(value.type)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): CustomerGradeLevel? {
        if (reader == null) return null
        // nextNull must be called before returning: without it the reader stays on the null token
        // and parsing of the next field breaks.
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val versionCode = reader.nextInt()
        return CustomerGradeLevel.getTypeByValue(versionCode)
    }
}
