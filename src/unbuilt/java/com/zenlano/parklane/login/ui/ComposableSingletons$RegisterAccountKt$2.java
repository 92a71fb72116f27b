/*
 * Adapts a call with two ints, a String, a Composer and a change mask into a TextWithUnit call
 * with a null fourth argument. It records per-argument change state in the mask, then skips the
 * body when nothing changed and the composer allows skipping.
 */
package com.zenlano.parklane.login.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.zenlano.parklane.base.ui.TextWithUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class ComposableSingletons$RegisterAccountKt$2 implements Function5 {
   public static final ComposableSingletons$RegisterAccountKt$2 INSTANCE = new ComposableSingletons$RegisterAccountKt$2(0);

   public ComposableSingletons$RegisterAccountKt$2() {
   }

   public ComposableSingletons$RegisterAccountKt$2(int unused) {
   }

   @Override
   public Object invoke(Object first, Object second, Object text, Object composer, Object changed) {
      this.invoke(((Number)first).intValue(), ((Number)second).intValue(), (String)text, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void invoke(int first, int second, String text, Composer composer, int changed) {
      // A field of 0 means the caller left it unset, so the composer decides: 4 for changed, 2 for
      // unchanged.
      if ((changed & 6) == 0) {
         changed |= composer.changed(first) ? 4 : 2;
      }

      if ((changed & 48) == 0) {
         changed |= composer.changed(second) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         changed |= composer.changed(text) ? 256 : 128;
      }

      // 1170 is 2+16+128+1024 and 1171 adds bit 1, so skipping needs bit 1 clear, bit 1024 set and
      // all three fields reading unchanged.
      if ((changed & 1171) == 1170 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(378337256, changed, -1, "com.zenlano.parklane.login.ui.ComposableSingletons$RegisterAccountKt.lambda-2.<anonymous> (RegisterAccount.kt:852)");
         }

         // 1022 keeps bits 1–9, the fields of first, second and text, which land in the same
         // positions of TextWithUnit's mask.
         TextWithUnitKt.TextWithUnit(first, second, text, null, composer, changed & 1022, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }
}
