/*
 * Composes the placeholder shop screen inside a constraint layout scope: a cropped background
 * image pinned to the top and, below the status bar, a two-column lazy grid of placeholder cards.
 * Each call marks the content tracker, resets the scope and creates fresh references before
 * composing both children. After a successful composition, it runs a remembered
 * PlaceHolderConstraintLayoutEffect built from the same scope, start, end and channel.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class PlaceHolderConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>
){
    @Composable
    operator fun invoke() {
        // Writing the tracker on every content pass lets code that reads it see that content ran
        // again.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source set earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first means createRefs below builds a fresh pair of references on every
        // recomposition.
        scope.reset()
        // The first reference anchors the background image and the second anchors the grid.
        val (bgShadowStoreRef, topRef) = scope.createRefs()
        val imgBgThemeStore = painterResource(id = R.drawable.img_bg_shadow_store)
        Image(
            painter = imgBgThemeStore,
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(bgShadowStoreRef) { PlaceHolderTopConstraints.constrain(this) } },
            contentScale = ContentScale.Crop
        )
        // The padding is applied before constrainAs, so the grid fills the parent but its content
        // starts below the status bar height.
        val statusBar = with(scope) { Modifier.padding(top = Extension.statusBarHeight).constrainAs(topRef) { PlaceHolderStatusBarConstraints.constrain(this) } }
        LazyVerticalGrid(
            modifier = statusBar,
            contentPadding = PaddingValues(
                start = 20.dp,
                top = 40.dp,
                end = 20.dp,
                bottom = 40.dp
            ),
            columns = PlaceHolderTwoColumnGridCells(),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        )  {
            PlaceHolderGridContent(this)
        }
        // The effect object is rebuilt only when scope or channel changes; start and end are
        // captured but are not keys.
        val content = remember(scope, channel) {
            PlaceHolderConstraintLayoutEffect(scope, start, end, channel)
        }
        // SideEffect runs the effect after each successful composition, once both children are in
        // place.
        SideEffect { content() }
    }
}
