/*
 * Renders one page of an activity pager as a square ConstraintLayout: the photo area, transparent
 * tap areas on its left and right edges, and a favorite icon with a larger tap target in the
 * top-end corner. Stepping between photos is left to the caller through preImgAction and
 * nextImgAction. The tap areas also pass horizontal drags to pagerState through pagerScrollScope,
 * so the pager still swipes over them. scrollPageOffsetFraction is shared state: each drag step
 * writes it, and it is read and reset to zero when the drag ends to pick the page to settle on.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.ui.Stories
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Page of the activity pager: a single image or a [Stories] carousel, side tap areas that step
 * through the photos and still let the pager be swiped, and the favorite button.
 */
@Composable
fun PagerScope.NewsAreaPageContent(
    itemPos: Int,
    activities: ArrayList<Activity>,
    pos: Int,
    imgPos: Int,
    nextImgAction: () -> Unit,
    imgList: ArrayList<String>,
    preImgAction: () -> Unit,
    pagerState: PagerState,
    pagerScrollScope: CoroutineScope,
    favoriteIcon: ImageVector,
    onFavoriteClicked: () -> Unit,
    scrollPageOffsetFraction: MutableFloatState,
) {
    // The layout is square, with a side of Extension.getScreenWidth() minus 40, taken as dp; every
    // other ref is placed relative to photoBox inside it.
    ConstraintLayout(
        modifier = Modifier
            .size((Extension.getScreenWidth() - 40).dp)
    ) {
        val (photoBox, leftTap, rightTap, favorite, favoriteTap) = createRefs()
        // Exactly one URL shows a plain cropped image; any other count, including an empty list,
        // goes to Stories, which is passed whether this page's index equals pos, the current
        // imgPos and a waitTime of 5000.
        if (activities[itemPos].activityImageUrls.size == 1) {
            AsyncImage(
                model = activities[itemPos].activityImageUrls[0],
                contentDescription = null,
                modifier = Modifier.constrainAs(photoBox) {
                    top.linkTo(parent.top, margin = 0.dp)
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                error = painterResource(id = R.drawable.img_empty_l),
                contentScale = ContentScale.Crop
            )
        } else {
            Stories(
                modifier = Modifier.constrainAs(photoBox) {
                    height = Dimension.fillToConstraints
                    top.linkTo(parent.top, margin = 0.dp)
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                pos == itemPos,
                imgAry = activities[itemPos].activityImageUrls,
                waitTime = 5000,
                pos = imgPos,
                nextImgAction = nextImgAction
            )
        }

        // Tap areas exist only when imgList holds more than one entry; this checks imgList, not
        // the activity's own URL list used above.
        if (imgList.size > 1) {
            // fillMaxSize(0.25f) sizes the area to a quarter of the available width and height,
            // pinned to the photo's start edge and centred vertically between the top and bottom
            // links.
            Spacer(modifier = Modifier
                .fillMaxSize(0.25f)
                .constrainAs(leftTap) {
                    top.linkTo(photoBox.top)
                    bottom.linkTo(photoBox.bottom)
                    start.linkTo(photoBox.start)
                }
                .background(colorResource(id = R.color.transparent))
                .pointerInput(Unit) {
                    // The down time is held outside awaitEachGesture so the release check in the
                    // loop can compare against it.
                    var leftTapDownTime: Long = 0
                    awaitEachGesture {
                        // Wait for the first press and note when it happened
                        awaitFirstDown().also {
                            leftTapDownTime = System.currentTimeMillis()
                            it.consume()
                        }
                        // Loops until every pointer is up, so the release branch runs once per
                        // gesture. Down at t and up at t+150 ms requests the previous image; up at
                        // t+250 ms does nothing.
                        do {
                            val event: PointerEvent = awaitPointerEvent()
                            if (event.changes.all { !it.pressed })
                                if ((System.currentTimeMillis() - leftTapDownTime) < 200) {
                                    preImgAction.invoke()
                                }
                        } while (event.changes.any { it.pressed })
                    }
                }
                .pointerInput(Unit) {
                    // Horizontal drags over the tap area still move the pager
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            pagerScrollScope.launch {
                                // A negative fraction means the drag pulled toward the previous
                                // page, so settle there unless already on page 0; otherwise snap
                                // back to the current page. The fraction is then cleared for the
                                // next drag.
                                if (scrollPageOffsetFraction.floatValue < 0 && pagerState.currentPage > 0) {
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                } else {
                                    pagerState.animateScrollToPage(pagerState.currentPage)
                                }
                                scrollPageOffsetFraction.floatValue = 0f
                            }
                        }
                    ) { change, dragAmount ->
                        change.consume()
                        // dragAmount is negated so that moving the finger right scrolls the pager
                        // backward; the resulting offset fraction is kept for onDragEnd.
                        pagerScrollScope.launch {
                            pagerState.scrollBy(-dragAmount)
                            scrollPageOffsetFraction.floatValue = pagerState.currentPageOffsetFraction
                        }
                    }
                })

            // Mirrors the left area, pinned to the photo's end edge; a short tap here requests the
            // next image instead.
            Spacer(modifier = Modifier
                .fillMaxSize(0.25f)
                .constrainAs(rightTap) {
                    top.linkTo(photoBox.top)
                    bottom.linkTo(photoBox.bottom)
                    end.linkTo(photoBox.end)
                }
                .background(colorResource(id = R.color.transparent))
                .pointerInput(Unit) {
                    var rightTapDownTime: Long = 0
                    awaitEachGesture {
                        // Wait for the first press and note when it happened
                        awaitFirstDown().also {
                            rightTapDownTime = System.currentTimeMillis()
                            it.consume()
                        }
                        do {
                            val event: PointerEvent = awaitPointerEvent()
                            if (event.changes.all { !it.pressed })
                                if ((System.currentTimeMillis() - rightTapDownTime) < 200) {
                                    nextImgAction.invoke()
                                }
                        } while (event.changes.any { it.pressed })
                    }
                }
                .pointerInput(Unit) {
                    // Horizontal drags over the tap area still move the pager
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            pagerScrollScope.launch {
                                // A positive fraction means the drag pulled toward the next page.
                                // Both the target and the last-page check come from pos, not from
                                // pagerState.currentPage: with pos 2 and five activities the pager
                                // settles on page 3, and with pos 4 it snaps back.
                                if (scrollPageOffsetFraction.floatValue > 0 && pos < activities.size - 1) {
                                    pagerState.animateScrollToPage(pos + 1)
                                } else {
                                    pagerState.animateScrollToPage(pagerState.currentPage)
                                }
                                scrollPageOffsetFraction.floatValue = 0f
                            }
                        }
                    ) { change, dragAmount ->
                        change.consume()
                        pagerScrollScope.launch {
                            pagerState.scrollBy(-dragAmount)
                            scrollPageOffsetFraction.floatValue = pagerState.currentPageOffsetFraction
                        }
                    }
                })
        }

        // Drawn at the photo's top-end corner with 8dp padding; it has no input handling of its
        // own.
        Image(
            imageVector = favoriteIcon,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(favorite) {
                    top.linkTo(photoBox.top)
                    end.linkTo(photoBox.end)
                }
                .padding(8.dp)
        )

        // This 60dp transparent target over the icon takes its taps. Declared after the right tap
        // area, it sits above it where the two overlap, so it gets those touches first.
        Spacer(modifier = Modifier
            .size(60.dp)
            .constrainAs(favoriteTap) {
                top.linkTo(photoBox.top)
                end.linkTo(photoBox.end)
            }
            .pointerInput(Unit) {
                awaitEachGesture {
                    // Wait for the first press
                    awaitFirstDown(true)
                    do {
                        // The click fires when the last pointer lifts, with no time limit, unlike
                        // the 200 ms tap areas.
                        val event: PointerEvent = awaitPointerEvent(PointerEventPass.Initial)
                        if (event.changes.all { !it.pressed }) onFavoriteClicked.invoke()
                    } while (event.changes.any { it.pressed })
                }
            })
    }
}
