/*
 * Converts MyCouponStatus values to and from plain JSON integers for Gson. read passes the parsed
 * number to the enum companion's getValue, and write emits the status's getType code, so both
 * directions rely on the same integer code for a status to survive a round trip. JSON null and a
 * null status map to each other.
 */
package com.zenlano.parklane.member.coupon;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zenlano.parklane.member.coupon.enums.MyCouponStatus;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class MyCouponStatusTypeAdapter extends TypeAdapter<MyCouponStatus> {
    public static final int $stable = 0;

    @Override
    @Nullable
    public MyCouponStatus read(@Nullable JsonReader jsonReader) throws IOException {
        // A null reader yields a null status instead of throwing.
        if (jsonReader == null) {
            return null;
        }
        // The null token must be consumed with nextNull so the reader moves past it before the
        // next value is read.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            MyCouponStatus.Companion companion = MyCouponStatus.Companion;
            // nextInt also accepts a quoted integer such as "3", but throws for a fraction like
            // 1.5 or for non-numeric text.
            return companion.getValue(jsonReader.nextInt());
        }
    }

    @Override
    public void write(@Nullable JsonWriter jsonWriter, @Nullable MyCouponStatus myCouponStatus) throws IOException {
        if (jsonWriter != null) {
            Integer value = null;
            if (myCouponStatus != null) {
                value = Integer.valueOf(myCouponStatus.getType());
            }
            // Gson writes JSON null when the Number is null, so a missing status is written as
            // null.
            jsonWriter.value((Number) value);
        }
    }
}
