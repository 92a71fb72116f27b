/*
 * Stores the transaction activity's single composable lambda in a static field. It is created once
 * at class load from the shared body instance, under the key that body reports when tracing.
 */
package com.zenlano.parklane.member.point.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* compiled from: TransactionActivity.kt */
public final class ComposableSingletons$TransactionActivityKt {
    @NotNull
    public static final ComposableSingletons$TransactionActivityKt INSTANCE = new ComposableSingletons$TransactionActivityKt();
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1758083432, false, ComposableSingletons$TransactionActivityKt$1.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$app_productRelease() {
        return lambda_1;
    }
}
