/*
 * Draws an activity news area as the content of a ConstraintLayout: a subtitle or date line, a
 * title, a decorative header image, a "more" link, and one of three bodies chosen by state.
 * isError selects a tappable retry row; otherwise a non-empty activities list selects a horizontal
 * card pager with a tag overlay; otherwise a registration prompt is shown. Every child is placed
 * through nine references created fresh from scope on each pass, and the lower elements hang off a
 * barrier below the title and date line. After each composition a side effect either sets the
 * start and end flags or sends a Unit through channel.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.functions.Function2

/**
 * Every value the content needs is held as a constructor property and read again on each invoke;
 * implementing Function2<Composer, Int, Unit> lets an instance be passed wherever a composable
 * body taking a Composer and a changed mask is expected.
 */
class NewsAreaConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Unit>,
    val start: MutableState<Boolean>,
    val end: MutableState<Boolean>,
    val isError: Boolean,
    val isInSeason: Boolean,
    val startAt: String,
    val endAt: String,
    val title: String?,
    val retryAction: () -> Unit,
    val activities: ArrayList<Any>,
    val onItemClick: () -> Unit,
    val pagerState: PagerState,
    val moreActivityAction: () -> Unit,
    val pos: Int,
    val imgPos: Int,
    val nextImgAction: () -> Unit,
    val imgList: ArrayList<String>,
    val preImgAction: () -> Unit,
    val pagerScrollScope: CoroutineScope,
    val favoriteIcon: ImageVector,
    val onFavoriteClicked: () -> Unit,
    val scrollPageOffsetFractionDelegate: MutableFloatState,
    val limitGrade: String,
    val isNew: Boolean,
    val activityTags: ArrayList<String>,
    val name: String,
    val showBtn: Boolean,
    val btnText: String,
    val btnEnable: Boolean,
    val placeName: String,
    val themeCategory: String,
    val duration: String,
    val otherAreaAction: () -> Unit
): Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer also reports
        // it may skip; in that case the else branch keeps the previous output.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Tracing starts only while a trace is in progress and is closed by the matching
                // traceEventEnd after the side effect, so both checks must stay paired.
                traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // The assigned value is always Unit, so only the write itself matters; it happens
            // before any child is declared.
            contentTracker.value = Unit
            // Only a pass that still finds Unknown marks the source as Content; a value already
            // set elsewhere is left unchanged.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }

            // Reset must come before createRefs so each pass starts from an empty set of
            // references and constraints instead of adding to the previous pass's.
            scope.reset()
            with(scope) {
                // Nine references are taken, but not all are used in every pass: ninth only in the
                // error body, seventh and eighth only with activities, sixth only in the empty
                // body, and first and third depend on the subtitle branch.
                val reference = scope.createRefs()
                val first = reference.component1()
                val second = reference.component2()
                val third = reference.component3()
                val fourth = reference.component4()
                val fifth = reference.component5()
                val sixth = reference.component6()
                val seventh = reference.component7()
                val eighth = reference.component8()
                val ninth = reference.component9()
                // The pager, the empty-state box and the more row all attach to this barrier, so
                // they move with whichever of the title and the date line reaches lower.
                val bottomBarrier = scope.createBottomBarrier(second, third)

                // Error and out-of-season states both show the same subtitle above the title
                // through first; only in season is the startAt–endAt range shown below the title
                // through third. With isError and isInSeason both true, the error branch wins and
                // the subtitle is shown.
                if (isError) {
                    Text(
                        text = stringResource(R.string.activity_subtitle),
                        modifier = Modifier.constrainAs(first) {
                            start.linkTo(second.start)
                            bottom.linkTo(second.top)
                        },
                        color = colorResource(id = R.color.neutral),
                        style = Extension.h10(notoSansLight)
                    )
                } else if (isInSeason) {
                    Text(
                        text = stringResource(R.string.date_to_date, startAt, endAt),
                        modifier = Modifier.constrainAs(third) {
                            start.linkTo(second.start)
                            top.linkTo(second.bottom)
                        },
                        color = colorResource(id = R.color.neutral),
                        style = Extension.h10(notoSansLight)
                    )
                } else {
                    Text(
                        text = stringResource(R.string.activity_subtitle),
                        modifier = Modifier.constrainAs(first) {
                            start.linkTo(second.start)
                            bottom.linkTo(second.top)
                        },
                        color = colorResource(id = R.color.neutral),
                        style = Extension.h10(notoSansLight)
                    )
                }

                // With title "Spring" and isError false, the text is "Spring"; with title null,
                // blank, or isError true, the fixed activity_title string is used instead.
                val activityTitle = if (!title.isNullOrBlank() && !isError) title
                    else stringResource(R.string.activity_title)

                // The title runs from 20dp inside the parent start to the start of the more row,
                // and its bottom sits 14dp above the header image's top. fillToConstraints lets it
                // shrink to that span, and long text is cut to two lines with an ellipsis.
                Text(
                    text = activityTitle,
                    modifier = Modifier.constrainAs(second) {
                        start.linkTo(parent.start, 20.dp)
                        bottom.linkTo(fourth.top, 14.dp)
                        end.linkTo(fifth.start)
                        width = Dimension.fillToConstraints
                        horizontalChainWeight = 1F
                    },
                    color = colorResource(id = R.color.neutral),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = Extension.h6(notoSansMedium)
                )

                // The error check comes first, so the retry row replaces the pager even when
                // activities is non-empty.
                if(isError) {
                    Row (
                        modifier = Modifier
                            .padding(20.dp)
                            .fillMaxWidth()
                            .constrainAs(ninth) {
                                top.linkTo(second.top)
                                bottom.linkTo(second.bottom)
                                start.linkTo(second.start)
                                end.linkTo(second.end)
                            }
                            .background(color = colorResource(R.color.white_40))
                            .padding(vertical = 34.dp)
                            .pointerInput(Unit) {
                                // A tap anywhere on the row calls retryAction; the underlined
                                // try-again text has no handler of its own.
                                detectTapGestures(onTap = {
                                    retryAction()
                                })
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_20_refresh),
                            contentDescription = null,
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.home_page_api_error),
                            color = colorResource(id = R.color.neutral_60),
                            style = Extension.h9(notoSans)
                        )
                        Text(
                            text = stringResource(R.string.try_again),
                            color = colorResource(id = R.color.brand_brown),
                            style = Extension.h9(notoSansLight),
                            textDecoration = TextDecoration.Underline
                        )
                    }
                } else if (activities.size > 0) {
                    // The pager sits below the barrier and spans the parent. Each page is fixed at
                    // the number from Extension.getScreenWidth minus 40, taken as dp, to match the
                    // 20dp content padding on each side. A value of 360 gives 320.dp pages with
                    // 8dp gaps, and a tap anywhere calls onItemClick.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .constrainAs(seventh) {
                                top.linkTo(bottomBarrier)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .clickable { onItemClick() },
                        contentPadding = PaddingValues(horizontal = 20.dp),
                        pageSize = PageSize.Fixed(
                            (Extension.getScreenWidth() - 40).dp
                        ),
                        pageSpacing = 8.dp,
                        pageContent = { page ->
                            CardContent(page, activities, pos, imgPos, nextImgAction, imgList, preImgAction, pagerState, pagerScrollScope, favoriteIcon, onFavoriteClicked, scrollPageOffsetFractionDelegate)
                        }
                    )
                    // The tag overlay is placed 10dp in from the pager's bottom-start corner. It
                    // is declared after the pager, so it draws on top of the cards, and it also
                    // forwards taps to onItemClick.
                    ConstraintLayout(
                        modifier = Modifier
                            .constrainAs(eighth) {
                                bottom.linkTo(seventh.bottom, 10.dp)
                                start.linkTo(seventh.start, 10.dp)
                            }
                            .clickable { onItemClick() }
                    ) {
                        // CardTag receives pos rather than the pager's current page, so the
                        // overlay shows whichever activity pos selects.
                        CardTag(
                            limitGrade, isNew,
                            activityTags, name,
                            showBtn, btnText, btnEnable, { onItemClick() },
                            placeName, themeCategory, duration,
                            activities, pos
                        )
                    }
                } else {
                    // The prompt box runs from the parent top to 16dp above the barrier. Its
                    // background sits between the outer horizontal padding and the inner padding.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .constrainAs(sixth) {
                                top.linkTo(parent.top)
                                bottom.linkTo(bottomBarrier, 16.dp)
                                width = Dimension.fillToConstraints
                                horizontalChainWeight = 1F
                            }
                            .background(color = colorResource(id = R.color.white_40))
                            .padding(top = 20.dp, bottom = 24.dp, start = 20.dp, end = 20.dp)
                    ) {
                        Column (horizontalAlignment = Alignment.CenterHorizontally) {
                            // The fixed spacers above and below the texts give the prompt box most
                            // of its height.
                            Spacer(Modifier.height(92.dp))
                            Text(text = "註冊本期活動後，\n" + "享受不同世界的生活步調 ！",
                                textAlign = TextAlign.Center,
                                color = colorResource(id = R.color.neutral_60),
                                style = Extension.h9(notoSans))
                            Spacer(Modifier.height(32.dp))
                            // Only this line is clickable in the empty state, and a tap on it
                            // calls otherAreaAction.
                            Text(text = "我想要搶先限定名額註冊 >",
                                modifier = Modifier.clickable { otherAreaAction() },
                                textAlign = TextAlign.Center,
                                color = colorResource(id = R.color.brand_brown),
                                style = Extension.h12(notoSansMedium))
                            Spacer(Modifier.height(40.dp))
                            Divider(color = colorResource(id = R.color.neutral_5))
                            Spacer(Modifier.height(54.dp))
                        }
                    }
                }

                Image(
                    painter = painterResource(id = R.drawable.img_header_decoline),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(fourth) {
                        // The header image sits at the top-right, 20dp from the end, and the
                        // title's bottom is measured from its top edge.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end, 20.dp)
                    }
                )

                // The more row is right-aligned 24dp above the barrier, so it stays level with the
                // lower part of the title block. Its whole area, including the leading 8dp spacer,
                // calls moreActivityAction on tap.
                Row (
                    modifier = Modifier
                        .constrainAs(fifth) {
                            bottom.linkTo(bottomBarrier, 24.dp)
                            end.linkTo(parent.end, 20.dp)
                        }
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = {
                                moreActivityAction()
                            })
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.more),
                        color = colorResource(id = R.color.neutral),
                        style = Extension.h9(notoSansLight)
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

            // The first pass fills both states; later passes signal a change through the channel
            SideEffect {
                scope.apply {
                    // When either flag is false, both are set to true and nothing is sent. Once
                    // both are true, each later composition offers one Unit through trySend, which
                    // does not suspend and reports failure instead of waiting when the channel
                    // cannot take it.
                    if (!start.value || !end.value) {
                        start.value = true
                        end.value = true
                    } else {
                        channel.trySend(Unit)
                    }
                }
            }
            // Closes the trace section opened at the start of the body, only when tracing is
            // active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The previous output of this group is kept unchanged when the body is skipped.
            composer.skipToGroupEnd()
        }
    }
}
