/*
 * Reads and writes NotifyOpenType as a plain JSON integer for Gson. On input, the parsed number
 * goes through the companion's getTypeByValue. On output, the enum's getValue is written, so both
 * sides depend on the same numeric code. JSON null is read as a null field, and a null field is
 * written as JSON null.
 */
package com.zenlano.parklane.member.notification.typeAdapter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zenlano.parklane.member.notification.enums.NotifyOpenType;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class NotifyOpenTypeTypeAdapter extends TypeAdapter<NotifyOpenType> {
    public static final int $stable = 0;

    @Override
    @Nullable
    public NotifyOpenType read(@Nullable JsonReader jsonReader) throws IOException {
        // With no reader there is nothing to parse, so null is returned.
        if (jsonReader == null) {
            return null;
        }
        // The null token is consumed with nextNull so the stream advances past it before
        // returning.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            // nextInt accepts a number or a quoted integer such as "2", and throws on a fraction
            // like 2.5 or on a non-numeric string.
            int nextInt = jsonReader.nextInt();
            NotifyOpenType.Companion companion = NotifyOpenType.Companion;
            return companion.getTypeByValue(nextInt);
        }
    }

    @Override
    public void write(@Nullable JsonWriter jsonWriter, @Nullable NotifyOpenType notifyOpenType) throws IOException {
        if (jsonWriter != null) {
            Integer value = null;
            if (notifyOpenType != null) {
                value = Integer.valueOf(notifyOpenType.getValue());
            }
            // A null open type leaves value null, and Gson writes that as JSON null.
            jsonWriter.value((Number) value);
        }
    }
}
