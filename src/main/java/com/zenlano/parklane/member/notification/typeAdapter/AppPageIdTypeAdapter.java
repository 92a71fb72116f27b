/*
 * Maps AppPageIdType to and from a bare JSON integer for Gson. read hands the parsed number to the
 * companion's getTypeByValue, and write emits getValue, so the two must agree on one code per page
 * for a value to round-trip. A JSON null becomes a null field, and a null field is written back as
 * JSON null.
 */
package com.zenlano.parklane.member.notification.typeAdapter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zenlano.parklane.member.notification.enums.AppPageIdType;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AppPageIdTypeAdapter extends TypeAdapter<AppPageIdType> {
    public static final int $stable = 0;

    @Override
    @Nullable
    public AppPageIdType read(@Nullable JsonReader jsonReader) throws IOException {
        // A null reader gives null rather than an exception.
        if (jsonReader == null) {
            return null;
        }
        // nextNull consumes the null token; without it the reader would still sit on that token
        // when the next value is read.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            // Quoted integers such as "12" are accepted here; a fraction or non-numeric text makes
            // nextInt throw.
            int nextInt = jsonReader.nextInt();
            AppPageIdType.Companion companion = AppPageIdType.Companion;
            return companion.getTypeByValue(nextInt);
        }
    }

    @Override
    public void write(@Nullable JsonWriter jsonWriter, @Nullable AppPageIdType appPageIdType) throws IOException {
        if (jsonWriter != null) {
            Integer value = null;
            if (appPageIdType != null) {
                value = Integer.valueOf(appPageIdType.getValue());
            }
            // When no page id is set, the null Number makes Gson emit JSON null.
            jsonWriter.value((Number) value);
        }
    }
}
