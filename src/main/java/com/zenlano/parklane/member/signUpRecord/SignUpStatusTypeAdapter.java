/*
 * Converts SignUpStatus to and from a JSON integer code for Gson. read passes the number to
 * SignUpStatus.Companion.getValue, write emits getCode, and a JSON null or null status maps across
 * as null.
 */
package com.zenlano.parklane.member.signUpRecord;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zenlano.parklane.member.signUpRecord.enums.SignUpStatus;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class SignUpStatusTypeAdapter extends TypeAdapter<SignUpStatus> {
   public static final int $stable = 0;

   @Override
   @Nullable
   public SignUpStatus read(@Nullable JsonReader reader) throws IOException {
      SignUpStatus result;
      if (reader != null) {
         // A JSON null must be consumed with nextNull so the reader moves past it, because nextInt
         // would throw on that token.
         if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            result = null;
         } else {
            result = SignUpStatus.Companion.getValue(reader.nextInt());
         }
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public void write(@Nullable JsonWriter writer, @Nullable SignUpStatus status) throws IOException {
      if (writer != null) {
         // A null status writes an explicit JSON null instead of leaving the value out.
         writer.value(status != null ? status.getCode() : null);
      }
   }
}
