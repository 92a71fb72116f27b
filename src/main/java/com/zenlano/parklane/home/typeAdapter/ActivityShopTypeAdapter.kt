/*
 * Gson adapter that writes ActivityShopType as its value field and reads it back from a JSON
 * integer through ActivityShopType.getTypeByValue.
 */
package com.zenlano.parklane.home.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zenlano.parklane.home.enums.ActivityShopType
import java.io.IOException

class ActivityShopTypeAdapter : TypeAdapter<ActivityShopType>() {
    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: ActivityShopType) {
        writer?.value(value.value)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): ActivityShopType? {
        if (reader == null ) return null
        // A JSON null is consumed with nextNull, so the reader moves past the token, and the
        // result is a null type.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val versionCode = reader.nextInt()
        return ActivityShopType.getTypeByValue(versionCode)
    }
}
