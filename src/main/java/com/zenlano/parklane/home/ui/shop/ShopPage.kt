/*
 * Shows shops in a two-column lazy grid, with a header row of pin, search and filter buttons, a
 * top bar that fades in after scrolling, a one-time filter tooltip and a floating map button.
 * ShopPage turns the grid's scroll state into derived flags, drives the fade and background-color
 * animations from them, and calls loadMore when the visible end of the grid comes near the last
 * item. It passes all of that to the private View, or shows PlaceHolder's grey boxes while
 * shopList is null. The header row and the fixed top bar use complementary alphas (1 − a and a),
 * so as one fades out the other fades in.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.Extension

/**
 * Centered, full-width notice for the grid. It needs a LazyGridItemScope receiver, so it can only
 * be invoked inside a grid item.
 */
internal val noMoreShopFooter: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.no_more_shop),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        color = colorResource(R.color.neutral_40),
        style = Extension.h9(NotoSansLight)
    )
}

/**
 * Empty-shop content: a picture with a caption under it.
 */
@Composable
fun ShopPageConstraintContent() {
    ConstraintLayout {
        // The third reference is created but never attached to a child
        val (imageRef, textRef, extraRef) = createRefs()
        // ShopPageImageConstraint adds no links, so ConstraintLayout places the picture at its
        // top-start corner.
        Image(
            painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = Modifier.constrainAs(
                imageRef,
                ShopPageImageConstraint
            )
        )
        Text(
            text = stringResource(R.string.no_shop),
            color = colorResource(R.color.neutral_80),
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(
                textRef,
                remember(imageRef) {
                    // Remembered per imageRef, so recompositions reuse the same constraint object
                    // while the reference stays the same.
                    ShopPageTextConstraint(imageRef)
                }
            ),
            style = Extension.h8(NotoSans)
        )
    }
}

/**
 * Stateful grid screen. Paging is driven by the caller: this function only asks for more with
 * loadMore, and shows the new items when shopList grows.
 */
@Composable
fun ShopPage(
    isSearchBlinkable: Boolean,
    shopList: ArrayList<Shop>?,
    loadMore: () -> Unit,
    isLastPage: Boolean,
    isSearchBarVisible: Boolean,
    isSearchBarLoaded: Boolean,
    isSearchBarSelected: Boolean,
    onFavoriteClick: () -> Unit,
    itemFavoriteChanged: (shopId: Int, type: CollectionType, isAdded: Boolean) -> Unit,
    searchAction: () -> Unit,
    showFilter: () -> Unit,
    showedTooltipsAction: () -> Unit,
    onMapFloatBtnClick: () -> Unit,
    onItemClicked: (shop: Shop) -> Unit
) {

    // Shows the dotted filter icon while isSearchBarSelected is true. The same painter is used in
    // both the header row and the fixed top bar.
    val filterIcon =
        if (isSearchBarSelected) painterResource(R.drawable.icon_32_filter_dot) else painterResource(R.drawable.icon_32_filter)
    val gridState: LazyGridState = rememberLazyGridState()
    // True once the grid has moved away from its very start. View passes it on as
    // showFloatBtnText, which hides the "map" label on the floating button while the grid is
    // scrolled.
    val canLoadMore by remember {
        derivedStateOf { gridState.canScrollBackward }
    }

    // Wrapping these reads in derivedStateOf means the readers recompose only when the index or
    // offset itself changes.
    val firstVisibleItem by remember {
        derivedStateOf {
            gridState.firstVisibleItemIndex
        }
    }

    val scrollOffset by remember {
        derivedStateOf {
            gridState.firstVisibleItemScrollOffset
        }
    }

    // True when the last visible item is within five items of the end of the grid
    val reachedBottom by remember {
        derivedStateOf {
            // The grid's indices count the header as item 0, then one item per shop, plus the
            // loading row when it is shown. With 20 shops, totalItemsCount is 21, so a last
            // visible index of 16 or more gives true. A last visible index of 0 (only the header
            // on screen) gives false. When nothing is laid out, null passes the first test and
            // counts as 0, so the result is true only if totalItemsCount is 5 or less.
            val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()

            (lastVisibleItem?.index != 0) &&
                    (lastVisibleItem?.index
                        ?: 0) >= gridState.layoutInfo.totalItemsCount - 5
        }
    }

    // Set only by the scroll effect below; it drives both top-bar animations.
    var showFixedTopBar by remember { mutableStateOf(false) }

    // The alpha fades in 100 ms, while the background color below takes 500 ms, so the bar becomes
    // visible before its grey background has fully filled in.
    val topBarTransparency by animateFloatAsState(
        targetValue = if (showFixedTopBar) 1f else 0f,
        animationSpec = tween(durationMillis = 100),
        label = "Used to hide TopBar",
    )

    val topBarBgColor =
        if (showFixedTopBar) colorResource(R.color.background_gray) else colorResource(R.color.transparent)

    val fixedTopBarColor by animateColorAsState(
        targetValue = topBarBgColor,
        animationSpec = tween(durationMillis = 500),
        label = "Fixed TopBar BgColor"
    )

    // While the first item is on top, show the fixed top bar once it is scrolled past 72dp
    LaunchedEffect(scrollOffset) {
        // The offset is measured in pixels within the first visible item, so the threshold goes
        // through Extension.dpToPx. Once the header scrolls out of view, firstVisibleItem is above
        // 0 and the flag keeps its last value until the header comes back to the top.
        if (firstVisibleItem == 0) {
            showFixedTopBar = scrollOffset > Extension.dpToPx(72)
        }
    }

    // Keyed on reachedBottom and the list size, so this runs again when a page arrives while the
    // flag stays true.
    LaunchedEffect(reachedBottom, shopList?.size) {
        // isLastPage is checked here and not inside reachedBottom, so reaching the end of the
        // final page never calls loadMore.
        if (reachedBottom && !isLastPage) {
            loadMore()
        }
    }

    // A null list shows placeholders. An empty, non-null list still shows View, with just the
    // header row. Some names change at this boundary: isSearchBarLoaded turns user scrolling on,
    // and isSearchBarVisible adds the loading row.
    shopList?.let {
        View(
            showedTooltips = isSearchBlinkable,
            listState = gridState,
            showFloatBtnText = canLoadMore,
            canScroll = isSearchBarLoaded,
            topBarAlpha = topBarTransparency,
            topBarBgColor = fixedTopBarColor,
            filterIcon = filterIcon,
            shops = it,
            isContentLoading = isSearchBarVisible,
            onFavoriteClick = onFavoriteClick,
            itemFavoriteChanged = itemFavoriteChanged,
            searchAction = searchAction,
            showFilter = showFilter,
            showedTooltipsAction = showedTooltipsAction,
            onMapFloatBtnClick = onMapFloatBtnClick,
            onItemClicked = onItemClicked
        )
    } ?: PlaceHolder()
}

/**
 * Stateless layout. The fixed top bar is declared after the grid, so it draws over the grid and
 * the grid's header row.
 */
@Composable
private fun View(
    showedTooltips: Boolean,
    listState: LazyGridState,
    showFloatBtnText: Boolean,
    canScroll: Boolean,
    topBarAlpha: Float,
    topBarBgColor: Color,
    filterIcon: Painter,
    shops: ArrayList<Shop>,
    isContentLoading: Boolean,
    onFavoriteClick: () -> Unit,
    itemFavoriteChanged: (shopId: Int, type: CollectionType, isAdded: Boolean) -> Unit,
    searchAction: () -> Unit,
    showFilter: () -> Unit,
    showedTooltipsAction: () -> Unit,
    onMapFloatBtnClick: () -> Unit,
    onItemClicked: (shop: Shop) -> Unit
) {
    // Local flag that caps the tooltip at one showing for as long as this View stays in
    // composition, even if showedTooltips stays false.
    var showTooltips by remember { mutableStateOf(true) }

    // The margins and padding are plain numbers handed to the balloon builder. The arrow points up
    // and is centered on the anchor.
    val shopTooltipsBuilder = rememberBalloonBuilder {
        // Int.MIN_VALUE sizes the balloon to wrap its content
        width = Int.MIN_VALUE
        height = Int.MIN_VALUE
        cornerRadius = 8f
        setPaddingHorizontal(8)
        setPaddingVertical(6)
        setMarginRight(15)
        setMarginTop(50)
        setBackgroundColorResource(R.color.neutral)
        arrowPosition = 0.5f
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setArrowOrientation(ArrowOrientation.TOP)
        setArrowDrawableResource(R.drawable.icon_tooltip_top_arrow)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
    }

    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            R.raw.loading_primary
        )
    )

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (background, topBar, grid, mapButton) = createRefs()

        Image(
            painter = painterResource(R.drawable.img_bg_shadow_store),
            contentDescription = null,
            modifier = Modifier.constrainAs(background) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            contentScale = ContentScale.Crop
        )

        // The grid height is filled to its constraints, so the grid scrolls inside the screen
        // below the status-bar padding instead of growing with its content.
        LazyVerticalGrid(
            columns = object : GridCells {
                override fun Density.calculateCrossAxisCellSizes(
                    availableSize: Int,
                    spacing: Int
                ): List<Int> {
                    // Two equal columns that share whatever is left after one spacing gap. For
                    // example, 1001 px available with 60 px spacing gives (1001 − 60) / 2 = 470 px
                    // per column; the leftover pixel is dropped by integer division.
                    val cellSize = (availableSize - spacing) / 2
                    return listOf(cellSize, cellSize)
                }
            },
            modifier = Modifier
                .padding(top = Extension.getStatusBarHeight())
                .constrainAs(grid) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                },
            state = listState,
            contentPadding = PaddingValues(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            userScrollEnabled = canScroll
        ) {
            // The header spans the full row, so it is always grid item 0, which the top-bar and
            // paging checks in ShopPage rely on. Its alpha is the inverse of the fixed bar's.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .graphicsLayer { alpha = 1f - topBarAlpha },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_24_pin),
                        contentDescription = null,
                        modifier = Modifier.clickable { onFavoriteClick() }
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.icon_32_search),
                            contentDescription = null,
                            modifier = Modifier.clickable { searchAction() }
                        )
                        Image(
                            painter = filterIcon,
                            contentDescription = null,
                            modifier = Modifier.clickable { showFilter() }
                        )
                    }
                }
            }

            // Each shop takes one cell, so shops fill the two columns left to right.
            items(shops) { shop ->
                ShopItem(shop, false, itemFavoriteChanged, onItemClicked)
            }

            if (isContentLoading) {
                // The loading row spans both columns and adds one item to totalItemsCount while it
                // is shown.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    LottieAnimation(
                        composition = composition,
                        iterations = LottieConstants.IterateForever,
                        modifier = Modifier.size(170.dp)
                    )
                }
            }
        }

        // Overlay bar stretched across the top. It repeats the search and filter buttons, so they
        // stay reachable after the header has scrolled away.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .background(topBarBgColor)
                .graphicsLayer { alpha = topBarAlpha }
        ) {
            val (searchButton, filterButton) = createRefs()

            Image(
                painter = painterResource(R.drawable.icon_32_search),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(searchButton) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(filterButton.start)
                    }
                    .clickable { searchAction() }
            )

            // The filter button is the balloon's anchor, so the tooltip's arrow points at it.
            Balloon(
                modifier = Modifier.constrainAs(filterButton) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                builder = shopTooltipsBuilder,
                balloonContent = {
                    Text(text = stringResource(R.string.shop_filter_tooltips), color = Color.White)
                }
            ) { balloonWindow ->
                LaunchedEffect(showedTooltips) {
                    // Shows the tooltip only when the caller reports it has not been shown and
                    // this View has not shown it yet. The local flag is cleared before the caller
                    // is told, so a recomposition in between cannot show it twice. The effect is
                    // keyed on showedTooltips, so it runs again only when that value changes.
                    if (!showedTooltips && showTooltips) {
                        balloonWindow.showAlignBottom()
                        showTooltips = false
                        showedTooltipsAction()
                    }
                }
                Image(
                    painter = filterIcon,
                    contentDescription = null,
                    modifier = Modifier.clickable { showFilter() }
                )
            }
        }

        // Pinned to the right edge, 24 dp above the bottom, with only its left corners rounded.
        // Taps are caught with detectTapGestures rather than clickable.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(mapButton) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                }
                .background(
                    colorResource(R.color.secondary_light_brown),
                    RoundedCornerShape(topStart = 40.dp, bottomStart = 40.dp)
                )
                .padding(start = 12.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { onMapFloatBtnClick() })
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.icon_24_map_w),
                contentDescription = null
            )
            // The label collapses and expands with an animation as the grid leaves and returns to
            // its start, so only the map icon shows while the list is scrolled.
            AnimatedVisibility(visible = !showFloatBtnText) {
                Text(
                    text = stringResource(R.string.map),
                    color = Color.White,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }
    }
}

/**
 * Loading skeleton that copies View's background and column layout, with six fixed grey boxes 160
 * dp tall in place of shops and no scroll state.
 */
@Composable
fun PlaceHolder() {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (background, grid) = createRefs()

        Image(
            painter = painterResource(R.drawable.img_bg_shadow_store),
            contentDescription = null,
            modifier = Modifier.constrainAs(background) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            contentScale = ContentScale.Crop
        )

        LazyVerticalGrid(
            columns = object : GridCells {
                override fun Density.calculateCrossAxisCellSizes(
                    availableSize: Int,
                    spacing: Int
                ): List<Int> {
                    val cellSize = (availableSize - spacing) / 2
                    return listOf(cellSize, cellSize)
                }
            },
            modifier = Modifier
                .padding(top = Extension.getStatusBarHeight())
                .constrainAs(grid) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                },
            contentPadding = PaddingValues(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            items(6) {
                Box(
                    Modifier
                        .height(160.dp)
                        .background(colorResource(R.color.background_gray), RoundedCornerShape(16.dp))
                )
            }
        }
    }
}

/**
 * Preview of the stateless View with an empty shop list and no loading row, so only the
 * background, the header row, the hidden top bar and the map button are drawn.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun StorePagePreview() {
    View(
        false,
        rememberLazyGridState(),
        true,
        true,
        0f,
        colorResource(R.color.white),
        painterResource(id = R.drawable.icon_32_filter),
        ArrayList(),
        false,
        {},
        {_, _, _ ->},
        {},
        {},
        {},
        {},
        {}
    )
}
