/*
 * Holds the body of a composable lambda for the transaction activity, which draws TransferNotice.
 * The untyped invoke unboxes the composer and the changed flags and forwards them to the typed
 * invoke, which runs or skips the notice. One INSTANCE is shared, and
 * ComposableSingletons$TransactionActivityKt wraps it once under the same key this body traces.
 */
package com.zenlano.parklane.member.point.view;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.zenlano.parklane.member.point.ui.TransferNoticeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/* compiled from: TransactionActivity.kt */
public final class ComposableSingletons$TransactionActivityKt$1 implements Function2 {
    public static final ComposableSingletons$TransactionActivityKt$1 INSTANCE = new ComposableSingletons$TransactionActivityKt$1();

    public ComposableSingletons$TransactionActivityKt$1() {
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The boxed Integer flags are read through Number, and Unit is returned because Function2
        // must produce a value.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(@Nullable Composer $composer, int $changed) {
        // Skipping needs the low two bits to equal 2 and the composer to allow skipping. For
        // example, $changed 0 gives 0, so the notice is drawn.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1758083432, $changed, -1, "com.zenlano.parklane.member.point.view.ComposableSingletons$TransactionActivityKt.lambda-1.<anonymous> (TransactionActivity.kt:117)");
            }
            // TransferNotice receives 0 flags, leaving its own skip test to decide.
            TransferNoticeKt.TransferNotice($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
