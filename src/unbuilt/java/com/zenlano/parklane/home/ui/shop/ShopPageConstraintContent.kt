/*
 * Composes the shop page as the content of a constraint layout: a cropped background image, a
 * scrollable shop grid, a top bar in its own nested constraint layout, and a map button with an
 * optional label. Each run marks the content tracker, resets the scope and recreates its four refs
 * before declaring children. After composition, a side effect snapshots the resulting container
 * into the shared start, end and channel states, following the same rule as
 * ShopPagePlaceHolderConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.channels.Channel
import java.util.ArrayList

/**
 * Implements a composable lambda so it can be given to a constraint layout as its content. Every
 * input arrives through the constructor.
 */
internal class ShopPageConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val listState: LazyGridState,
    private val canScroll: Boolean,
    private val topBarAlpha: Float,
    private val onFavoriteClick: () -> Unit,
    private val searchAction: () -> Unit,
    private val filterIcon: Painter,
    private val showFilter: () -> Unit,
    private val shops: ArrayList<*>,
    private val itemFavoriteChanged: (Any, Any, Boolean) -> Unit,
    private val onItemClicked: (Any) -> Unit,
    private val isContentLoading: Boolean,
    private val composition: LottieCompositionResult,
    private val topBarBgColor: Color,
    private val onMapFloatBtnClick: () -> Unit,
    private val shopTooltipsBuilder: Balloon.Builder,
    private val showedTooltipsAction: () -> Unit,
    private val showedTooltips: Boolean,
    private val showTooltips: MutableState<Boolean>,
    private val showFloatBtnText: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        with(scope) {
            // Only an Unknown source is changed to Content; any other value already set is left as
            // it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before refs are created, so each run declares its references and
            // constraints afresh instead of adding to the previous run's.
            scope.reset()
            // The refs are used as follows: layout1 for the background, layout2 for the grid,
            // topBarContent for the nested top bar and mapFB for the floating map button.
            val (layout1, topBarContent, layout2, mapFB) = scope.createRefs()
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_store),
                contentDescription = null,
                modifier = Modifier.constrainAs(layout1, ShopBackgroundConstraints),
                contentScale = ContentScale.Crop
            )
            // The grid sits below the status bar by its height, and user scrolling is enabled only
            // while canScroll is true.
            LazyVerticalGrid(
                columns = ShopGridCells(0),
                modifier = Modifier
                    .padding(top = Extension.statusBarHeight)
                    .constrainAs(layout2, ShopGridConstraints),
                state = listState,
                contentPadding = PaddingValues(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                userScrollEnabled = canScroll,
                content = remember(
                    shops, isContentLoading, topBarAlpha, onFavoriteClick, searchAction,
                    filterIcon, showFilter, itemFavoriteChanged, onItemClicked, composition
                ) {
                    // The grid content is remembered using the ten values it receives as keys, so
                    // it is rebuilt only when one of them changes; topBarBgColor and the map
                    // button inputs do not rebuild it.
                    ShopPageGridContent(
                        shops, isContentLoading, topBarAlpha, onFavoriteClick, searchAction,
                        filterIcon, showFilter, itemFavoriteChanged, onItemClicked, composition
                    )
                }
            )
            // Modifier order matters here: the constraints are applied first, then the background
            // colour, and the alpha comes last in a graphics layer, so the whole top bar,
            // background included, fades with topBarAlpha.
            val topBarModifier = Modifier
                .constrainAs(topBarContent, ShopTopBarConstraints)
                .background(topBarBgColor)
                .graphicsLayer { alpha = topBarAlpha }
            // Nested constraint layout hosting the top bar content
            val density = LocalDensity.current
            // The measurer, nested scope, constraint set and state holders are remembered without
            // keys, so they keep their identity across recompositions of this content.
            val measurer = remember { Measurer2(density) }
            val layoutScope = remember { ConstraintLayoutScope() }
            // remeasureRequester is shared by the measure policy and the helpers-changed callback,
            // linking changes reported by the body to the policy.
            val remeasureRequester = remember { mutableStateOf(false) }
            val constraintSet = remember { ConstraintSetForInlineDsl(layoutScope) }
            val usedStateHolder = remember { mutableStateOf(Unit) }
            // The policy is keyed on the measurer and on 257, the same value passed as its fourth
            // argument.
            val measurePolicy = remember(measurer, 257) {
                ShopPageMeasurePolicy(
                    usedStateHolder, measurer, constraintSet, 257, remeasureRequester
                )
            }
            // The callback captures the same remeasureRequester and constraintSet that the measure
            // policy holds.
            val onHelpersChanged = remember { ShopPageHelpersChanged(remeasureRequester, constraintSet) }
            // Semantics come from the same measurer that the policy uses, so both work from one
            // measurement state.
            MultiMeasureLayout(
                modifier = topBarModifier.semantics(
                    properties = remember(measurer) { ShopPageSemantics(measurer) }
                ),
                content = remember(
                    usedStateHolder, layoutScope, onHelpersChanged, searchAction, shopTooltipsBuilder,
                    filterIcon, showFilter, showedTooltipsAction, showedTooltips,
                    showTooltips
                ) {
                    // The body receives usedStateHolder, which the policy also holds, and
                    // layoutScope, from which constraintSet was built.
                    ShopPageConstraintBody(
                        usedStateHolder, layoutScope, onHelpersChanged, searchAction,
                        shopTooltipsBuilder, filterIcon, showFilter,
                        showedTooltipsAction, showedTooltips, showTooltips
                    )
                },
                measurePolicy = measurePolicy
            )
            // The background is applied before the padding, so the brown shape with rounded start
            // corners also covers the 12/6/16/6 dp padding.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(mapFB, ShopMapButtonConstraints)
                    .background(
                        color = colorResource(id = R.color.secondary_light_brown),
                        shape = RoundedCornerShape(topStart = 40.dp, bottomStart = 40.dp)
                    )
                    .padding(12.dp, 6.dp, 16.dp, 6.dp)
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = {
                            onMapFloatBtnClick.invoke()
                        })
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.icon_24_map_w),
                    contentDescription = null
                )
                // The label shows only while showFloatBtnText is false, and it animates in and out
                // when the flag changes.
                AnimatedVisibility(visible = !showFloatBtnText) {
                    BoldTextDefaultStyle(
                        text = "指南",
                        fontSize = 11.sp,
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The first constraint set is stored; later ones are sent to the channel
            SideEffect {
                // SideEffect runs after each successful composition, so the snapshot reflects the
                // constraints declared in this run. trySend does not suspend, and its result is
                // not checked here.
                val set = RawConstraintSet(scope.containerObject.clone())
                if (start.value != null && end.value != null) {
                    channel.trySend(set)
                } else {
                    start.value = set
                    end.value = start.value
                }
            }
        }
    }
}
