/*
 * Shows a swipeable card area of activities under a season header, with a shimmer placeholder
 * while the list is null and a "more" link when the list is empty. NewsArea holds the selected
 * page, the selected image within that page and a copy of the current activity's display fields,
 * and it recomputes those fields from activities[currentPage] each time it recomposes. View draws
 * from these values and reports swipes, image arrows, favorite taps and card taps back through
 * lambdas. Those lambdas change NewsArea's state, which starts the next recomposition. The pager's
 * settled page feeds pageChangeAction, and a pointer tracker snaps the pager after each release.
 */
package com.zenlano.parklane.home.ui.main

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.base.enums.ActivitySignUpStatus
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.launch

/**
 * Copies the fields of activities[currentPage] into remembered state on every recomposition and
 * hands them to the stateless View. The page and image indices live here and change through
 * View's callbacks, and are pulled back into range when the list shrinks.
 */
@Composable
fun NewsArea(
    modifier: Modifier,
    activityInfo: SeasonInfo?,
    activities: ArrayList<Activity>?,
    defaultExpand: Boolean,
    moreActivityAction: () -> Unit,
    openWebView: (url: String) -> Unit,
    onFavoriteClicked: (activityId: Int, type: CollectionType, isCollected: Boolean) -> Unit,
    registerAction: (activityId: Int, actName: String) -> Unit,
    otherAreaAction: () -> Unit,
    retryAction: () -> Unit
) {

    // Index into activities, changed by pageChangeAction and clamped when the list shrinks. It must stay below activities.size,
    // because activities[currentPage] is read without a bounds check.
    var currentPage by remember { mutableStateOf(0) }
    // Position within currentImgList of the image shown on the current card. It resets to 0
    // whenever the page changes or is clamped, and only preImgAction and nextImgAction move it
    // otherwise.
    var currentImgPage by remember { mutableStateOf(0) }
    // Each current* value from here down mirrors one field of activities[currentPage] and is
    // overwritten on every recomposition while the list is non-empty. When the list becomes empty
    // they keep the last item's values, but View then draws the empty block instead of them.
    var currentFavorite by remember { mutableStateOf(false) }
    var currentQualification by remember { mutableStateOf("") }
    var currentNew by remember { mutableStateOf(false) }
    var currentName by remember { mutableStateOf("") }
    var currentPlaceName by remember { mutableStateOf("") }
    var currentThemeCategory by remember { mutableStateOf("") }
    var currentDuration by remember { mutableStateOf("") }
    // True only for ActivityType.SignUp items, and it decides whether View draws the sign-up text
    // button at all.
    var showSignUp by remember { mutableStateOf(false) }
    var currentBtnStatus by remember { mutableStateOf("") }
    // Whether the sign-up button is clickable, derived below from the Open and CountDown status
    // codes only.
    var currentEnableCheck by remember { mutableStateOf(false) }
    // Image URLs paged through by the arrows. They are replaced on each recomposition and also
    // directly inside pageChangeAction.
    var currentImgList by remember { mutableStateOf<ArrayList<String>>(arrayListOf()) }
    // A null list draws only the shimmer placeholder and returns before View. An empty list skips
    // the field copy and still reaches View, which then shows the empty block.
    if (activities == null) {
        NewsAreaPlaceHolder(modifier)
        return
    } else if (activities.size > 0) {
        // Protects the unchecked index on the next line after the list shrinks. For example, with
        // currentPage 4 and a new list of 3 items, currentPage becomes 2 and the image index
        // restarts at 0.
        if (currentPage >= activities.size) { currentPage = activities.size - 1; currentImgPage = 0 }
        val item = activities[currentPage]
        // This value feeds both the heart icon choice and the isCollected argument of
        // onFavoriteClicked, so the callback receives the state from before the tap.
        currentFavorite = item.isCollected
        currentQualification = item.qualification
        currentNew = item.isNew
        currentName = item.activityName
        // A null placeName clears the shown value. The same holds for themeCategory and endAt below.
        item.placeName?.let {
            var showPlaceName = it
            if (it.length > 5) {
                var showTitle by remember { mutableStateOf("") }
                showTitle = it
                showPlaceName = showTitle
            }
            currentPlaceName = showPlaceName
        } ?: run { currentPlaceName = "" }
        currentThemeCategory = item.themeCategory ?: ""
        // When endAt is present and differs from a non-null startAt, the duration is a range built
        // by the two_string_split_by_dash resource. The range joins startAt as given with endAt,
        // which is parsed with "yyyy/MM/dd" and reformatted to "MM/dd", so the end part loses its
        // year. When startAt is null or equal to endAt, endAt is shown unchanged.
        item.endAt?.let {
            currentDuration =
                if (item.startAt != it && item.startAt != null) {
                    stringResource(
                        R.string.two_string_split_by_dash,
                        item.startAt,
                        Extension.millisToDate(
                            Extension.toMillisSec(it, "yyyy/MM/dd"),
                            "MM/dd"
                        )
                    )
                } else it
        } ?: run { currentDuration = "" }
        showSignUp = item.activityType == ActivityType.SignUp
        // Any status code other than Open, CountDown or Close, including unknown codes, falls to
        // the signup_soon label.
        currentBtnStatus = when (item.activitySignUpStatus) {
            ActivitySignUpStatus.Open.code -> stringResource(R.string.signup_open)
            ActivitySignUpStatus.CountDown.code -> stringResource(R.string.signup_count_down)
            ActivitySignUpStatus.Close.code -> stringResource(R.string.signup_close)
            else -> stringResource(R.string.signup_soon)
        }
        currentEnableCheck =
            item.activitySignUpStatus == ActivitySignUpStatus.Open.code || item.activitySignUpStatus == ActivitySignUpStatus.CountDown.code
        // 圖片超過六張時只顯示前五張
        item.activityImageUrls.let {
            currentImgList = if (it.size > 6) ArrayList(it.subList(0, 5)) else it
        }

    }

    // The season fields default to false or empty strings while activityInfo is null, so View
    // shows the generic subtitle and the default title resource.
    val isActivityInSeason = activityInfo?.isInSeason ?: false
    val activitySubtitle = activityInfo?.homePageSeasonTitle ?: ""
    val activityStartAt = activityInfo?.seasonActivityStartAt ?: ""
    val activityEndAt = activityInfo?.seasonActivityEndAt ?: ""
    // The heart drawable depends only on currentFavorite, which is read from the item. The icon
    // therefore changes only when the caller updates that item's isCollected and NewsArea
    // recomposes.
    val faIcon =
        if (currentFavorite) R.drawable.icon_24_heart_w_active else R.drawable.icon_24_heart_w_default

    // View receives defaultExpand as its isError flag. When that flag is true, View draws the
    // retry row in place of the pager, whatever the list holds.
    View(
        modifier = modifier,
        isError = defaultExpand,
        isInSeason = isActivityInSeason,
        title = activitySubtitle,
        startAt = activityStartAt,
        endAt = activityEndAt,
        moreActivityAction = moreActivityAction,
        pos = currentPage,
        imgPos = currentImgPage,
        activities = activities,
        imgList = currentImgList,
        favoriteIcon = ImageVector.vectorResource(id = faIcon),
        onFavoriteClicked = {
            activities[currentPage].let { item ->
                onFavoriteClicked.invoke(
                    item.activityId,
                    CollectionType.ACTIVITY,
                    currentFavorite
                )
            }
        },
        limitGrade = currentQualification,
        isNew = currentNew,
        activityTags = if (activities.isNotEmpty()) activities[currentPage].activityTags else null,
        name = currentName,
        placeName = currentPlaceName,
        themeCategory = currentThemeCategory,
        duration = currentDuration,
        showBtn = showSignUp,
        btnText = currentBtnStatus,
        btnEnable = currentEnableCheck,
        pageChangeAction = { index ->
            currentPage = index
            currentImgPage = 0
            activities[currentPage].activityImageUrls.let {
                // Applies the same trimming as the field copy above, so currentImgList and the
                // reset image index both refer to the newly selected page.
                currentImgList = if (it.size > 6) ArrayList(it.subList(0, 5)) else it
            }
        },
        preImgAction = {
            if (currentImgList.size > 1 && currentImgPage > 0) {
                // Moving back does not wrap around. At image 0 the left arrow does nothing, and
                // with one image or none the index never moves.
                currentImgPage--
            }
        },
        nextImgAction = {
            if (currentImgPage < currentImgList.size - 1) currentImgPage++
            else if (currentImgList.size > 1) {
                // Moving forward wraps around: with three images the index goes 0, 1, 2, 0. With
                // one image, 0 < 0 fails and so does the size check, so the index stays at 0, and
                // an empty list also leaves it at 0.
                currentImgPage = 0
            }
        },
        onItemClick = { activities[currentPage].apply {
            // Card taps are routed as follows: sign-up activities always go to registerAction.
            // Other types open linkUrl in a web view when it is non-blank, and otherwise they also
            // fall back to registerAction.
            if (activityType == ActivityType.SignUp) registerAction.invoke(activityId, activityName)
            else {
                if (linkUrl.isNullOrBlank().not())
                    // The !! holds because the isNullOrBlank check above already excludes null.
                    openWebView.invoke(linkUrl!!)
                else
                    registerAction.invoke(activityId, activityName)
            }
        } },
        otherAreaAction = otherAreaAction,
        retryAction = retryAction
    )
}

/**
 * Shimmer skeleton drawn while the activity list is null, laid out like View. It has the
 * decoration image at the top, bars for the title and subtitle, a square card block with a strip
 * at the end edge, and bars for the tag and text lines below.
 */
@Composable
fun NewsAreaPlaceHolder(
    modifier: Modifier
) {
    ConstraintLayout(modifier = modifier) {

        // Each ref is tied to one element below. The panda ref holds the decoration image, and the
        // title bar hangs from it, so the rest of the chain hangs from it too.
        val (mainTitle, subtitle, panda, topGuideline, title, tag, card) = createRefs()

        // The title bar sits below the decoration image, 20dp from the start edge, the same as
        // View's real title.
        Spacer(modifier = Modifier
            .width(162.dp)
            .height(26.dp)
            .constrainAs(mainTitle) {
                top.linkTo(panda.bottom)
                start.linkTo(parent.start, margin = 20.dp)
            }
            .background(ShimmerBrush()))

        Spacer(modifier = Modifier
            .width(90.dp)
            .height(16.dp)
            .constrainAs(subtitle) {
                top.linkTo(mainTitle.bottom, margin = 8.dp)
                start.linkTo(mainTitle.start)
            }
            .background(ShimmerBrush()))

        // The card block is padded 20dp on each side and is as tall as the screen width minus 40,
        // in dp, so it matches the fixed page size of View's pager.
        Spacer(modifier = Modifier
            .padding(horizontal = 20.dp)
            .height((Extension.getScreenWidth() - 40).dp)
            .constrainAs(topGuideline) {
                top.linkTo(subtitle.bottom, margin = 20.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
            .background(ShimmerBrush()))

        // A 12dp strip of the same height, flush with the end edge and level with the card block.
        // It stands where the next pager page peeks in View.
        Spacer(modifier = Modifier
            .width(12.dp)
            .height((Extension.getScreenWidth() - 40).dp)
            .constrainAs(title) {
                top.linkTo(subtitle.bottom, margin = 20.dp)
                end.linkTo(parent.end)
            }
            .background(ShimmerBrush())
        )

        // Decoration image at the top-left. The title bar is linked below it, so the image's
        // height decides where the skeleton starts.
        Image(
            painter = painterResource(id = R.drawable.img_header_decoline),
            contentDescription = null,
            modifier = Modifier.constrainAs(panda) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )

        // Tag bar, placed 16dp below the card block at the 20dp start margin.
        Spacer(modifier = Modifier
            .width(200.dp)
            .height(24.dp)
            .constrainAs(tag) {
                top.linkTo(topGuideline.bottom, margin = 16.dp)
                start.linkTo(parent.start, margin = 20.dp)
            }
            .background(ShimmerBrush()))

        // Text bar, 8dp under the tag bar and sharing its start edge.
        Spacer(modifier = Modifier
            .width(288.dp)
            .height(20.dp)
            .constrainAs(card) {
                top.linkTo(tag.bottom, margin = 8.dp)
                start.linkTo(tag.start)
            }
            .background(ShimmerBrush()))

    }
}

/**
 * Preview with an empty list, no error and a null title. It shows the default title, the generic
 * subtitle and the empty "more" block rather than a pager.
 */
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0x33000000)
@Composable
fun NewsAreaPreview() {
    View(
        modifier = Modifier.fillMaxWidth(),
        isError = false,
        isInSeason = false,
        title = null,
        startAt = "",
        endAt = "",
        moreActivityAction = {},
        pos = 0,
        imgPos = 0,
        activities = arrayListOf(),
        imgList = arrayListOf(),
        favoriteIcon = ImageVector.vectorResource(id = R.drawable.icon_24_heart_w_default),
        onFavoriteClicked = {},
        limitGrade = "",
        isNew = false,
        activityTags = arrayListOf(),
        name = "name",
        placeName = "placeName",
        themeCategory = "themeCategory",
        duration = "duration",
        showBtn = true,
        btnText = "btnText",
        btnEnable = false,
        pageChangeAction = {},
        preImgAction = {},
        nextImgAction = {},
        onItemClick = {},
        otherAreaAction = {},
        retryAction = {},
    )
}

/**
 * Stateless renderer: besides the pager state, a coroutine scope and the last release offset,
 * everything it draws comes from its parameters. Every user action is reported through a lambda
 * rather than handled here.
 */
@Composable
fun View(
    modifier: Modifier,
    isError: Boolean,
    isInSeason: Boolean,
    title: String? = null,
    startAt: String,
    endAt: String,
    moreActivityAction: () -> Unit,
    pos: Int,
    imgPos: Int,
    activities: ArrayList<Activity>,
    imgList: ArrayList<String>,
    favoriteIcon: ImageVector,
    onFavoriteClicked: () -> Unit,
    limitGrade: String,
    isNew: Boolean,
    activityTags: ArrayList<String>?,
    name: String,
    placeName: String,
    themeCategory: String,
    duration: String,
    showBtn: Boolean,
    btnText: String,
    btnEnable: Boolean,
    pageChangeAction: (position: Int) -> Unit,
    preImgAction: () -> Unit,
    nextImgAction: () -> Unit,
    onItemClick: () -> Unit,
    otherAreaAction: () -> Unit,
    retryAction: () -> Unit,
) {
    val context: Context = LocalContext.current
    // initialPage is read only when the state is first created, so later changes to pos do not
    // scroll the pager. The page count lambda follows activities.size each time it is read.
    val pagerState = rememberPagerState(initialPage = pos) { activities.size }
    // Scope owned by this composable. It starts the animated scroll when a side card's image is
    // tapped.
    val pagerScrollScope = rememberCoroutineScope()
    // Offset fraction of the current page, recorded when the last pointer lifts. The pager's
    // pointer tracker writes it, and the snapping effect below reads it.
    var scrollPageOffsetFraction by remember { mutableFloatStateOf(0.0f) }

    // Reports a settled page to NewsArea only when it differs from pos. Once NewsArea sets
    // currentPage to that index, pos matches and the effect does not call back again. The
    // pageCount check keeps an index that is out of range after the list shrinks from being sent.
    LaunchedEffect(key1 = pagerState.currentPage) {
        if (pagerState.currentPage != pos && pagerState.currentPage < pagerState.pageCount) {
            pageChangeAction(pagerState.currentPage)
        }
    }

    // Reruns only when the recorded fraction changes value, so two releases at exactly the same
    // fraction do not restart it. Every branch scrolls to targetPage except an exact 0.4, which
    // scrolls to currentPage.
    LaunchedEffect(key1 = scrollPageOffsetFraction) {
        if (scrollPageOffsetFraction < 0.4f) {
            pagerState.animateScrollToPage(pagerState.targetPage)
        } else if (scrollPageOffsetFraction > 0.4f) {
            pagerState.animateScrollToPage(pagerState.targetPage)
        } else {
            pagerState.animateScrollToPage(pagerState.currentPage)
        }
    }

    ConstraintLayout(modifier = modifier) {
        // The refs empty, pagerAry and errorBlock belong to mutually exclusive branches below, so
        // only one of them is placed on any given pass.
        val (subtitle, mainTitle, seasonSubtitle, panda, moreContent, empty, pagerAry, indicatorAry, errorBlock) = createRefs()
        // Barrier under the lower of the title and the season date line. The pager, the empty
        // block and the "more" row all align to it, so the content below follows whichever of the
        // two ends lower.
        val bottomGuideline = createBottomBarrier(mainTitle, seasonSubtitle)

        // subtitle
        if (isError) {
            // The error state always uses the generic subtitle, placed above the title just as in
            // the out-of-season case.
            Text(
                text = stringResource(id = R.string.activity_subtitle),
                modifier = Modifier.constrainAs(subtitle) {
                    bottom.linkTo(mainTitle.top)
                    start.linkTo(mainTitle.start)
                },
                color = colorResource(id = R.color.neutral),
                style = Extension.h10(NotoSansLight)
            )
        } else if (isInSeason) {
            // In season, the date range built from startAt and endAt goes below the title. Nothing
            // then sits above the title, which uses the smaller 8dp top margin.
            Text(
                text = stringResource(id = R.string.date_to_date, startAt, endAt),
                modifier = Modifier.constrainAs(seasonSubtitle) {
                    top.linkTo(mainTitle.bottom)
                    start.linkTo(mainTitle.start)
                },
                color = colorResource(id = R.color.neutral),
                style = Extension.h10(NotoSansLight)
            )
        } else {
            Text(
                text = stringResource(id = R.string.activity_subtitle),
                modifier = Modifier.constrainAs(subtitle) {
                    bottom.linkTo(mainTitle.top)
                    start.linkTo(mainTitle.start)
                },
                color = colorResource(id = R.color.neutral),
                style = Extension.h10(NotoSansLight)
            )
        }

        // Falls back to the activity_title resource when title is null or blank, and always in the
        // error state. The title wraps to at most two lines between the 20dp start margin and the
        // "more" row.
        Text(
            text = if (title.isNullOrBlank() || isError) stringResource(id = R.string.activity_title) else title,
            modifier = Modifier.constrainAs(mainTitle) {
                // The 28dp margin leaves room for the generic subtitle, which is linked to sit
                // directly above the title.
                top.linkTo(panda.bottom, margin = if (isInSeason) 8.dp else 28.dp)
                start.linkTo(parent.start, margin = 20.dp)
                end.linkTo(moreContent.start, margin = 8.dp)
                width = Dimension.fillToConstraints
            },
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(NotoSansMedium),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        if (isError) {
            // Retry row shown under the title when isError is set. It takes the place of both the
            // pager and the empty block.
            Row(horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
                    .constrainAs(errorBlock) {
                        // Only the top edge is constrained; fillMaxWidth and the outer 20dp
                        // padding set how wide the row is.
                        top.linkTo(mainTitle.bottom)
                    }
                    .background(color = colorResource(id = R.color.white_40))
                    .padding(vertical = 34.dp)
                    .pointerInput(Unit) {
                        // onTap fires only on completed taps, not on presses that turn into
                        // drags.
                        detectTapGestures(
                            onTap = { retryAction.invoke() }
                        )
                    }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_20_refresh),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.home_page_api_error),
                    color = colorResource(id = R.color.neutral_60),
                    style = Extension.h9(NotoSans)
                )
                Text(
                    text = stringResource(id = R.string.try_again),
                    color = colorResource(id = R.color.brand_brown),
                    textDecoration = TextDecoration.Underline,
                    style = Extension.h9(NotoSansLight)
                )
            }
        } else if (activities.size > 0) {
            // Shown only when there is no error and at least one activity. Each page is fixed at
            // the screen width minus 40 dp. With 20dp content padding and 8dp page spacing, the
            // next page shows a 12dp sliver at the end edge (20 minus 8), which matches the
            // placeholder's 12dp strip.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 20.dp),
                pageSpacing = 8.dp,
                pageSize = PageSize.Fixed((Extension.getScreenWidth() - 40).dp),
                pageContent = { page ->
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .pointerInput(Unit) {
                                // 手指離開時記錄目前頁面的偏移比例，用於對齊頁面
                                awaitEachGesture {
                                    // requireUnconsumed = false lets this tracker see the press
                                    // even after the pager's scrolling has consumed it, so every
                                    // touch that starts on a page is tracked.
                                    awaitFirstDown(requireUnconsumed = false)
                                    // Keeps reading events until no pointer is still pressed, so a
                                    // multi-finger gesture is recorded only after the last finger
                                    // lifts.
                                    do {
                                        val event = awaitPointerEvent()
                                    } while (event.changes.any { it.pressed })
                                    // Writing the fraction restarts the snapping effect in View,
                                    // which then animates to the pager's target page.
                                    scrollPageOffsetFraction = pagerState.currentPageOffsetFraction
                                }
                            }
                    ) {
                        val (imgBlock, preImg, nextImg, imgNum, favorite) = createRefs()
                        // isCurrent follows NewsArea's pos, not the pager's currentPage. The
                        // arrows, counter and heart therefore move to a card only after
                        // pageChangeAction has updated pos.
                        val isCurrent = page == pos

                        // The selected card shows the chosen image from imgList, and the other
                        // cards show their activity's first image. On an empty list, getOrNull and
                        // firstOrNull return null, so AsyncImage gets no model instead of failing
                        // on the index.
                        AsyncImage(
                            model = if (isCurrent) imgList.getOrNull(imgPos) else activities[page].activityImageUrls.firstOrNull(),
                            contentScale = ContentScale.Crop,
                            contentDescription = null,
                            modifier = Modifier
                                .constrainAs(imgBlock) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                }
                                .height(142.dp)
                                .fillMaxWidth()
                                .clickable(enabled = page != pagerState.currentPage) {
                                    // Tapping a side card's image scrolls the pager to that card.
                                    // On the card at currentPage this clickable is disabled, and
                                    // the tap is left to the pager's own clickable, which calls
                                    // onItemClick.
                                    pagerScrollScope.launch { pagerState.animateScrollToPage(page) }
                                }
                        )

                        if (isCurrent) {
                            // Left arrow. The right arrow below reuses the same drawable, rotated
                            // 180 degrees.
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.icon_24_angle_left_w),
                                contentDescription = "上一張圖片按鈕",
                                modifier = Modifier
                                    .constrainAs(preImg) {
                                        start.linkTo(imgBlock.start, margin = 16.dp)
                                        centerVerticallyTo(imgBlock)
                                    }
                                    .clickable {
                                        preImgAction.invoke()
                                    })

                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.icon_24_angle_left_w),
                                contentDescription = "下一張圖片按鈕",
                                modifier = Modifier
                                    .constrainAs(nextImg) {
                                        end.linkTo(imgBlock.end, margin = 16.dp)
                                        centerVerticallyTo(imgBlock)
                                    }
                                    .rotate(180f)
                                    .clickable {
                                        nextImgAction.invoke()
                                    })

                            // One-based counter: imgPos 1 of three images reads "2/3". It is blank
                            // when there are no images.
                            Text(
                                text = if (imgList.isNotEmpty()) "${imgPos + 1}/${imgList.size}" else "",
                                modifier = Modifier
                                    .constrainAs(imgNum) {
                                        bottom.linkTo(imgBlock.bottom, margin = 8.dp)
                                        end.linkTo(imgBlock.end, margin = 8.dp)
                                    },
                                color = colorResource(id = R.color.white),
                                style = Extension.h9(NotoSansLight)
                            )

                            // Heart icon chosen by NewsArea. The tap reports the current state,
                            // and the caller decides the new one.
                            Image(
                                imageVector = favoriteIcon,
                                contentDescription = "收藏按鈕",
                                modifier = Modifier
                                    .constrainAs(favorite) {
                                        top.linkTo(imgBlock.top, margin = 8.dp)
                                        end.linkTo(imgBlock.end, margin = 8.dp)
                                    }
                                    .size(20.dp)
                                    .clickable {
                                        onFavoriteClicked.invoke()
                                    }
                            )
                        }
                    }
                },
                modifier = Modifier
                    .constrainAs(pagerAry) { top.linkTo(bottomGuideline) }
                    .clickable {
                        // Taps on the pager that no child handles open the current activity
                        // through onItemClick.
                        onItemClick.invoke()
                    }
            )

            // Details block under the pager. It is also clickable as a whole and opens the current
            // activity.
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(indicatorAry) {
                        top.linkTo(pagerAry.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .clickable {
                        onItemClick.invoke()
                    }
            ) {
                val (indicator, tagRow, nameText, infoText, signUpBtn) = createRefs()

                // 指示器
                Row(
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier.constrainAs(indicator) {
                        top.linkTo(parent.top, margin = 8.dp)
                        centerHorizontallyTo(parent)
                    }
                ) {
                    // One 6dp dot per activity; the dot whose index equals pos uses brand_brown,
                    // and the others use white_40.
                    activities.forEachIndexed { index, _ ->
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 2.dp)
                                .size(6.dp)
                                .background(
                                    color = colorResource(id = if (index == pos) R.color.brand_brown else R.color.white_40),
                                    shape = CircleShape
                                )
                        )
                    }
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.constrainAs(tagRow) {
                        top.linkTo(indicator.bottom, margin = 12.dp)
                        start.linkTo(parent.start, margin = 20.dp)
                    }
                ) {
                    // The NEW label, the qualification text and each tag with a "#" prefix appear
                    // in that order, each followed by a 4dp gap. A null activityTags shows no
                    // tags.
                    if (isNew) {
                        Text(
                            text = "NEW",
                            color = colorResource(id = R.color.brand_brown),
                            style = Extension.h10(NotoSansMedium)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    if (limitGrade.isNotBlank()) {
                        Text(
                            text = limitGrade,
                            color = colorResource(id = R.color.neutral_60),
                            style = Extension.h10(NotoSansLight)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    activityTags?.forEach { tagText ->
                        Text(
                            text = "#$tagText",
                            color = colorResource(id = R.color.neutral_60),
                            style = Extension.h10(NotoSansLight)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }

                Text(
                    text = name,
                    modifier = Modifier.constrainAs(nameText) {
                        top.linkTo(tagRow.bottom, margin = 4.dp)
                        start.linkTo(parent.start, margin = 20.dp)
                        end.linkTo(parent.end, margin = 20.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = colorResource(id = R.color.neutral),
                    style = Extension.h6(NotoSansMedium),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // Joins the non-blank parts with " | ". With a blank themeCategory it reads
                // "placeName | duration", and when all three parts are blank the line is empty.
                Text(
                    text = listOf(placeName, themeCategory, duration).filter { it.isNotBlank() }.joinToString(" | "),
                    modifier = Modifier.constrainAs(infoText) {
                        top.linkTo(nameText.bottom, margin = 4.dp)
                        start.linkTo(nameText.start)
                    },
                    color = colorResource(id = R.color.neutral_60),
                    style = Extension.h10(NotoSansLight)
                )

                // The label and enabled state come from NewsArea. When btnEnable is false, the
                // text is drawn in neutral_60 and its own clickable is switched off.
                if (showBtn) {
                    Text(
                        text = btnText,
                        modifier = Modifier
                            .constrainAs(signUpBtn) {
                                top.linkTo(infoText.bottom, margin = 12.dp)
                                start.linkTo(nameText.start)
                            }
                            .clickable(enabled = btnEnable) {
                                onItemClick.invoke()
                            },
                        color = colorResource(id = if (btnEnable) R.color.brand_brown else R.color.neutral_60),
                        style = Extension.h9(NotoSansMedium)
                    )
                }
            }

        } else {
            // Empty list: a tinted box holding a centered "more" link that calls otherAreaAction.
            ConstraintLayout(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(empty) {
                        top.linkTo(bottomGuideline)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .background(colorResource(id = R.color.white_40))
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 24.dp)
            ) {
                val otherArea = createRef()

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .constrainAs(otherArea) { centerTo(parent) }
                        .clickable { otherAreaAction.invoke() }
                ) {
                    Text(
                        text = stringResource(id = R.string.more),
                        color = colorResource(id = R.color.neutral),
                        style = Extension.h9(NotoSansLight)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_arrow_long_right),
                        contentDescription = null
                    )
                }
            }
        }

        // 裝飾
        Image(
            painter = painterResource(id = R.drawable.img_header_decoline),
            contentDescription = null,
            modifier = Modifier.constrainAs(panda) {
                // Top-left decoration. The title is linked below it, so the whole header starts
                // under this image.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )

        // more
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .constrainAs(moreContent) {
                    // The "more" row sits at the end edge with its bottom on the header barrier,
                    // so it lines up with the lower edge of the title or the date line.
                    bottom.linkTo(bottomGuideline)
                    end.linkTo(parent.end, margin = 20.dp)
                }
                .pointerInput(Unit) {
                    // Like the retry row, this fires only on a completed tap.
                    detectTapGestures(
                        onTap = { moreActivityAction.invoke() }
                    )
                }
        ) {

            // The leading 8dp spacer is inside the row, so it adds to the area that reacts to the
            // tap.
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = stringResource(id = R.string.more),
                color = colorResource(id = R.color.neutral),
                style = Extension.h9(NotoSansLight)
            )

            Image(
                painter = painterResource(id = R.drawable.icon_24_arrow_long_right),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            )
        }
    }
}
