/*
 * Keeps two shared composable lambdas wrapping ComposableSingletons$RegisterAccountKt$1 and $2,
 * built once in the static initializer and read through the getters, so each call site reuses one
 * instance instead of creating a new one.
 */
package com.zenlano.parklane.login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RegisterAccountKt {
   @NotNull
   public static final ComposableSingletons$RegisterAccountKt INSTANCE = new ComposableSingletons$RegisterAccountKt();
   @NotNull
   public static Function6<Integer, Integer, Integer, String, Composer, Integer, Unit> lambda_1;
   @NotNull
   public static Function5<Integer, Integer, String, Composer, Integer, Unit> lambda_2;

   @NotNull
   public final Function6<Integer, Integer, Integer, String, Composer, Integer, Unit> getLambda_1$app_productRelease() {
      return lambda_1;
   }

   @NotNull
   public final Function5<Integer, Integer, String, Composer, Integer, Unit> getLambda_2$app_productRelease() {
      return lambda_2;
   }

   static {
      // Each key passed here matches the one the wrapped lambda uses in traceEventStart, so trace
      // events line up with the registered lambda.
      lambda_1 = (Function6<Integer, Integer, Integer, String, Composer, Integer, Unit>) (Function6) ComposableLambdaKt.composableLambdaInstance(2009723848, false, ComposableSingletons$RegisterAccountKt$1.INSTANCE);
      lambda_2 = (Function5<Integer, Integer, String, Composer, Integer, Unit>) (Function5) ComposableLambdaKt.composableLambdaInstance(378337256, false, ComposableSingletons$RegisterAccountKt$2.INSTANCE);
   }
}
