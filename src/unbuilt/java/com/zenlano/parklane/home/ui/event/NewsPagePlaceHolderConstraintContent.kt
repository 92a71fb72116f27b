/*
 * Composable content for the placeholder page's ConstraintLayout. It lays out a cropped background
 * image and the placeholder list, then passes the start and end transitions and the channel to
 * onChannelUpdate once composition is done. The references are rebuilt on every composition, and
 * the list is drawn without the overscroll effect.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel
import com.zenlano.parklane.R

class NewsPagePlaceHolderConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Boolean>,
    private val start: MutableState<NewsConstraintTransition?>,
    private val end: MutableState<NewsConstraintTransition?>
) : @Composable () -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke() {
        // Writes contentTracker on every composition of this content.
        contentTracker.value = Unit
        // Sets Content as the composition source only if nothing has set a source yet, so a source
        // that is already known is kept.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content
        with(scope) {
            // Clearing the scope before createRefs stops references from earlier compositions from
            // piling up, so bg and lc are created fresh each time.
            reset()
            val (bg, lc) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_street),
                contentDescription = null,
                modifier = Modifier.constrainAs(bg, NewsPagePlaceHolderTopCenterConstraint),
                contentScale = ContentScale.Crop)
            // Providing null turns off the overscroll effect for the placeholder list below.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                NewsPagePlaceHolderLazyContent(scope, lc).invoke()
            }
        }
        // Recreated only when the scope or the channel changes
        val onChannelUpdate: () -> Unit = remember(scope, channel) {
            { scope.onChannelUpdate(start, end, channel) }
        }
        // SideEffect runs this update after every successful composition, not during it.
        SideEffect(onChannelUpdate)
    }
}
