/*
 * Keeps one composable lambda for the point activity in a static field. It is built once at class
 * load by wrapping the shared body instance under the key that body also traces.
 */
package com.zenlano.parklane.member.point.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* compiled from: PointActivity.kt */
public final class ComposableSingletons$PointActivityKt {
    @NotNull
    public static final ComposableSingletons$PointActivityKt INSTANCE = new ComposableSingletons$PointActivityKt();
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1863764692, false, ComposableSingletons$PointActivityKt$1.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$app_productRelease() {
        return lambda_1;
    }
}
