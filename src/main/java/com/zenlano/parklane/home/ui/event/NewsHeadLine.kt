/*
 * Renders one activity as a headline card: an image carousel with a favorite toggle, a row of
 * tags, the title, a place and date line, and an optional sign-up button. It also holds a shimmer
 * placeholder and a design preview. NewsHeadLine turns an Activity into plain strings and flags,
 * keeps the current image index in remembered state, and hands everything to View, which only lays
 * out what it is given. View reports image steps back through preImgAction and nextImgAction,
 * which change that index and recompose the card with the new pos. Favorite and item taps leave
 * through the caller's callbacks, and the card never changes the collected state itself.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.enums.ActivitySignUpStatus
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.base.ui.Stories
import com.zenlano.parklane.util.Extension

/**
 * Every value except the image index is recomputed from activity on each composition, so the card
 * follows whatever Activity the caller passes in. Only the carousel position survives
 * recomposition.
 */
@Composable
fun NewsHeadLine(
    modifier: Modifier,
    activity: Activity,
    onFavoriteClicked: (id: Int, previousStatus: Boolean) -> Unit,
    onItemClicked: () -> Unit,
) {
    // Current carousel position, changed only by the two image actions below. It is the one value
    // here that is not overwritten from activity on each pass.
    var imageIndex by remember { mutableStateOf(0) }
    // Although these values are held in remembered state, this one and the flags below are
    // reassigned from activity on every composition before View reads them.
    var activityDataText by remember {
        mutableStateOf(
            value = ""
        )
    }
    var startAtText by remember { mutableStateOf("") }
    var isSignUp by remember {
        mutableStateOf(
            value = false
        )
    }
    var signUpStatusText by remember { mutableStateOf("") }
    var isCountingDown by remember { mutableStateOf(value = false) }
    var isCollected by remember { mutableStateOf(value = false) }

    // Read at composition so the favorite callback reports, as previousStatus, the collected
    // status this card was showing when it was tapped.
    isCollected = activity.isCollected
    activityDataText = activity.qualification
    // Picks the date text. A single date is used when one side is blank or both sides are equal;
    // otherwise the date_to_date format combines startAt with endAt minus its first five
    // characters. For example, a 10-character endAt contributes only its last 5 characters, and
    // with both sides blank the result is empty.
    startAtText = when {
        // endAt may also be null here, which yields an empty string.
        activity.startAt.isNullOrBlank() -> activity.endAt ?: ""
        activity.endAt.isNullOrBlank() -> activity.startAt
        activity.startAt == activity.endAt -> activity.startAt
        else -> stringResource(
            R.string.date_to_date,
            activity.startAt,
            activity.endAt.substring(5)
        )
    }
    // The sign-up button is shown only for activities of the SignUp type.
    isSignUp = activity.activityType == ActivityType.SignUp
    // Maps the status code to its label. Any code other than Open, CountDown or Close, including
    // unknown ones, falls through to the signup_soon text.
    signUpStatusText = if (activity.activitySignUpStatus == ActivitySignUpStatus.Open.code) stringResource(R.string.signup_open)
    else if (activity.activitySignUpStatus == ActivitySignUpStatus.CountDown.code) stringResource(R.string.signup_count_down)
    else if (activity.activitySignUpStatus == ActivitySignUpStatus.Close.code) stringResource(R.string.signup_close)
    else stringResource(R.string.signup_soon)
    // The button is enabled only for the Open and CountDown codes; Close and every other code
    // render it disabled.
    isCountingDown =
        activity.activitySignUpStatus == ActivitySignUpStatus.Open.code || activity.activitySignUpStatus == ActivitySignUpStatus.CountDown.code

    // Caps the carousel at five images. Lists of six or more are cut to their first five, and
    // lists of five or fewer pass through unchanged, so the result never exceeds five. For
    // example, 8 URLs give indexes 0 to 4.
    val imageList: ArrayList<String> = if (activity.activityImageUrls.size >= 6) {
        // subList returns a List view, so it is copied into a new ArrayList to match the ArrayList
        // parameter that View takes.
        val sublist = activity.activityImageUrls.subList(0, 5)
        ArrayList(sublist)
    } else {
        // In this branch the Activity's own list is passed on directly, without a copy.
        activity.activityImageUrls
    }

    // The favorite icon is chosen from activity.isCollected, so it switches only when the caller
    // supplies an updated Activity.
    View(
        modifier = modifier,
        pos = imageIndex,
        imgUrls = imageList,
        favoriteIcon = ImageVector.vectorResource(
            id = if(activity.isCollected) R.drawable.icon_24_heart_w_active else R.drawable.icon_24_heart_w_default
        ),
        isUpcoming = activity.isPreview,
        limit = activityDataText,
        isNew = activity.isNew,
        name = activity.activityName,
        placeName = activity.placeName ?: "",
        category = activity.themeCategory?:"",
        duration = startAtText,
        activityTags = activity.activityTags ?: arrayListOf(),
        showBtn = isSignUp,
        btnText = signUpStatusText,
        btnEnable = isCountingDown,
        preImgAction = {
            if (imageIndex != 0) {
                // Stepping back stops at the first image instead of wrapping around.
                imageIndex -= 1
            } else {
                imageIndex = 0
            }
        },
        nextImgAction = {
            if (imageIndex + 1 < imageList.size) {
                // Advances while a next image exists; with 3 images, index 1 becomes 2.
                imageIndex += 1
            } else {
                // Past the last image the index wraps to the first, so with 3 images index 2
                // becomes 0. An empty list also lands here and keeps 0.
                imageIndex = 0
            }
        },
        onFavoriteClicked = { onFavoriteClicked(activity.activityId, isCollected) },
        onItemClicked = onItemClicked
    )
}

/**
 * Shimmer skeleton that takes only a modifier: a square block followed by two fixed-size bars,
 * stacked from the top start.
 */
@Composable
fun NewsHeaderPlaceHolder(
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Square block; both of its sides use the single value from
        // Extension.convertWidthWithRatio(335, 375f), read as dp.
        Spacer(
            modifier = Modifier
                .size(Extension.convertWidthWithRatio(335, 375f).dp)
                .background(
                    brush = ShimmerBrush()
                )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // First bar, 200 by 24 dp, sits 16 dp below the block.
        Spacer(
            modifier = Modifier
                .width(200.dp)
                .height(24.dp)
                .background(
                    brush = ShimmerBrush()
                )
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Second bar, 288 by 20 dp, sits 4 dp below the first. Each Spacer calls ShimmerBrush
        // separately.
        Spacer(
            modifier = Modifier
                .width(288.dp)
                .height(20.dp)
                .background(
                    brush = ShimmerBrush()
                )
        )
    }
}

/**
 * Design-time preview with fixed sample text and no-op callbacks. Its empty image list means the
 * two image-step layers are not composed.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Preview() {
    View(
        modifier = Modifier.fillMaxWidth(),
        pos = 0,
        imgUrls = arrayListOf(),
        favoriteIcon = ImageVector.vectorResource(id = R.drawable.icon_24_heart_w_default),
        isUpcoming = true,
        limit = "limit",
        isNew = true,
        name = "name",
        placeName = "placeName",
        category = "themeCategory",
        duration = "2024/01/31 - 2024/02/28",
        activityTags = arrayListOf("tag1","tag2"),
        showBtn = true,
        btnText ="BTN",
        btnEnable = true,
        preImgAction = {},
        nextImgAction = {},
        onFavoriteClicked = {},
        onItemClicked = {}
    )
}

/**
 * Stateless layout of the card: every value arrives as a parameter and every interaction leaves
 * through a callback. An outer ConstraintLayout stacks the image area above the text block, and
 * places the tap layers and the favorite area over the image's top corners.
 */
@Composable
fun View(
    modifier: Modifier,
    pos: Int,
    imgUrls: ArrayList<String>,
    favoriteIcon: ImageVector,
    isUpcoming:Boolean,
    limit: String,
    isNew: Boolean,
    name: String,
    placeName: String,
    category: String,
    duration: String,
    activityTags: ArrayList<String>,
    showBtn: Boolean,
    btnText: String,
    btnEnable: Boolean,
    preImgAction: () -> Unit,
    nextImgAction: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onItemClicked: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // Refs only name positions. A ref whose composable is skipped on a pass, such as layerLeft
        // when there is a single image, is simply left unused.
        val (img, eventBlock, layerLeft, layerRight, favoriteBtn, favoriteArea, titleBlock) = createRefs()

        /**Set Headline News photos**/
        Stories(
            modifier = Modifier
                .constrainAs(img) {
                }
                .pointerInput(Unit) {
                    // Any tap on the image counts as opening the item. Touches inside the layers
                    // and the favorite area declared later are hit-tested against those first.
                    detectTapGestures(onTap = {
                        onItemClicked()
                    })
                },
            isFocus = true,
            imgAry = imgUrls,
            waitTime = 5000,
            pos = pos,
            nextImgAction = nextImgAction
        )

        // The step layers exist only when there is more than one image, since a single image has
        // nothing to step through.
        if(imgUrls.size > 1) {
            // The layer covers a quarter of the maximum width and height the layout offers and is
            // pinned to the image's top-start corner. Because it is declared after Stories, it
            // sits above the image for drawing and hit testing.
            Spacer(
                modifier = Modifier
                    .fillMaxSize(0.25f)
                    .constrainAs(layerLeft) {
                        top.linkTo(img.top)
                        start.linkTo(img.start)
                    }
                    .background(color = colorResource(id = R.color.transparent))
                    .pointerInput(Unit) {
                        // onPress fires on touch down, so the image steps back as soon as a finger
                        // lands, even if the touch then turns into a long press or a drag.
                        detectTapGestures(onPress = {
                            preImgAction()
                        })
                    }
            )

            // Mirror of the left layer at the image's top-end corner. It steps forward with the
            // same callback that Stories is given.
            Spacer(
                modifier = Modifier
                    .fillMaxSize(0.25f)
                    .constrainAs(layerRight) {
                        top.linkTo(img.top)
                        end.linkTo(img.end)
                    }
                    .background(color = colorResource(id = R.color.transparent))
                    .pointerInput(Unit) {
                        detectTapGestures(onPress = {
                            nextImgAction()
                        })
                    }
            )
        }

        // The icon is display only and has no handler of its own. Its 8 dp padding keeps it inside
        // the 60 dp touch area declared next.
        Image(
            modifier = Modifier
                .constrainAs(favoriteBtn) {
                    top.linkTo(img.top)
                    end.linkTo(img.end)
                }
                .padding(8.dp),
            imageVector = favoriteIcon, contentDescription = null
        )

        // Larger invisible touch area over the favorite icon
        Spacer(
            modifier = Modifier
                .size(60.dp)
                .constrainAs(favoriteArea) {
                    top.linkTo(img.top)
                    end.linkTo(img.end)
                }
                .pointerInput(onFavoriteClicked) {
                    detectTapGestures(onTap = {
                        onFavoriteClicked()
                    })
                }
        )

        // Text block placed directly under the image. Taps anywhere in it that no child handles
        // open the item.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(titleBlock) {
                    top.linkTo(img.bottom)
                }
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        onItemClicked()
                    })
                }
        ) {
            // All seven refs are created on every pass, even when the matching composable is
            // skipped, so the constraints below can name them unconditionally.
            val (limitRef, newRef, activityTagsRef, titleRef, placeAndDurationRef, btnRef, clickableRef) = createRefs()
            // Tags start 8dp after whichever of the limit tag or the NEW badge ends further right.
            val endBarrier = createEndBarrier(limitRef, newRef, margin = 8.dp)
            // The title sits 8dp under the tallest of the three tag kinds.
            val bottomBarrier = createBottomBarrier(limitRef, newRef, activityTagsRef, margin = 8.dp)

            // The limit tag appears only for non-blank text, and requiredWidthIn caps its width
            // regardless of the constraints it is given.
            if (limit.isNotBlank()) {
                TagGradeLimit(
                    modifier = Modifier
                        .requiredWidthIn(
                            max = Extension.convertWidthWithRatio(288, 375f).dp
                        )
                        .constrainAs(limitRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        },
                    limit = limit,
                )
            }

            if (isNew) {
                // The NEW badge has a light red fill, red text and 6 by 2 dp padding.
                Text(
                    modifier = Modifier
                        .constrainAs(newRef) {
                            top.linkTo(parent.top)
                            // With no limit tag, the badge moves to the parent's start instead of
                            // leaving a gap.
                            if (limit.isNotBlank()) {
                                start.linkTo(limitRef.end, margin = 8.dp)
                            } else {
                                start.linkTo(parent.start)
                            }
                        }
                        .background(
                            color = colorResource(R.color.red_20)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    text = stringResource(R.string.tag_new),
                    style = Extension.h10(NotoSans),
                    color = colorResource(R.color.red)
                )
            }

            // The row is skipped for an empty list. Each tag is a bordered, single-line,
            // ellipsized label, and the labels are 8 dp apart.
            if (!activityTags.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .constrainAs(activityTagsRef) {
                            // Tags share the badge's top line so both rows align.
                            top.linkTo(newRef.top)
                            start.linkTo(endBarrier)
                        },
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    activityTags.forEach { item ->
                        Box(
                            modifier = Modifier
                                .border(width = 0.5.dp, color = colorResource(R.color.neutral_40)),
                            contentAlignment = Alignment.Center
                        ) {
                            // Each tag gets a narrower width cap when the NEW badge is shown: 66
                            // instead of 86 passed to the ratio helper.
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp, vertical = 2.dp)
                                    .widthIn(
                                        max = if (isNew) Extension.convertWidthWithRatio(66, 360f).dp else Extension.convertWidthWithRatio(
                                            86,
                                            360f
                                        ).dp
                                    ),
                                text = item,
                                style = Extension.h10(NotoSans),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
            Text(
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // Only when none of the three tag kinds is shown does the title pin to the
                        // top, because the barrier would otherwise still add its 8dp margin.
                        if (limit.isBlank() && !isNew && activityTags.isNullOrEmpty()) {
                            top.linkTo(parent.top)
                        } else {
                            top.linkTo(bottomBarrier)
                        }
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The title spans the parent's full width so its two lines wrap at the
                        // parent's edge.
                        width = Dimension.fillToConstraints
                    },
                text = name,
                style = Extension.h7(NotoSans),
                color = colorResource(R.color.neutral),
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            // Place, category and date line, placed 4 dp under the title and aligned to the
            // parent's start.
            Row(
                modifier = Modifier
                    .constrainAs(placeAndDurationRef) {
                        top.linkTo(titleRef.bottom, margin = 4.dp)
                        start.linkTo(parent.start)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (placeName.isNotBlank()) {
                    // The place name is limited to one line and is ellipsized past its required
                    // maximum width.
                    Text(
                        modifier = Modifier.requiredWidthIn(
                            max = Extension.convertWidthWithRatio(89, 360f).dp
                        ),
                        text = placeName,
                        style = Extension.h9(NotoSansLight),
                        color = colorResource(R.color.neutral_60),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // The dot separator appears only when there is text on both sides of it.
                if (placeName.isNotBlank() && category.isNotBlank()) {
                    Image(
                        painter = painterResource(R.drawable.icon_16_dot),
                        contentDescription = null
                    )
                }

                if (category.isNotBlank()) {
                    // The category has no width cap or line limit, unlike the place name.
                    Text(
                        text = category,
                        style = Extension.h9(NotoSansLight),
                        color = colorResource(R.color.neutral_60)
                    )
                }

                // This gap always precedes the duration, even when place and category are both
                // blank.
                Spacer(modifier = Modifier.width(8.dp))

                // The duration is always composed, even when its text is empty.
                Text(
                    text = duration,
                    style = Extension.h9(NotoSansLight),
                    color = colorResource(R.color.neutral_60)
                )

                // Upcoming activities add a bracketed label after the date, cut to one ellipsized
                // line.
                if (isUpcoming) {
                    Text(
                        modifier = Modifier.fillMaxSize(),
                        text = stringResource(R.string.un_start_with_brackets),
                        style = Extension.h10(NotoSansLight),
                        color = colorResource(R.color.neutral_80),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            if (showBtn) {
                // The button's own onClick does nothing; the spacer declared after it is drawn on
                // top and takes the taps.
                ParklanePrimaryBtn(
                    modifier = Modifier.constrainAs(btnRef) {
                        // The button sits 12 dp under the place line and is stretched between the
                        // parent's edges. btnEnable, which NewsHeadLine sets true only for the
                        // Open and CountDown codes, controls whether it is enabled.
                        top.linkTo(placeAndDurationRef.bottom, margin = 12.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    btnText = btnText,
                    enable = btnEnable,
                    onClickAction = { }
                )
                // Transparent overlay over the button that forwards taps to the item click
                Spacer(modifier = Modifier
                    .constrainAs(clickableRef) {
                        top.linkTo(btnRef.top)
                        bottom.linkTo(btnRef.bottom)
                        start.linkTo(btnRef.start)
                        end.linkTo(btnRef.end)
                        // Both sizes fill the button's bounds so the overlay covers exactly its
                        // area.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .clickable { onItemClicked() })
            }
        }
    }
}
