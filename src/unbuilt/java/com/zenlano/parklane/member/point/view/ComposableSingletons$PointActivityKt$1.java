/*
 * Holds the body of a composable lambda for the point activity, which draws PointDescription.
 * Compose calls the generic invoke, which unboxes the composer and the changed flags and forwards
 * them to the typed invoke. One INSTANCE is shared, and ComposableSingletons$PointActivityKt wraps
 * it once in a composable lambda.
 */
package com.zenlano.parklane.member.point.view;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.zenlano.parklane.member.point.ui.PointDescriptionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/* compiled from: PointActivity.kt */
public final class ComposableSingletons$PointActivityKt$1 implements Function2 {
    public static final ComposableSingletons$PointActivityKt$1 INSTANCE = new ComposableSingletons$PointActivityKt$1();

    public ComposableSingletons$PointActivityKt$1() {
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The flags arrive boxed, so Number covers the Integer. Unit is returned to satisfy
        // Function2.
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(@Nullable Composer $composer, int $changed) {
        // Only the low two bits are tested. A value of 2 with a skipping composer means the body
        // can be skipped. For example, $changed 0 gives 0, which is not 2, so the body runs.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1863764692, $changed, -1, "com.zenlano.parklane.member.point.view.ComposableSingletons$PointActivityKt.lambda-1.<anonymous> (PointActivity.kt:173)");
            }
            // PointDescription gets 0 flags, so its own test decides whether it redraws.
            PointDescriptionKt.PointDescription($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
