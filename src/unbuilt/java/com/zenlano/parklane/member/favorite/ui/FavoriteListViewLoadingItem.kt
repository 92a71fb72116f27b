/*
 * Composable body for a lazy-grid loading cell. It follows the usual skip-or-run pattern and wraps
 * the Lottie call in optional trace events.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult

/**
 * Grid item showing the loading animation across the full width, repeating forever.
 */
class FavoriteListViewLoadingItem(
    val `$loadingAnimate`: LottieCompositionResult,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        scope: LazyGridItemScope,
        composer: Composer,
        changed: Int
    ): Unit {
        // The body runs unless the bits masked by 0b0001_0001 equal exactly 0b0001_0000 and the
        // composer allows skipping. For example, changed 0b0001_0000 while skipping jumps to the
        // group end, and changed 0b0001_0001 always runs.
        if ((changed
                and 0b0001_0001) != 0b0001_0000 || !(composer.skipping)) {
            if (isTraceInProgress()) {
                // The trace start is emitted only while tracing is on, and the end call below is
                // guarded the same way.
                traceEventStart(169440069, changed, -1,
                    "com.zenlano.parklane.member.favorite.ui.View.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FavoriteList.kt:370)")
            }
            // Reading value here ties this cell's recomposition to the loading result.
            LottieAnimation(composition = `$loadingAnimate`.value, modifier =
                Modifier.fillMaxWidth(), iterations = Int.MAX_VALUE)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
