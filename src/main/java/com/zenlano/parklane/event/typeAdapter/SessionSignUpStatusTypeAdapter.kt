/*
 * Gson adapter that stores SessionSignUpStatusType as its integer value: reading maps the number
 * back through getTypeByValue, and writing emits the value field.
 */
package com.zenlano.parklane.event.typeAdapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zenlano.parklane.event.enums.SessionSignUpStatusType

class SessionSignUpStatusTypeAdapter : TypeAdapter<SessionSignUpStatusType>() {
    override fun read(reader: JsonReader?): SessionSignUpStatusType? {
        reader?.let { jsonReader ->
            if (jsonReader.peek() == JsonToken.NULL) {
                // A JSON null must be consumed so the reader moves past it before returning null.
                jsonReader.nextNull()
                return null
            }
            return SessionSignUpStatusType.getTypeByValue(jsonReader.nextInt())
        }

        return null
    }

    override fun write(writer: JsonWriter?, value: SessionSignUpStatusType) {
        // With a null writer, nothing is written and no error is raised.
        writer?.let { jsonWriter ->
            jsonWriter.value(value.value)
        }
    }
}
