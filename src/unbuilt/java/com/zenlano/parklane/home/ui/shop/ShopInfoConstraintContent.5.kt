/*
 * Builds the content of a ConstraintLayout for a shop's activity section: a title, a horizontal
 * pager showing the selected activity's images, and a block with tags, the activity name and an
 * optional button. Each run writes contentTracker, which ShopInfoConstraintMeasurePolicy reads
 * while measuring, so recomposed content also leads to a new measure. The scope is reset and its
 * refs are created again on every run, and each child is bound to one of those refs with
 * constrainAs. After composition succeeds, a SideEffect runs ShopInfoCaptureConstraintSet to
 * snapshot the constraints that were just declared.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.TitleWithDecoLine
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Takes two kinds of input. One part is layout wiring shared with the measure side: the tracker,
 * the composition source, the scope, the channel and the start/end states. The other part is
 * display data. activityPos selects the entry in activities whose images, click handlers and pager
 * scroll target are used, and activityImgPos selects the image within that entry's listImages.
 */
internal class ShopInfoActivityPagerConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onActivityItemClicked: (Int) -> Unit,
    private val activities: ArrayList<Activity>,
    private val activityPos: Int,
    private val activityPagerState: PagerState,
    private val activityImgPos: Int,
    private val nextActivityImgAction: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val preActivityImgAction: () -> Unit,
    private val activityFavoriteIcon: ImageVector,
    private val onActivityFavoriteClicked: () -> Unit,
    private val limitGrade: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<Any>,
    private val activityName: String,
    private val showActivityBtn: Boolean,
    private val activityBtnText: String,
    private val activityBtnEnable: Boolean,
    private val placeName: String,
    private val themeCategory: String,
    private val duration: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigning the state counts as a write, which invalidates any measure pass that read
        // contentTracker.
        contentTracker.value = Unit
        // The source is only moved from Unknown to Content, so a source that was already recorded
        // is never overwritten here.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears refs and helpers left from the previous composition, so createRefs below
            // starts again from an empty scope.
            reset()
            // Creates one ref each for the title, the pager and the button block; the constraints
            // below chain them from top to bottom.
            val (
                titleRef,
                activityContentRef,
                activityBtnRef,
            ) = createRefs()
            TitleWithDecoLine(
                modifier = Modifier.constrainAs(
                    ref = titleRef,
                    constrainBlock = ShopInfoTitleLambda,
                ),
                title = stringResource(id = R.string.shop_activity),
                style = Extension.h6(notoSansMedium),
            )
            // The pager is constrained from titleRef, and a tap anywhere on it goes to
            // ShopInfoActivityClick with the current activity list and position. Pages are 40 dp
            // narrower than Extension.screenWidth, and that width is padded by 20 dp on each side.
            // For example, a width of 360 gives 320 dp pages, so one page exactly fills the padded
            // area and the next starts 8 dp further on.
            HorizontalPager(
                state = activityPagerState,
                modifier = Modifier
                    .constrainAs(
                        ref = activityContentRef,
                        constrainBlock = ShopInfoTitleConstraint(
                            titleRef = titleRef,
                        ),
                    )
                    .clickable(
                        onClick = ShopInfoActivityClick(
                            onActivityItemClicked = onActivityItemClicked,
                            activities = activities,
                            activityPos = activityPos,
                        ),
                    ),
                pageSize = PageSize.Fixed(
                    (Extension.screenWidth - 40).dp,
                ),
                contentPadding = PaddingValues(
                    horizontal = 20.dp,
                ),
                pageSpacing = 8.dp,
            ) {
                Column {
                    // The image box is skipped for an activity with no images, so
                    // listImages[activityImgPos] is never read from an empty list.
                    if (activities[activityPos].listImages.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .size(
                                    280.dp,
                                )
                                .clip(
                                    shape = MaterialTheme.shapes.medium,
                                )
                                .clickable(
                                    onClick = {
                                        if (activityImgPos != activities[activityPos].listImages.size - 1) {
                                            nextActivityImgAction()
                                        } else {
                                            // scrollToPage suspends, so it runs in the given
                                            // coroutine scope. It scrolls to the page after
                                            // activityPos.
                                            coroutineScope.launch {
                                                activityPagerState.scrollToPage(
                                                    activityPos + 1,
                                                )
                                                // This runs only after scrollToPage returns, so the
                                                // image-position callback follows the page change.
                                                preActivityImgAction()
                                            }
                                        }
                                    },
                                ),
                        ) {
                            // Loads the full image path when Extension.isValidString accepts the
                            // current image entry. Otherwise it falls back to the noimage
                            // drawable, and the result is cropped to fill the 280 dp box.
                            AsyncImage(
                                modifier = Modifier
                                    .fillMaxSize(),
                                model = ImageRequest.Builder(LocalContext.current).let { image ->
                                    if (Extension.isValidString(activities[activityPos].listImages[activityImgPos])) image.data(Extension.getImageFullPath(activities[activityPos].listImages[activityImgPos])) else image.data(
                                        R.drawable.noimage,
                                    )
                                }.build(),
                                contentScale = ContentScale.Crop,
                                contentDescription = stringResource(id = R.string.keyword_label),
                                filterQuality = FilterQuality.Low,
                            )
                            // The arrow overlay is drawn on every image except the last, matching
                            // the click rule above, where a tap on the last image leaves the
                            // activity instead of advancing.
                            if (activityImgPos != activities[activityPos].listImages.size - 1) {
                                ShadowImageWithArrow(
                                    modifier = Modifier
                                        .align(alignment = Alignment.BottomCenter)
                                        .fillMaxWidth(),
                                )
                            }
                        }
                    }
                    // The indicator and favorite row appear only when the pager has more than one
                    // page; with a single page, only the image and spacer are left.
                    activityPagerState.let { pagerState ->
                        if (pagerState.pageCount > 1) {
                            Row(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top,
                            ) {
                                PagerIndicators(
                                    pagerState = pagerState,
                                )
                                // A 40 dp favorite toggle with no padding and no visible border:
                                // its border width is 0 and its background is transparent. Taps go
                                // to onActivityFavoriteClicked.
                                IconAnimationButton(
                                    icon = activityFavoriteIcon,
                                    contentDescription = R.string.user_favorite_activity,
                                    size = 40,
                                    interaction = true,
                                    iconTint = NightRider,
                                    bgColor = Color.Transparent,
                                    border = 0,
                                    borderColor = NightRider,
                                    padding = 0,
                                    onClick = onActivityFavoriteClicked,
                                )
                            }
                        }
                    }
                    // Keeps 20 dp between each page's content and whatever is placed below the
                    // pager.
                    Spacer(
                        modifier = Modifier.height(20.dp),
                    )
                }
            }
            // A nested ConstraintLayout for the info block, constrained from activityContentRef so
            // it sits relative to the pager. A tap anywhere in it goes to ShopInfoBtnClick with
            // the same list and position as the pager click.
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(
                        ref = activityBtnRef,
                        constrainBlock = ShopInfoBtnConstraint(
                            activityContentRef = activityContentRef,
                        ),
                    )
                    .clickable(
                        onClick = ShopInfoBtnClick(
                            onActivityItemClicked = onActivityItemClicked,
                            activities = activities,
                            activityPos = activityPos,
                        ),
                    ),
            ) {
                val (
                    activityInfoRef,
                    activityBtnRowRef,
                ) = createRefs()
                // The info column is pinned to the top-start of the nested layout, and the button
                // row is linked below it.
                Column(
                    modifier = Modifier.constrainAs(activityInfoRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                ) {
                    // Renders the rating, the new flag and the tags through
                    // Extension.ParklaneTags, with place fixed at 1.
                    Extension.ParklaneTags(
                        place = 1,
                        rating = limitGrade,
                        new = isNew,
                        tags = activityTags,
                    )
                    // The name is limited to one line and ends with an ellipsis, so long names do
                    // not push the button row down.
                    Text(
                        modifier = Modifier.padding(
                            top = 12.dp,
                        ),
                        text = activityName,
                        style = Extension.h5(notoSansMedium),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // When showActivityBtn is false, activityBtnRowRef is still created but nothing is
                // bound to it, and the block ends after the info column.
                if (showActivityBtn) {
                    Row(
                        modifier = Modifier
                            .constrainAs(activityBtnRowRef) {
                                top.linkTo(activityInfoRef.bottom)
                                start.linkTo(parent.start)
                            }
                            .padding(
                                top = 15.dp,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // activityBtnEnable drives both the enabled state and the text style, so a
                        // disabled button also looks disabled.
                        TextButton(
                            enabled = activityBtnEnable,
                            text = activityBtnText,
                            placeName = placeName,
                            btnTxtStyle = ShopInfoBTNTxtStyle(
                                activityBtnEnable = activityBtnEnable,
                            ),
                            contentPadding = PaddingValues(
                                horizontal = 15.dp,
                                vertical = 12.dp,
                            ),
                            theme = themeCategory,
                            place = duration,
                        )
                    }
                }
            }
        }
        // SideEffect runs only after this composition is applied, so the snapshot reflects the
        // constraints declared above and never those of a composition that was abandoned.
        SideEffect(
            ShopInfoCaptureConstraintSet(
                scope = scope,
                start = start,
                end = end,
                channel = channel,
            ),
        )
    }
}
