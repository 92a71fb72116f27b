/*
 * Renders one page of an activity pager, written as a class that implements the composable
 * (PagerScope, Int) -> Unit page-content function type so it can be handed straight to a pager.
 * For each page it lays out a Stories view of that page's activity images, two transparent side
 * zones over the story, a favorite icon and a larger touch area for that icon. In the side zones,
 * taps call the previous and next image callbacks, and horizontal drags launch animated page
 * changes on the shared PagerState in the supplied coroutine scope. The class keeps no mutable
 * state of its own: the image position, the favorite icon and every callback come from the caller.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.BasicActivity
import com.zenlano.parklane.base.ui.Stories
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pager page content as an object. The page index picks which activity the Stories view shows
 * and whether the tap and drag zones appear, while activityPos decides which page is playing.
 */
class ActivityPageContent (
    private val activityPos:Int,
    private val activities: ArrayList<BasicActivity>,
    private val activityImgPos:Int,
    private val nextActivityImgAction:() -> Unit,
    private val activityPagerState:PagerState,
    private val scope: CoroutineScope,
    private val preActivityImgAction:() -> Unit,
    private val activityFavoriteIcon:ImageVector,
    private val onActivityFavoriteClicked:() -> Unit,
        ):
    @Composable @UiComposable (
        PagerScope, /* This: The receiver scope provides the needed context */
        Int, /* Page: The page index to display inside pages' scope */
    ) -> Unit {
        /**
         * Compose calls this for each page it composes, passing that page's index; everything
         * below reads activities[page], so page must be a valid index into activities.
         */
        @Composable
        override fun invoke(pagerScope: PagerScope, page: Int)
    {

                    ConstraintLayout(modifier = Modifier.fillMaxWidth(1f)) {


                        val (activityImgRef, activityPreImgRef, activityNextImgRef, activityFavoriteImgRef, activityFavoriteTouchRef) = createRefs()


                        // Only the first five image URLs are passed. A list of 8 becomes a new
                        // ArrayList holding indices 0 to 4, while a list of 5 or fewer is passed
                        // as it is. pos is the same activityImgPos for every page, so the image
                        // index is shared across pages rather than kept per page.
                        Stories(
                            modifier = Modifier.constrainAs(activityImgRef) {

                            },
                            isFocus = activityPos == page,
                            imgAry = if (activities[page].activityImageUrls.size > 5) activities[page].activityImageUrls.subList(
                                0,
                                5
                            ).toCollection(ArrayList()) else activities[page].activityImageUrls,
                            waitTime = 5000,
                            pos = activityImgPos,
                            nextImgAction = nextActivityImgAction
                        )

                        // This checks the activity of the page being composed, so each page gets
                        // the side zones only when its own activity has two or more images.
                        if (activities[page].activityImageUrls.size > 1) {

                            // Left zone covering a quarter of the available width and height,
                            // anchored to the story's top. Rightward drags (positive dragAmount)
                            // request the previous page, and taps step back one image. Drags are
                            // ignored while the pager is already scrolling, so the many drag
                            // events of one swipe don't queue several animations. Both gesture
                            // blocks are keyed on Unit, so they are not restarted when the page
                            // recomposes.
                            Spacer(
                                modifier = Modifier.fillMaxSize(0.25f)
                                    .constrainAs(activityPreImgRef) {

                                        top.linkTo(activityImgRef.top)

                                    }
                                    .background(colorResource(id = R.color.transparent))
                                    .pointerInput(Unit) {
                                        //go to previous page
                                        detectHorizontalDragGestures { _, dragAmount ->
                                            if (dragAmount > 0 && !activityPagerState.isScrollInProgress) {
                                                // animateScrollToPage suspends and the drag callback
                                                // is not a coroutine, so the scroll runs in the
                                                // supplied scope.
                                                scope.launch {
                                                    activityPagerState.animateScrollToPage(activityPagerState.currentPage - 1)
                                                }
                                            }
                                        }
                                    }
                                    .pointerInput(Unit) {
                                        //go to previous image
                                        detectTapGestures { preActivityImgAction() }
                                    }
                            )

                            // Right zone, the mirror of the left one, pinned to the story's
                            // top-end corner.
                            Spacer(
                                modifier = Modifier.fillMaxSize(0.25f).constrainAs(activityNextImgRef) {

                                    top.linkTo(activityImgRef.top)
                                    end.linkTo(activityImgRef.end)

                                }
                                    .background(colorResource(id = R.color.transparent))
                                    .pointerInput(Unit) {
                                        //go to next page
                                        detectHorizontalDragGestures { _, dragAmount ->
                                            if (dragAmount < 0 && !activityPagerState.isScrollInProgress &&
                                                activityPagerState.currentPage < activities.size - 1
                                            ) {
                                                // Leftward drags have a negative dragAmount; the
                                                // last-page check keeps the target in range, e.g.
                                                // with 3 activities a drag on page 2 does nothing.
                                                scope.launch {
                                                    activityPagerState.animateScrollToPage(activityPagerState.currentPage + 1)
                                                }
                                            }
                                        }
                                    }
                                    .pointerInput(Unit) {
                                        //go to next image
                                        detectTapGestures { nextActivityImgAction() }
                                    }

                            )
                        }

                        // Favorite icon in the story's top-end corner: a 40 dp box with 8 dp
                        // padding inside, showing whichever vector the caller passes.
                        Image(
                            imageVector = activityFavoriteIcon,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp).constrainAs(activityFavoriteImgRef) {

                                top.linkTo(activityImgRef.top)
                                end.linkTo(activityImgRef.end)

                            }.padding(8.dp)
                        )

                        // Invisible 60 dp tap target over the same corner, larger than the icon.
                        // Declared after the right zone, it sits above that zone, so taps in this
                        // corner reach the favorite callback instead of advancing the image.
                        Spacer(
                            modifier = Modifier.size(60.dp).constrainAs(activityFavoriteTouchRef){

                                top.linkTo(activityImgRef.top)
                                end.linkTo(activityImgRef.end)

                            }.pointerInput(Unit){

                                detectTapGestures { onActivityFavoriteClicked() }
                            }

                        )

                    }

        

        }
    }
