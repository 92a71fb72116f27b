/*
 * Draws the point description screen with Jetpack Compose. PointDescription and
 * PointDescriptionPreview both delegate to View, and View wraps shared content in a
 * CompositionLocalProvider. Each function follows the same restartable-group pattern: it opens a
 * group under its own fixed key, runs or skips the body, and then closes the group. If the runtime
 * returns a scope, the function registers a lambda that calls itself again, so that group alone
 * can be recomposed later. The preview renders the same View with a background in the IDE.
 */
package com.zenlano.parklane.member.point.ui;

import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.tooling.preview.Preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class PointDescriptionKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PointDescription(@Nullable Composer $composer, int $changed) {
            // startRestartGroup must be matched by endRestartGroup on every path, including the
            // skip branch, or the composer's group structure goes out of balance.
            Composer $composer2 = $composer.startRestartGroup(1394708635);

            // The body runs when any changed bit is set or the composer is not skipping. With
            // $changed 0 and a skipping composer, skipToGroupEnd keeps the earlier output.
            if ($changed != 0 || !$composer2.getSkipping()) {
                    // Tracing is checked before both start and end, so the two events stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1394708635, $changed, -1, "com.zenlano.parklane.member.point.ui.PointDescription (PointDescription.kt:19)");
                    }
                    // Passing 0 leaves View to decide on its own whether it can skip.
                    View($composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                    }
            } else {
                    $composer2.skipToGroupEnd();
            }
            // A non-null scope means this group can be invalidated, so it must be told how to run
            // again.
            ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
            if (scopeUpdateScope != null) {
                    Function2<Composer, Integer, Unit> function = (composer, version) -> {
                            // ORing in the lowest bit makes the restarted call carry a non-zero
                            // flag, so it does not take the skip path above.
                            PointDescription(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                            return Unit.INSTANCE;
                    };
                    scopeUpdateScope.updateScope(function);
                    return;
            }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview(showBackground = true)
    public static final void PointDescriptionPreview(@Nullable Composer $composer, int $changed) {
            // The preview opens its own group under a different key, so it never shares slots with
            // the real screen.
            Composer $composer2 = $composer.startRestartGroup(1616562703);

            if ($changed != 0 || !$composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1616562703, $changed, -1, "com.zenlano.parklane.member.point.ui.PointDescriptionPreview (PointDescription.kt:73)");
                    }
                    View($composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                    }
            } else {
                    $composer2.skipToGroupEnd();
            }
            ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
            if (scopeUpdateScope != null) {
                    Function2<Composer, Integer, Unit> function = (composer, version) -> {
                            PointDescriptionPreview(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                            return Unit.INSTANCE;
                    };
                    scopeUpdateScope.updateScope(function);
                    return;
            }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void View(Composer composer, int i) {
            // The same restartable-group shape is used here, so every path must reach
            // endRestartGroup.
            Composer $composer = composer.startRestartGroup(596194612);

            if (i != 0 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(596194612, i, -1, "com.zenlano.parklane.member.point.ui.View (PointDescription.kt:25)");
                    }
                    // Disables the overscroll effect for the content below
                    ProvidedValue<? extends OverscrollConfiguration> localInstance = OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration().provides(null);
                    // The content is a shared singleton lambda, so the same instance is passed on
                    // every recomposition.
                    Function2<Composer, Integer, Unit> localInstance2 = ComposableSingletons$PointDescriptionKt.lambda_7;
                    // The null overscroll value applies only inside the given content; callers
                    // outside keep their own configuration.
                    CompositionLocalKt.CompositionLocalProvider(localInstance, (Function2) localInstance2, $composer, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                    }
            } else {
                    $composer.skipToGroupEnd();
            }
            ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
            if (scopeUpdateScope != null) {
                    Function2<Composer, Integer, Unit> function = (composer1, version) -> {
                            // Recomposing View sets the lowest flag bit, just like the outer
                            // functions.
                            View(composer1, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                            return Unit.INSTANCE;
                    };
                    scopeUpdateScope.updateScope(function);
                    return;
            }
    }
}
