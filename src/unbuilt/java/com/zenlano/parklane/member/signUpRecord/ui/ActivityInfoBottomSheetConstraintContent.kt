/*
 * Composes a full-screen activity detail sheet as three layers of one ConstraintLayout: a noise
 * image stretched behind everything, a scrolling column of content, and a close icon pinned
 * top-end below the status bar. The column shows a page counter and title, an image pager with
 * arrow buttons, a save tip, the place profile, side-by-side description and notice panes under a
 * bottom fade, an expand label, and calendar and navigation buttons. All content and callbacks
 * come from parameters. The function writes descriptionHeight and descriptionShowMore from layout
 * measurements and toggles descriptionExpanded, while the caller owns those states and the pane
 * modifiers.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.launch

/**
 * The pager's page count comes from pagerState, but each page reads imgAry[pagerIndex], so imgAry
 * must hold at least that many items or composing a page throws. imgAmount is only shown as the
 * counter's total and is not checked against either of them.
 */
@Composable
fun ActivityInfoBottomSheetConstraintContent(
    limit: String,
    isNew: Boolean,
    pagerState: PagerState,
    imgPos: Int,
    imgAmount: Int,
    name: String,
    imgAry: ArrayList<Any?>,
    onImageClickedAction: (Any?, Any?) -> Unit,
    placeIconUrl: String,
    placeName: String,
    category: String,
    date: String,
    address: String,
    description: String,
    notice: String,
    addToCalendarAction: () -> Unit,
    googleMapUrl: String,
    navAction: () -> Unit,
    descriptionModifier: Modifier,
    descriptionHeight: MutableFloatState,
    descriptionShowMore: MutableState<Boolean>,
    descriptionExpanded: MutableState<Boolean>,
    noticeModifier: Modifier,
    openNoticeBottomSheet: (String) -> Unit,
    noticeHeight: MutableState<Float>,
    noticeShowMore: MutableState<Boolean>,
    closeAction: () -> Unit
) {
    // Children are placed in declaration order. The background is drawn first, the scrolling
    // content above it, and the close button last, on top.
    ConstraintLayout {
        // There are three references, one per layer, and each is bound to exactly one child
        // through constrainAs.
        val (close, scroll, image) = createRefs()

        // Linking all four edges with fillToConstraints sizes the background to the layout itself.
        // Crop then fills that box while keeping the image's proportions, trimming whatever
        // overflows.
        Image(
            painter = painterResource(R.drawable.img_bg_noise),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.Crop
        )

        // This layer is anchored to top, start and end only, so it is as tall as its content, up
        // to the parent's bounds. The navigation-bar padding sits outside verticalScroll, which
        // shrinks the scroll viewport so the last button stays above the system bar.
        ConstraintLayout(
            modifier = Modifier
                .padding(bottom = Extension.getNavigationBarHeight())
                .constrainAs(scroll) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .verticalScroll(
                    state = rememberScrollState(),
                    enabled = true
                )
        ) {
            // The arrow taps launch animateScrollToPage in this scope, because that call suspends
            // and cannot run directly from a click handler.
            val coroutineScope = rememberCoroutineScope()

            // Child sections are separated by spacing_20, and the spacers added among them further
            // below stack on top of this gap.
            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(com.zenlano.parklane.R.dimen.spacing_20))
            ) {
                // 圖片集資訊
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows a one-based position: currentPage 0 with imgAmount 5 reads 1/5. It
                    // recomposes as the pager settles on a new page, because currentPage is
                    // observable pager state.
                    Text(
                        text = "${pagerState.currentPage + 1}/$imgAmount",
                        style = TextAppearance12SStoneWhite,
                        modifier = Modifier
                    )
                    // SpaceBetween puts the counter at the start of the row and the title at the
                    // end.
                    Text(
                        text = name,
                        style = TextAppearance16MStoneWhite,
                        textAlign = TextAlign.Center
                    )
                }

                // 圖片集
                HorizontalPager(
                    state = pagerState,
                    beyondViewportPageCount = 5
                ) { pagerIndex ->
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imgAry[pagerIndex])
                            .crossfade(true)
                            .build(),
                        loading = {
                            ComponentLoadingImg(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .aspectRatio(343f / 200f)
                                    .clip(RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12)))
                                    .background(colorResource(com.zenlano.parklane.R.color.member_stone_l24_color)),
                                contentModifier = Modifier
                                    .fillMaxSize()
                                    .padding(dimensionResource(com.zenlano.parklane.R.dimen.spacing_16))
                            )
                        },
                        error = {
                            ComponentLoadingImg(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .aspectRatio(343f / 200f)
                                    .clip(RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12)))
                                    .background(colorResource(com.zenlano.parklane.R.color.member_stone_l24_color)),
                                contentModifier = Modifier
                                    .fillMaxSize()
                                    .padding(dimensionResource(com.zenlano.parklane.R.dimen.spacing_16))
                            )
                        },
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.Center,
                        modifier = Modifier
                            .fillMaxSize()
                            .limBackgroundAspectRatioFit(limit, 16f / 9f)
                            .limBackgroundBlur(isNew)
                            .clip(RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12)))
                            .background(colorResource(com.zenlano.parklane.R.color.member_stone_l24_color))
                            .clickableNoRipple {
                                // Each page loads its imgAry item through Coil with a crossfade,
                                // showing the same rounded placeholder while loading and on error.
                                // beyondViewportPageCount 5 composes up to five off-screen pages
                                // on each side, so their loads start early. The tap reports the
                                // page's item together with pagerState.currentPage, which is the
                                // page nearest the snap position and can differ from pagerIndex
                                // during a swipe.
                                onImageClickedAction(
                                    imgAry[pagerIndex],
                                    pagerState.currentPage
                                )
                            }
                    )
                }

                // There is only one child, so SpaceBetween leaves the arrow control at the start
                // of the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 圖片切換按鈕
                    Row(
                        modifier = Modifier
                            .background(
                                color = colorResource(com.zenlano.parklane.R.color.member_Stone_l39),
                                shape = RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12))
                            )
                            .padding(vertical = dimensionResource(com.zenlano.parklane.R.dimen.spacing_s))
                    ) {
                        // Steps back one page from currentPage. On the first page the target is
                        // -1, which animateScrollToPage clamps into the pager's range, so nothing
                        // moves. This arrow uses clickable and therefore shows a ripple, while the
                        // right arrow uses clickableNoRipple.
                        Icon(
                            painter = painterResource(R.drawable.icon_12_arrow_left_white),
                            contentDescription = null,
                            tint = colorResource(com.zenlano.parklane.R.color.member_Stone_l60),
                            modifier = Modifier
                                .height(dimensionResource(com.zenlano.parklane.R.dimen.spacing_s))
                                .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_l))
                                .clickable {
                                    // Each tap launches its own coroutine. A tap during an
                                    // animation starts a new scroll from the currentPage at that
                                    // moment, and the newer scroll takes over from the running
                                    // one.
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(page = pagerState.currentPage - 1)
                                    }
                                }
                        )
                        // A 1dp rule between the arrows. fillMaxHeight stretches it to the row's
                        // height, which the icons determine.
                        Spacer(
                            modifier = Modifier
                                .width(1.dp)
                                .fillMaxHeight()
                                .background(colorResource(com.zenlano.parklane.R.color.member_Stone_l60))
                        )
                        // Steps forward from currentPage. On the last page the target is one past
                        // the end and is clamped in the same way.
                        Icon(
                            painter = painterResource(R.drawable.icon_12_arrow_right_white),
                            contentDescription = null,
                            tint = colorResource(com.zenlano.parklane.R.color.member_Stone_l60),
                            modifier = Modifier
                                .height(dimensionResource(com.zenlano.parklane.R.dimen.spacing_s))
                                .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_l))
                                .clickableNoRipple {
                                    // Uses the same launch pattern as the left arrow, so rapid
                                    // taps each advance from whichever page is current when they
                                    // land.
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(page = pagerState.currentPage + 1)
                                    }
                                }
                        )
                    }
                }

                // Groups the text and button sections with horizontal spacing_20 margins and
                // spacing_s gaps between them.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(com.zenlano.parklane.R.dimen.spacing_s))
                ) {
                    // 日期提示 (填寫日誌)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = colorResource(com.zenlano.parklane.R.color.member_Stone_l24),
                                shape = RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_48))
                            )
                            .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_16))
                    ) {
                        // A fixed tip from string resources, padded vertically inside the
                        // pill-shaped background.
                        Text(
                            text = stringResource(R.string.log_save_tip),
                            style = TextAppearance12MMonsooon,
                            modifier = Modifier.padding(vertical = dimensionResource(com.zenlano.parklane.R.dimen.spacing_s))
                        )
                    }

                    // 用戶資訊
                    ComponentActivityInfoCardBottomProfile(
                        image = placeIconUrl,
                        name = placeName,
                        category = category,
                        date = date,
                        address = address,
                        colorEnum = ActivityInfoBottomSheetAddressColors
                    )

                    // Read here because colorResource is composable and cannot be called inside
                    // the drawWithContent block below, which runs in the draw phase.
                    val fadeColor = colorResource(com.zenlano.parklane.R.color.member_Stone_l20)

                    // 活動詳情、注意事項欄
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onSizeChanged {
                                // Stores three quarters of this row's height as the show-more
                                // threshold: a height of 400 gives 1200 / 4f = 300f. The
                                // multiplication happens in Int before the float division, so
                                // fractions are kept: 401 gives 1203 / 4f = 300.75f.
                                descriptionHeight.floatValue = (it.height * 3 / 4f)
                            }
                            .drawWithContent {
                                // The content is drawn first and the gradient over it: transparent
                                // down to 75% of the height, then blending to fadeColor at the
                                // bottom edge. As a result, the lower quarter of both panes fades
                                // into the background.
                                drawContent()
                                drawRect(
                                    brush = Brush.verticalGradient(
                                        colorStops = *arrayOf(
                                            .75f to Color.Transparent,
                                            1f to fadeColor
                                        )
                                    ),
                                    size = Size(size.width, size.height)
                                )
                            }
                            .onGloballyPositioned {
                                // This only ever clears descriptionShowMore. Because the threshold
                                // is three quarters of this same row's height, the test passes
                                // only when the height is zero or when descriptionHeight still
                                // holds a value from a taller earlier size. For example, a
                                // threshold of 300f left by a 400px row, compared with a new
                                // height of 280, passes.
                                if (it.size.height <= descriptionHeight.floatValue) {
                                    descriptionShowMore.value = false
                                }
                            }
                    ) {
                        // 活動詳情
                        Column(
                            modifier = descriptionModifier,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Section title. Whatever width and height this pane has come from the
                            // caller's descriptionModifier.
                            Text(
                                text = stringResource(R.string.activity_info),
                                style = TextAppearance14SStoneWhite,
                                modifier = Modifier
                                    .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20))
                                    .padding(top = dimensionResource(com.zenlano.parklane.R.dimen.spacing_m))
                            )

                            // A single fixed tab used as a styled header. Index 0 is always
                            // selected, the Tab's onClick does nothing, and the indicator is a 2dp
                            // pink bar under tabPositions[0], inset by spacing_20 on each side.
                            TabRow(
                                selectedTabIndex = 0,
                                containerColor = Color.Transparent,
                                indicator = { tabPositions ->
                                    Box(
                                        Modifier
                                            .tabIndicatorOffset(tabPositions[0])
                                            .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20))
                                            .height(2.dp)
                                            .background(
                                                color = colorResource(com.zenlano.parklane.R.color.member_Baby_Pink),
                                                shape = RoundedCornerShape(
                                                    dimensionResource(com.zenlano.parklane.R.dimen.corner_t)
                                                )
                                            )
                                    )
                                },
                                divider = {
                                    Spacer(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20))
                                            .height(1.dp)
                                            .background(colorResource(com.zenlano.parklane.R.color.member_Stone_l39))
                                    )
                                },
                                tabs = {
                                    Tab(
                                        selected = true,
                                        onClick = {},
                                        text = {
                                            Text(
                                                text = stringResource(R.string.description),
                                                style = TextAppearance12MBabyPink
                                            )
                                        }
                                    )
                                }
                            )

                            // The full description text. This Text sets no line limit, so any
                            // clipping comes from descriptionModifier.
                            Text(
                                text = description,
                                style = TextAppearance12MStoneWhite,
                                modifier = Modifier
                                    .padding(all = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20))
                            )
                        }

                        // 注意事項
                        Column(
                            modifier = noticeModifier,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The notice pane's title, laid out like the description title. Its
                            // sizing comes from noticeModifier.
                            Text(
                                text = stringResource(R.string.reminder),
                                style = TextAppearance14SStoneWhite,
                                modifier = Modifier
                                    .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20))
                                    .padding(top = dimensionResource(com.zenlano.parklane.R.dimen.spacing_m))
                            )

                            // The label row above the notice text, top-aligned, with a spacing_4
                            // gap between the label and the help icon.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20))
                                    .padding(top = dimensionResource(com.zenlano.parklane.R.dimen.spacing_044)),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.spacedBy(dimensionResource(com.zenlano.parklane.R.dimen.spacing_4))
                            ) {
                                // A fixed label from string resources, in the pink text style.
                                Text(
                                    text = stringResource(R.string.reminder_ai_generated),
                                    style = TextAppearance12MMontBabyPink,
                                )

                                Icon(
                                    painter = painterResource(R.drawable.icon_12_help),
                                    contentDescription = null,
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .size(dimensionResource(com.zenlano.parklane.R.dimen.spacing_l))
                                        .clickableNoRipple {
                                            // The help icon passes the notice text to
                                            // openNoticeBottomSheet. Color.Unspecified leaves the
                                            // icon's drawable colors untinted.
                                            openNoticeBottomSheet(notice)
                                        }
                                )
                            }

                            // The notice body, with no line limit of its own.
                            Text(
                                text = notice,
                                style = TextAppearance12MStoneWhite,
                                modifier = Modifier
                                    .padding(all = dimensionResource(com.zenlano.parklane.R.dimen.spacing_20))
                            )
                        }
                    }

                    // The expand label appears only when either pane reports more content and the
                    // notice is not blank. With a blank notice it stays hidden even if
                    // descriptionShowMore is true.
                    if ((descriptionShowMore.value || noticeShowMore.value) &&
                        notice.isNotBlank()
                    ) {
                        // The text and icon follow descriptionExpanded: false shows
                        // detail_btn_open with a down arrow, and true shows detail_btn_close with
                        // an up arrow. The click flips the caller-owned state, and this recomposes
                        // with the other label.
                        ComponentHighLightLabel(
                            content = stringResource(
                                if (!descriptionExpanded.value) {
                                    R.string.detail_btn_open
                                } else {
                                    R.string.detail_btn_close
                                }
                            ),
                            iconId = if (!descriptionExpanded.value) {
                                R.drawable.icon_12_arrow_down
                            } else {
                                R.drawable.icon_12_arrow_up
                            },
                            onClick = {
                                descriptionExpanded.value = !descriptionExpanded.value
                            },
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                    }

                    // Separates the detail panes from the action buttons. Its vertical spacing_2s
                    // padding adds to the column's own gaps.
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(vertical = dimensionResource(com.zenlano.parklane.R.dimen.spacing_2s)),
                        thickness = dimensionResource(com.zenlano.parklane.R.dimen.line_1),
                        color = colorResource(com.zenlano.parklane.R.color.member_Stone_l39)
                    )

                    // 加到行事曆
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(com.zenlano.parklane.R.dimen.spacing_xxl))
                            .dropShadow(
                                shape = RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12)),
                                shadow = Shadow(
                                    radius = 6.dp,
                                    spread = 0.dp,
                                    color = colorResource(com.zenlano.parklane.R.color.member_shadow_color),
                                    offset = DpOffset(
                                        x = dimensionResource(com.zenlano.parklane.R.dimen.spacing_0),
                                        y = dimensionResource(com.zenlano.parklane.R.dimen.spacing_2)
                                    ),
                                    alpha = 1f
                                )
                            )
                            .clip(RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12)))
                            .background(
                                brush = ComponentBackground,
                                shape = RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12))
                            )
                            .padding(
                                horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_16),
                                vertical = dimensionResource(com.zenlano.parklane.R.dimen.spacing_s)
                            )
                            .clickable {
                                // Only the callback runs here. dropShadow comes before clip, so
                                // the shadow is drawn outside the clipped shape. clickable follows
                                // padding, so its hit area is the row's inner area inside the
                                // padding.
                                addToCalendarAction()
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // There is no tint argument, so Icon applies the current content color to
                        // the calendar drawable, whereas the map icon below passes
                        // Color.Unspecified.
                        Icon(
                            painter = painterResource(R.drawable.icon_24_gcal),
                            contentDescription = null,
                            modifier = Modifier
                                .size(dimensionResource(com.zenlano.parklane.R.dimen.spacing_2l))
                        )

                        // weight(1f) gives the label the width left over after both icons, which
                        // pushes the arrow to the end.
                        Text(
                            text = stringResource(R.string.add_to_calendar),
                            style = TextAppearance14MMint,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_2s))
                        )

                        // The trailing arrow, tinted with the default content color.
                        Icon(
                            painter = painterResource(R.drawable.icon_24_arrow_right),
                            contentDescription = null,
                            modifier = Modifier
                                .size(dimensionResource(com.zenlano.parklane.R.dimen.spacing_2l))
                        )
                    }

                    // This spacer is a column child, so the gap between the two buttons is
                    // spacing_16 plus a spacing_s gap on each side of it.
                    Spacer(Modifier.height(dimensionResource(com.zenlano.parklane.R.dimen.spacing_16)))

                    // 前往導航
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(com.zenlano.parklane.R.dimen.spacing_xxl))
                            .dropShadow(
                                shape = RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12)),
                                shadow = Shadow(
                                    radius = 6.dp,
                                    spread = 0.dp,
                                    color = colorResource(com.zenlano.parklane.R.color.member_shadow_color),
                                    offset = DpOffset(
                                        x = dimensionResource(com.zenlano.parklane.R.dimen.spacing_0),
                                        y = dimensionResource(com.zenlano.parklane.R.dimen.spacing_2)
                                    ),
                                    alpha = 1f
                                )
                            )
                            .clip(RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12)))
                            .background(
                                brush = ComponentBackground,
                                shape = RoundedCornerShape(dimensionResource(com.zenlano.parklane.R.dimen.corner_12))
                            )
                            .padding(
                                horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_16),
                                vertical = dimensionResource(com.zenlano.parklane.R.dimen.spacing_s)
                            )
                            .clickable {
                                // The row uses the same shadow, clip, background, padding and
                                // clickable order as the calendar row, so the same hit-area rule
                                // applies. Only navAction is called.
                                navAction()
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Color.Unspecified keeps the map drawable's own colors instead of tinting
                        // it.
                        Icon(
                            painter = painterResource(R.drawable.icon_24_googlemap),
                            tint = Color.Unspecified,
                            contentDescription = null,
                            modifier = Modifier
                                .size(dimensionResource(com.zenlano.parklane.R.dimen.spacing_2l))
                        )

                        // Uses the same weighted label layout as the calendar row.
                        Text(
                            text = stringResource(R.string.navigation),
                            style = TextAppearance14MMint,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = dimensionResource(com.zenlano.parklane.R.dimen.spacing_2s))
                        )

                        Icon(
                            painter = painterResource(R.drawable.icon_24_arrow_right),
                            contentDescription = null,
                            modifier = Modifier
                                .size(dimensionResource(com.zenlano.parklane.R.dimen.spacing_2l))
                        )
                    }

                    // Bottom space below the last button, inside the scroll area, in addition to
                    // the navigation-bar padding outside it.
                    Spacer(Modifier.height(dimensionResource(com.zenlano.parklane.R.dimen.spacing_l)))
                }
            }
        }

        // The close button layer is declared last, so it sits above the scrolled content. The
        // status-bar padding keeps it below the system bar. It is linked to top and end only, so
        // it stays in place while the content scrolls underneath.
        ConstraintLayout(
            modifier = Modifier
                .padding(top = Extension.getStatusBarHeight())
                .constrainAs(close) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .background(colorResource(com.zenlano.parklane.R.color.transparent))
                .padding(horizontal = 8.dp)
        ) {
            val (closeIcon) = createRefs()

            Image(
                painter = painterResource(R.drawable.icon_40_close_gray),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(closeIcon) {
                        // Pinned to the top-end corner of its own small layout, which wraps just
                        // the icon plus 8dp of side padding.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .pointerInput(Unit) {
                        // Because the detector is keyed on Unit, it is set up once and not
                        // restarted when this function recomposes. A tap on the icon calls
                        // closeAction.
                        detectTapGestures(onTap = { closeAction() })
                    }
            )
        }
    }
}
