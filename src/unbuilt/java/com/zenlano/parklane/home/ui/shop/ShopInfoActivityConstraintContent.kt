/*
 * Lays out a shop's activity section inside a ConstraintLayoutScope: a title, a horizontal pager
 * of activity images, and an info block of tags, name, place, category, duration and an optional
 * button. Every input is fixed when the object is built, and changes leave only through the
 * callbacks and through pager scrolls launched in the supplied coroutine scope. Each composition
 * first writes the tracker state and records the scope's helper hash. It then resets the scope,
 * places the three constrained children, and compares the hash again. If the hash changed,
 * onHelpersChanged is scheduled.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansBold
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.style.notoSansRegular
import com.zenlano.parklane.base.ui.TitleWithDecoLine
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds one composition's worth of inputs. activityPos must be a valid index into activities,
 * because three click handlers read activities[activityPos].url, and activityImgPos must be a
 * valid index into LinkEntity.demoUrl for the large thumbnail.
 */
class ShopInfoActivityConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onActivityItemClicked: (String) -> Unit,
    private val activities: ArrayList<ShopPromotionItem>,
    private val activityPos: Int,
    private val activityPagerState: PagerState,
    private val activityImgPos: Int,
    private val nextActivityImgAction: () -> Unit,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val preActivityImgAction: () -> Unit,
    private val activityFavoriteIcon: ImageVector,
    private val onActivityFavoriteClicked: () -> Unit,
    private val limitGrade: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String>,
    private val activityName: String,
    private val showActivityBtn: Boolean,
    private val activityBtnText: String,
    private val activityBtnEnable: Boolean,
    private val placeName: String,
    private val themeCategory: String,
    private val duration: String
) {
    /**
     * The order is fixed: the hash is read before reset and compared after all children are
     * placed, so the comparison covers exactly the helpers made in this pass.
     */
    @Composable
    operator fun invoke() {
        // The value is always Unit, so only the write itself, made once per run, carries meaning.
        contentTracker.value = Unit
        // Captured before reset, because reset and the createRefs call below change the scope's
        // state.
        val previousHelpersHashCode = scope.helpersHashCode
        // Clears earlier references so createRefs hands out refs afresh for this pass instead of
        // piling up across recompositions.
        scope.reset()
        with (scope) {
            // The three refs are taken by position: the first for the title, the second for the
            // pager, the third for the info block below it.
            val constraintLayoutId = createRefs()
            val refTitle = constraintLayoutId.component1()
            val refPager = constraintLayoutId.component2()
            val refPagerTitle = constraintLayoutId.component3()
            // The title is the top-start anchor that the pager hangs from.
            val modifierTitle = Modifier.constrainAs(refTitle) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            TitleWithDecoLine(
                modifier = modifierTitle,
                title = stringResource(id = R.string.shop_activity),
                textStyle = Extension.h6(fontFamily = notoSansMedium)
            )
            // The pager sits directly under the title. Tapping it opens the URL of
            // activities[activityPos], the position given at construction, not the page currently
            // shown. An empty list or an out-of-range position fails on tap.
            val modifierActivityPager = Modifier.constrainAs(refPager) {
                top.linkTo(refTitle.bottom)
                start.linkTo(parent.start)
            }.clickable {
                onActivityItemClicked(activities[activityPos].url)
            }
            HorizontalPager(
                state = activityPagerState,
                modifier = modifierActivityPager,
                contentPadding = PaddingValues(horizontal = 20.dp),
                pageSize = PageSize.Fixed(
                    pageSize = (Extension.getScreenWidth() - 40).dp
                ),
                pageSpacing = 8.dp,
                pageContent = {
                    Box {
                        // The main image uses the first demoUrl entry at a 292:210 ratio. A 320 dp
                        // wide page therefore gets an image about 230 dp tall (320 × 210 / 292).
                        Image(
                            painter = painterResource(LinkEntity.demoUrl.first()),
                            contentDescription = "activity image pos:$activityImgPos pre",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .aspectRatio(292f / 210)
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 8.dp,
                                        topEnd = 8.dp,
                                        bottomStart = 8.dp,
                                        bottomEnd = 8.dp
                                    )
                                )
                        )
                        // The thumbnail strip is pinned to the bottom-end corner. Its negative 5
                        // dp spacing makes neighbouring thumbnails overlap by 5 dp.
                        LazyRow(
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth()
                                .padding(
                                    bottom = 6.dp,
                                    end = 14.dp
                                )
                                .align(Alignment.BottomEnd),
                            contentPadding = PaddingValues(horizontal = 0.dp),
                            horizontalArrangement = Arrangement.spacedBy(
                                space = (-5).dp
                            )
                        ) {
                            // One 23×18 dp thumbnail is drawn per demoUrl entry, in list order.
                            // Every thumbnail runs the same action, whichever one is tapped.
                            items(LinkEntity.demoUrl) {
                                Image(
                                    painter = painterResource(it),
                                    contentDescription = "activity image pos:$activityImgPos",
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier
                                        .border(
                                            width = 2.dp,
                                            colorResource(id = R.color.white),
                                            shape = RoundedCornerShape(4.dp)
                                        )
                                        .clip(RoundedCornerShape(4.dp))
                                        .size(width = 23.dp, height = 18.dp)
                                        .clickable {
                                            nextActivityImgAction()
                                            // scrollToPage is a suspend function, so it is
                                            // launched in the supplied scope. The click handler
                                            // itself runs outside any coroutine.
                                            coroutineScope.launch {
                                                activityPagerState.scrollToPage(
                                                    activityPos
                                                )
                                            }
                                        }
                                )
                            }
                        }
                        // Drawn after the strip in the same Box and aligned to the same corner, so
                        // this larger 34×27 dp thumbnail of the selected image sits on top of it.
                        Image(
                            painter = painterResource(LinkEntity.demoUrl[activityImgPos]),
                            contentDescription = "activity image pos:$activityImgPos",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .border(
                                    width = 2.dp,
                                    colorResource(id = R.color.white),
                                    shape = RoundedCornerShape(5.dp)
                                )
                                .clip(RoundedCornerShape(5.dp))
                                .size(width = 34.dp, height = 27.dp)
                                .clickable {
                                    // This mirrors the strip's handler with the previous-image
                                    // action. It still scrolls to activityPos as captured at this
                                    // composition.
                                    preActivityImgAction()
                                    coroutineScope.launch {
                                        activityPagerState.scrollToPage(activityPos)
                                    }
                                }
                        )
                        // These are the favorite button's outer size and its inset for the icon.
                        val size = 24.dp
                        val padding = 8.dp
                        // Modifier order matters here. The shadow, border and background are drawn
                        // on the 24 dp circle, and the click area covers the whole circle. Padding
                        // comes last, so it insets only the content.
                        Box(
                            Modifier
                                .size(size)
                                .run {
                                    // run computes the 15%-alpha shadow color once and uses it for
                                    // both the ambient and the spot shadow.
                                    val color = colorResource(id = R.color.object_shadow)
                                        .copy(alpha = 0.15f)
                                    shadow(
                                        elevation = 4.dp,
                                        shape = CircleShape,
                                        ambientColor = color,
                                        spotColor = color
                                    )
                                }
                                .border(
                                    BorderStroke(
                                        width = 0.8.dp,
                                        color = colorResource(id = R.color.object_stroke)
                                            .copy(alpha = 0.3f)
                                    ),
                                    CircleShape
                                )
                                .background(
                                    colorResource(id = R.color.object_bg_sheet),
                                    CircleShape
                                )
                                .clickable {
                                    // Only the callback is invoked. The icon shown comes from
                                    // activityFavoriteIcon, so it changes only when a new instance
                                    // is composed with a different vector.
                                    onActivityFavoriteClicked()
                                }
                                .align(Alignment.TopEnd)
                                .padding(padding)
                        ) {
                            // With a null content description, the icon is treated as decorative
                            // by accessibility services.
                            Image(
                                imageVector = activityFavoriteIcon,
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(14.dp),
                                colorFilter = ColorFilter.tint(
                                    colorResource(id = R.color.ui_stroke1)
                                )
                            )
                        }
                    }
                }
            )
            // The info block starts 8 dp below the pager and 20 dp from the start edge, lining up
            // with the pager's 20 dp content padding. Tapping it opens the same activity URL as
            // the pager.
            val modifierActivityInfo = Modifier.constrainAs(refPagerTitle) {
                top.linkTo(refPager.bottom, 8.dp)
                start.linkTo(parent.start, 20.dp)
            }.clickable {
                onActivityItemClicked(activities[activityPos].url)
            }
            ConstraintLayout(modifier = modifierActivityInfo) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Tags appear in a fixed order: the limit tag, then the New tag, then one tag
                    // per entry of activityTags in list order, each separated by 6 dp.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(space = 6.dp)
                    ) {
                        // The box is composed even when limitGrade is empty; only the Limit tag
                        // inside it depends on the grade.
                        BoxWithConstraints {
                            if (limitGrade.isNotEmpty()) {
                                LeftTagContent((TagType.Limit(limitGrade)))
                            }
                        }
                        if (isNew) {
                            LeftTagContent((TagType.New))
                        }
                        activityTags.forEach {
                            LeftTagContent((TagType.Normal(it)))
                        }
                    }
                    // The name is kept to one line and cut with an ellipsis when it is too long.
                    Text(
                        text = activityName,
                        color = colorResource(id = R.color.ui_text_title),
                        style = Extension.h5(fontFamily = notoSansBold),
                        modifier = Modifier.wrapContentWidth(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The row reads: info icon, place name, a 10 dp delimiter, theme category.
                    // Both texts are limited to one line but have no overflow setting.
                    Row(
                        modifier = Modifier.wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        LeftTagContent(TagType.Info)
                        Text(
                            text = placeName,
                            color = colorResource(id = R.color.ui_text_common),
                            style = Extension.body2(fontFamily = notoSansRegular),
                            modifier = Modifier.wrapContentSize(),
                            maxLines = 1
                        )
                        // The delimiter is tinted with the caption color, so its look follows the
                        // theme colors rather than the drawable's own color.
                        Image(
                            imageVector = ImageVector.vectorResource(
                                id = R.drawable.ic_delimiter_gray_10x10
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(size = 10.dp),
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.ui_text_caption)
                            )
                        )
                        Text(
                            text = themeCategory,
                            color = colorResource(id = R.color.ui_text_common),
                            style = Extension.body2(fontFamily = notoSansRegular),
                            modifier = Modifier.wrapContentSize(),
                            maxLines = 1
                        )
                    }
                    // The duration text has no line limit and may wrap, unlike the place and
                    // category texts above.
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LeftTagContent(TagType.Clock)
                        Text(
                            text = duration,
                            color = colorResource(id = R.color.ui_text_common),
                            style = Extension.subTitle2(fontFamily = notoSansRegular),
                            modifier = Modifier.wrapContentHeight()
                        )
                    }
                    // showActivityBtn decides whether the button text appears at all.
                    // activityBtnEnable only turns its click on or off, so a disabled button is
                    // still shown.
                    if (showActivityBtn) {
                        Text(
                            text = activityBtnText,
                            modifier = Modifier.clickable(enabled = activityBtnEnable) {
                                // The button opens the same URL as the pager and the info block.
                                // All three rely on activityPos being in range.
                                onActivityItemClicked(activities[activityPos].url)
                            }
                        )
                    }
                }
            }
        }
        // Helpers added or removed during composition require the constraints to be rebuilt
        if (scope.helpersHashCode != previousHelpersHashCode) {
            // SideEffect runs the callback only after this composition is applied, so a discarded
            // pass never calls it. Passes with an unchanged hash register nothing.
            SideEffect(onHelpersChanged)
        }
    }
}
