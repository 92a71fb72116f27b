/*
 * Adapts a call with two ints, a nullable Integer, a String, a Composer and a change mask into a
 * TextWithUnit call that shows the number as text. It first records, in the mask, whether each
 * argument changed since the last composition, then skips the body only when nothing changed and
 * the composer allows skipping.
 */
package com.zenlano.parklane.login.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.zenlano.parklane.base.ui.TextWithUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;

public final class ComposableSingletons$RegisterAccountKt$1 implements Function6 {
   /**
    * Holds no state, so one shared instance serves every call.
    */
   public static final ComposableSingletons$RegisterAccountKt$1 INSTANCE = new ComposableSingletons$RegisterAccountKt$1(0);

   public ComposableSingletons$RegisterAccountKt$1() {
   }

   public ComposableSingletons$RegisterAccountKt$1(int unused) {
   }

   @Override
   public Object invoke(Object first, Object second, Object number, Object text, Object composer, Object changed) {
      // Unboxes the arguments for the typed overload; a null first, second or changed fails at
      // intValue, while number and text may be null.
      this.invoke(((Number)first).intValue(), ((Number)second).intValue(), (Integer)number, (String)text, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void invoke(int first, int second, Integer number, String text, Composer composer, int changed) {
      // Each parameter owns a three-bit field in changed; a field of 0 means the caller gave no
      // answer, so the composer is asked, and 4 marks changed, 2 unchanged.
      if ((changed & 6) == 0) {
         changed |= composer.changed(first) ? 4 : 2;
      }

      if ((changed & 48) == 0) {
         changed |= composer.changed(second) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         changed |= composer.changed(number) ? 256 : 128;
      }

      if ((changed & 3072) == 0) {
         changed |= composer.changed(text) ? 2048 : 1024;
      }

      // 9362 is 2+16+128+1024+8192 and 9363 adds bit 1, so skipping needs bit 1 clear, bit 8192
      // set and all four fields reading unchanged.
      if ((changed & 9363) == 9362 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2009723848, changed, -1, "com.zenlano.parklane.login.ui.ComposableSingletons$RegisterAccountKt.lambda-1.<anonymous> (RegisterAccount.kt:817)");
         }

         // 7294 keeps bits 1–6 and 10–12, passing the fields for first, second and text, but not
         // number's, because number reaches TextWithUnit converted by toString.
         TextWithUnitKt.TextWithUnit(first, second, number != null ? number.toString() : null, text, composer, changed & 7294, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }
}
