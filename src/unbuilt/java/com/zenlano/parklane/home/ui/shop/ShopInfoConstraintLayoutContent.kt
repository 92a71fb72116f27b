/*
 * Declares the children of the activity image layout for the activity at pos: stories of up to
 * five images, two quarter-size tap areas when there are several images, a favorite icon and a 60
 * dp tap box for it. It first updates bookkeeping state shared with the measure policy. After
 * composition, a remembered side effect gets the scope, the start and end states and the channel.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.BasicActivity
import com.zenlano.parklane.base.ui.Stories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Content of the activity image ConstraintLayout: the stories pager, the previous/next
 * tap areas and the favorite button.
 */
internal class ShopInfoConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val constraintScope: ConstraintLayoutScope,
    private val channel: Channel<Unit?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val position: Int,
    private val pos: Int,
    private val shopInfo: ArrayList<BasicActivity>,
    private val imgPosition: Int,
    private val next: (() -> Unit)?,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val preferenceAction: () -> Unit,
    private val vector: ImageVector,
    private val function: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // ConstraintLayout bookkeeping before the children are declared
        contentTracker.value = Unit
        // Set only while Unknown, so a source recorded earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous composition recorded, so the refs below are created afresh each
        // time.
        constraintScope.reset()
        // The five refs are taken in order, each used by one child's constrainAs.
        val refs = constraintScope.createRefs()
        val video = refs.component1()
        val music = refs.component2()
        val map = refs.component3()
        val favorites = refs.component4()
        val switch = refs.component5()
        // Each shopInfo[pos] access below throws unless pos is a valid index.
        with(constraintScope) {
            // At most the first five images are shown as stories
            Stories(
                modifier = Modifier.constrainAs(
                    video,
                    ShopInfoStoriesConstraint()
                ), position == pos, shopInfo[pos].activityImageUrls.let {
                    // With eight URLs, the first five are copied into a new ArrayList; with three,
                    // the original list is passed as is.
                    if (it.size > 5) {
                        return@let it.subList(0, 5).toCollection(ArrayList())
                    }
                    return@let it
                }, 5000, imgPosition, next
            )
            // The tap areas are added only when the activity at pos has two or more images;
            // with a single image, only the stories and the favorite button are laid out.
            if (shopInfo[pos].activityImageUrls.size > 1) {
                // Previous area: takes a quarter of the available width and height and is placed
                // relative to video. It has one handler built from pagerState and coroutineScope
                // and one from preferenceAction; with Unit as key, neither restarts on
                // recomposition.
                Spacer(
                    modifier = Modifier
                        .fillMaxSize(0.25f)
                        .constrainAs(
                            music,
                            ShopInfoPrevArrowConstraint(video)
                        )
                        .background(colorResource(id = R.color.transparent))
                        .pointerInput(
                            key1 = Unit,
                            block = ShopInfoPrevArrowClick(pagerState, coroutineScope, null)
                        )
                        .pointerInput(key1 = Unit, block = ShopInfoPrevArrowPointer(preferenceAction, null))
                )
                // Built the same way but constrained by ShopInfoNextArrowConstraint; its handlers
                // also take shopInfo and next.
                Spacer(
                    modifier = Modifier
                        .fillMaxSize(0.25f)
                        .constrainAs(
                            map,
                            ShopInfoNextArrowConstraint(video)
                        )
                        .background(colorResource(id = R.color.transparent))
                        .pointerInput(
                            key1 = Unit,
                            block = ShopInfoNextArrowClick(pagerState, coroutineScope, shopInfo, null)
                        )
                        .pointerInput(
                            key1 = Unit,
                            block = ShopInfoNextArrowPointer(next, null)
                        )
                )
            }
            // The icon takes no taps itself; padding after sizing leaves 40 − 2×8 = 24 dp for the
            // vector.
            Image(
                imageVector = vector,
                contentDescription = null,
                modifier = Modifier.size(40.dp)
                    .constrainAs(favorites, ShopInfoFavoriteConstraint(video))
                    .padding(8.dp)
            )
            // This invisible box takes the favorite tap and calls function, giving a larger target
            // than the 40 dp icon.
            Spacer(
                modifier = Modifier
                    .size(60.dp)
                    .constrainAs(switch, ShopInfoFavoriteBoxConstraint(video))
                    .pointerInput(
                        key1 = Unit,
                        block = ShopInfoFavoriteClick(function, null)
                    )
            )
        }
        // SideEffect runs after every successful composition; remember keeps one effect object per
        // constraintScope and channel pair.
        SideEffect(
            remember(constraintScope, channel) {
                ShopInfoConstraintSideEffect(constraintScope, start, end, channel)
            }
        )
    }
}
