/*
 * Draws the row after the favorite news list: a repeating Lottie animation when isSmartLoading is
 * set, else an end-of-list message when isLastPage is set, else nothing. The flags are fixed at
 * construction, and each branch sits in its own replace group so switching branches replaces the
 * slot contents rather than reusing them.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.util.Extension

class LoadingFooter(
    private val isSmartLoading: Boolean,
    private val isLastPage: Boolean,
    private val loadingAnimate: LottieCompositionResult
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        i: Int
    ) {
        // Nothing to redraw when the inputs are unchanged
        if ((i and 17) == 16 && composer.skipping) {
            // Taken only if bit 16 of i is set, bit 1 is clear and the composer is skipping: i =
            // 16 skips, i = 17 always recomposes.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The trace key equals the composableLambdaInstance key NewsListContent gives this
                // footer.
                traceEventStart(
                    -1782806447,
                    i,
                    -1,
                    "com.zenlano.parklane.member.favorite.ui.View.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FavoriteList.kt:536)"
                )
            }
            // isSmartLoading is checked first, so with both flags set only the animation shows.
            if (isSmartLoading) {
                composer.startReplaceGroup(1553686377)
                // Bottom padding adds the navigation bar height, so with a 48.dp bar it totals
                // 136.dp; the animation repeats Int.MAX_VALUE times.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 32.dp,
                            bottom = 88.dp + Extension.getNavigationBarHeight()
                        ),
                    contentAlignment = Alignment.Center,
                    content = { ->
                        LottieAnimation(
                            composition = loadingAnimate.value,
                            modifier = Modifier,
                            iterations = Int.MAX_VALUE
                        )
                    }
                )
                composer.endReplaceGroup()
            } else if (isLastPage) {
                composer.startReplaceGroup(1554661792)
                // Same allowance: a 48.dp bar gives 68.dp of bottom padding.
                Text(
                    text = stringResource(
                        R.string.no_more_activity_with_hint
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 20.dp,
                            bottom = 20.dp + Extension.getNavigationBarHeight()
                        ),
                    color = colorResource(
                        R.color.neutral_40
                    ),
                    textAlign = TextAlign.Center,
                    style = Extension.h9(notoSansLight)
                )
                composer.endReplaceGroup()
            } else {
                // The empty group still gives this branch its own key, so leaving an earlier
                // branch drops that branch's content.
                composer.startReplaceGroup(1555540239)
                composer.endReplaceGroup()
            }
            // Ends the span opened above only while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
