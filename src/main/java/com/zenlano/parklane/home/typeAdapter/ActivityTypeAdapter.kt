/*
 * Gson adapter that writes ActivityType as its code and rebuilds it from a JSON integer with
 * ActivityType.getTypeByValue.
 */
package com.zenlano.parklane.home.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zenlano.parklane.base.enums.ActivityType
import java.io.IOException

class ActivityTypeAdapter : TypeAdapter<ActivityType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: ActivityType) {
        writer?.value(value.code)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): ActivityType? {
        if (reader == null) return null
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextInt accepts a number or a numeric string and throws on any other token, so a missing
        // reader or JSON null are the only inputs that give null here.
        val versionCode = reader.nextInt()
        return ActivityType.getTypeByValue(versionCode)
    }

}
