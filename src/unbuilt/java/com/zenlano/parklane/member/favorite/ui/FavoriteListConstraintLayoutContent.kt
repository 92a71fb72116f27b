/*
 * Lays out a favorites screen inside a ConstraintLayoutScope supplied from outside: a background
 * image, a toolbar, a tab bar chained below it, and one list area below the tabs. The selected tab
 * picks store or news content. Each of those has three states: a null list shows placeholders, an
 * empty list shows an info panel, and anything else shows a scrolling list. All inputs arrive
 * through the constructor, and the instance is run as the layout's content lambda. The scope is
 * reset before references are created, and the constraint set is passed on through the channel,
 * start and end once composition is applied.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.home.ui.event.NewsActivityItemPlaceHolder
import com.zenlano.parklane.home.ui.shop.ShopItemPlaceHolder
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel
import com.zenlano.parklane.R

/**
 * Implements a composable function type, so an instance can be handed over directly as content.
 * Every constructor value is fixed per instance, so new data means building a new instance.
 */
class FavoriteListConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val selectedType: FavoriteType,
    private val changeTabAction : (FavoriteType) -> Unit,
    private val storeAry : ArrayList<Store>?,
    private val newsAry : ArrayList<BBSModel>?,
    private val action : (Any) -> Unit,
    private val listState: LazyGridState,
    private val isSmartLoading : Boolean,
    private val loadingAnimateDelegate : LottieCompositionResult,
    private val isLastPage : Boolean,
    private val scrollState: LazyListState,
) : @Composable() (() -> Unit) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke() {
        // Writes the shared tracker on every run before anything is laid out, so whoever observes
        // this state sees each content pass.
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source already set elsewhere survives
        // repeated runs.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first makes createRefs below hand out a fresh set of references each
        // pass; without it, references from earlier recompositions would pile up in the same
        // scope.
        scope.reset()
        // Exactly four references are taken, one per layout slot; each list branch below reuses
        // listLayout because only one of them is composed at a time.
        val (backgroundImg, toolbarLayout, tabLayout, listLayout) = scope.createRefs()
        with(scope) {
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_street),
                modifier = Modifier.constrainAs(backgroundImg) {
                    // Only the top edge is constrained, so the image is not given horizontal or
                    // bottom constraints here.
                    top.linkTo(parent.top)
                },
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // The status bar padding comes after constrainAs, so it insets the toolbar's own
            // content rather than moving its top link.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.transparent))
                    .constrainAs(toolbarLayout) {
                        top.linkTo(parent.top)
                    }
                    .padding(top = Extension.getStatusBarHeight())
            ) {
                FavoriteListContentToolbarLayout(action = action)
            }
            FavoriteListTabLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(tabLayout) {
                        // The tabs hang from the toolbar's bottom, so a taller toolbar, including
                        // its status bar padding, pushes the tabs and every list below down.
                        top.linkTo(toolbarLayout.bottom)
                    },
                selectedType = selectedType,
                changeTabAction = { changeTabAction(it) }
            )

            // Every type other than STORE falls to the news branch.
            if (selectedType == FavoriteType.STORE) {
                // Null is read as not yet loaded, while an empty list means loaded with no
                // favorites; the two are kept apart.
                if (storeAry == null) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .constrainAs(listLayout) {
                                top.linkTo(tabLayout.bottom)
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Two rows of two give four placeholder cells.
                        repeat(times = 2) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // With weight 1 on both, each placeholder takes half of the row
                                // width left after the 20dp gap.
                                ShopItemPlaceHolder(Modifier.weight(weight = 1.0f), false, Extension.convertWidthWithRatio(150, 360.0f).dp)
                                ShopItemPlaceHolder(Modifier.weight(weight = 1.0f), false, Extension.convertWidthWithRatio(150, 360.0f).dp)
                            }
                        }
                    }
                }else if (storeAry.isEmpty()) {
                    // The button reports a fixed string through the shared action callback, so the
                    // receiver must match this exact text.
                    ConstraintLayout(
                        modifier = Modifier
                            .constrainAs(listLayout) {
                                top.linkTo(tabLayout.bottom)
                            }
                    ) {
                        EmptyLottieInfoLayout(
                            message = "즐겨찾기한 매장이 없습니다!\n마지막으로 저장한 매장들을 한 곳에 모아보고\n쉽게 찾아보세요.",
                            buttonTitle = "매장 둘러보기",
                            action = { action("ACTION_GO_TO_SHOP") })
                    }
                } else {
                    // Providing null turns off the overscroll effect for the grid only, inside
                    // this provider.
                    CompositionLocalProvider(value = LocalOverscrollConfiguration provides null) {
                        // The grid receives the scope and both references instead of a modifier,
                        // so it places itself below the tabs. The action is wrapped in a new
                        // lambda on each composition.
                        FavoriteListLazyVerticalGrids(
                            scope = scope,
                            constraintLayoutReference = listLayout,
                            prevConstraintLayoutReference = tabLayout,
                            listState = listState,
                            storeAry = storeAry,
                            action = { action(it) },
                            isSmartLoading = isSmartLoading,
                            loadingAnimateDelegate = loadingAnimateDelegate,
                            isLastPage = isLastPage
                        )
                    }
                }
            }else { // News Area
                if (newsAry == null) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .constrainAs(listLayout) {
                                top.linkTo(tabLayout.bottom)
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Three full-width placeholders stand in for the news list while it is
                        // null.
                        repeat(times = 3) {
                            NewsActivityItemPlaceHolder(modifier = Modifier.fillMaxWidth())
                        }
                    }
                }else if (newsAry.isEmpty()) {
                    // Mirrors the store empty state, but its button sends a different fixed string
                    // through the same callback.
                    ConstraintLayout(
                        modifier = Modifier
                            .constrainAs(listLayout) {
                                top.linkTo(tabLayout.bottom)
                            }
                    ){
                        EmptyLottieInfoLayout(message = "즐겨찾기한 공지가 없습니다!\n마지막으로 확인한 공지들을 한 곳에 모아보고\n쉽게 찾아보세요.",
                            buttonTitle = "공지 둘러보기",
                            action = { action("ACTION_GO_TO_NEWS") }
                        )
                    }
                } else {
                    // Overscroll is turned off here too, for the news column.
                    CompositionLocalProvider(value = LocalOverscrollConfiguration provides null){
                        // Uses the separate LazyListState passed in for news, so scroll positions
                        // of the store grid and news list are kept independently across tab
                        // switches.
                        FavoriteListLazyColumns(
                            scope = scope,
                            constraintLayoutReference = listLayout,
                            prevConstraintLayoutReference = tabLayout,
                            scrollState = scrollState,
                            newsAry = newsAry,
                            action = { action(it) },
                            isSmartLoading = isSmartLoading,
                            loadingAnimateDelegate = loadingAnimateDelegate,
                            isLastPage = isLastPage
                        )
                    }

                }
            }
        }
        // SideEffect runs only after this composition has been applied: the first pass seeds start
        // and end, later passes send the new constraint set through the channel.
        SideEffect(FavoriteListEmptySideEffect(scope, start, end, channel))
    }
}
