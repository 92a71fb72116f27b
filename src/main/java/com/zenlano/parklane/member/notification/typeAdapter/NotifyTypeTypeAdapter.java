/*
 * Converts NotifyType to and from a JSON integer for Gson. The companion's getTypeByValue turns a
 * parsed number into a type, and getValue supplies the number on output, so both must use the same
 * code. JSON null and a null type map to each other.
 */
package com.zenlano.parklane.member.notification.typeAdapter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zenlano.parklane.member.notification.enums.NotifyType;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class NotifyTypeTypeAdapter extends TypeAdapter<NotifyType> {
    public static final int $stable = 0;

    @Override
    @Nullable
    public NotifyType read(@Nullable JsonReader jsonReader) throws IOException {
        // A null reader produces null.
        if (jsonReader == null) {
            return null;
        }
        // The null token is consumed so the reader advances past it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            // nextInt takes a number or a quoted integer such as "7", and throws for fractions or
            // non-numeric text.
            int nextInt = jsonReader.nextInt();
            NotifyType.Companion companion = NotifyType.Companion;
            return companion.getTypeByValue(nextInt);
        }
    }

    @Override
    public void write(@Nullable JsonWriter jsonWriter, @Nullable NotifyType notifyType) throws IOException {
        if (jsonWriter != null) {
            // A null type yields a null Number, which Gson writes as JSON null.
            jsonWriter.value((Number) ((notifyType == null) ? null : Integer.valueOf(notifyType.getValue())));
        }
    }
}
