/*
 * Serialises NotifySourceType as a bare JSON integer for Gson and parses it back. read feeds the
 * number to the companion's getTypeByValue, and write outputs getValue, so an enum constant only
 * round-trips if both methods use the same code. Null is kept as JSON null in both directions.
 */
package com.zenlano.parklane.member.notification.typeAdapter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zenlano.parklane.member.notification.enums.NotifySourceType;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class NotifySourceTypeTypeAdapter extends TypeAdapter<NotifySourceType> {
    public static final int $stable = 0;

    @Override
    @Nullable
    public NotifySourceType read(@Nullable JsonReader jsonReader) throws IOException {
        // A missing reader returns null instead of failing.
        if (jsonReader == null) {
            return null;
        }
        // Calling nextNull is needed to step over the null token; otherwise the reader would stay
        // on it for the following value.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            // A quoted integer like "5" is also parsed, while a fraction such as 5.5 or
            // non-numeric text throws from nextInt.
            int nextInt = jsonReader.nextInt();
            NotifySourceType.Companion companion = NotifySourceType.Companion;
            return companion.getTypeByValue(nextInt);
        }
    }

    @Override
    public void write(@Nullable JsonWriter jsonWriter, @Nullable NotifySourceType notifySourceType) throws IOException {
        if (jsonWriter != null) {
            Integer value = null;
            if (notifySourceType != null) {
                value = Integer.valueOf(notifySourceType.getValue());
            }
            // If no source type is given, the null Number is written by Gson as JSON null.
            jsonWriter.value((Number) value);
        }
    }
}
