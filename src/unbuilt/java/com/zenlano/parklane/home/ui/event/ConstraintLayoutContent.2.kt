/*
 * Builds an activity detail screen as the content of a ConstraintLayout. The screen has an image
 * pager with a page counter, a tag row, the title, a place and category line, optional date and
 * address blocks, and a column holding the description, notice, shops, coupons and seasons.
 * NewsActivityInfoDetailsContent takes all data, state holders and callbacks through its
 * constructor and draws them when invoked as a composable inside the ConstraintLayoutScope it is
 * given. Vertical order comes from linking each block to the block above it or to bottom barriers,
 * so blank or empty sections can be left out while the rest still stacks. After the refs are laid
 * out, it compares the scope's helper hash with the earlier value and reports a change through
 * onHelpersChanged.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

/**
 * Holds everything the detail screen needs. The MutableState and MutableFloatState values for the
 * description and notice are shared with their child layouts, which read and write them, so the
 * caller owns that state across recompositions. The scope must be the one of the enclosing
 * ConstraintLayout, since every constrainAs and barrier below is created on it.
 */
class NewsActivityInfoDetailsContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val limit: String,
    private val isNew: Boolean,
    private val pagerState: PagerState,
    private val imgPos: Int,
    private val imgAmount: Int,
    private val name: String,
    private val date: String,
    private val address: String,
    private val imgAry: ArrayList<String>,
    private val onImageClickedAction: (ArrayList<String>, Int) -> Unit,
    private val activityTags: ArrayList<String>,
    private val placeIconUrl: String,
    private val placeName: String,
    private val category: String,
    private val addToCalendarAction: () -> Unit,
    private val googleMapUrl: String,
    private val navAction: () -> Unit,
    private val description: String,
    private val notice: String,
    private val shops: ArrayList<Property?>,
    private val onShopItemClicked: (item: Property) -> Unit,
    private val coupons: ArrayList<Property?>,
    private val onCouponItemClicked: (item: Property) -> Unit,
    private val seasons: ArrayList<Property>,
    private val itemFavoriteChanged: (position: Int, activity: Property) -> Unit,
    private val onActivityItemClicked: (activity: Property?) -> Unit,
    private val descriptionModifier: Modifier,
    private val descriptionHeight: MutableFloatState,
    private val descriptionShowMore: MutableState<Boolean>,
    private val descriptionExpanded: MutableState<Boolean>,
    private val noticeModifier: Modifier,
    private val openNoticeBottomSheet: (notice: String) -> Unit,
    private val noticeHeight: MutableState<Dp>,
    private val noticeShowMore: MutableState<Boolean>
) {

    // Must be called from the content of the ConstraintLayout that owns scope. It rebuilds all
    // references and barriers on every composition and then lays out each section against them.
    @Composable
    operator fun invoke() {
        // Marks the content as recomposed and tracks helper (barrier) changes of the constraint scope
        contentTracker.value = Unit
        // Read before reset so that the comparison at the end sets the previous composition's
        // helpers against the ones created in this pass.
        val helperLayoutHashCode = scope.helpersHashCode
        // Clears the references and helpers created in the last pass, so that createRefs and the
        // barriers below are built fresh on each composition.
        scope.reset()
        with(scope) {
            // Eight references, one per constrained block. dateInfo and addressInfo are only
            // attached to a composable when their text is not blank.
            val (imgLayout, imgVisitTimes, base, header, locationInfo, dateInfo, addressInfo, descriptionInfo) =
                createRefs()
            // The title sits below whichever ends lower, the pager or the tag row. The gap is
            // 20.dp when neither the limit tag nor the New tag is shown, for example limit blank
            // and isNew false. Otherwise the gap is 12.dp.
            val tagBarrier = createBottomBarrier(
                imgLayout,
                base,
                margin = if (limit.isBlank() && !isNew) 20.dp else 12.dp
            )
            // Bottom of the title, place line and date. The address links here so that it follows
            // the lowest of them instead of depending on dateInfo alone.
            val infoBarrier = createBottomBarrier(header, locationInfo, dateInfo)
            // Same as infoBarrier but also covering the address, so the description column starts
            // below whichever of the four blocks ends lowest.
            val contentBarrier = createBottomBarrier(header, locationInfo, dateInfo, addressInfo)

            // Fills the screen width. Each page reads imgAry[page], so the page count held by
            // pagerState must not exceed imgAry.size. Clicking any page passes the whole list
            // together with imgPos to onImageClickedAction.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .width(Extension.getScreenWidth().dp)
                    .constrainAs(imgLayout) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            ) { page ->
                AsyncImage(
                    model = imgAry[page],
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onImageClickedAction(imgAry, imgPos) },
                    contentScale = ContentScale.FillWidth,
                    placeholder = painterResource(R.drawable.default_bg),
                    error = painterResource(R.drawable.default_bg)
                )
            }

            // Page counter drawn over the pager's bottom end corner. imgPos is shifted by one for
            // display, so with imgPos 0 and imgAmount 5 the values 1 and 5 are passed to
            // count_of_amount.
            Text(
                text = stringResource(id = R.string.count_of_amount, imgPos + 1, imgAmount),
                style = Extension.h10(notoSansLight),
                color = colorResource(R.color.white),
                modifier = Modifier
                    .constrainAs(imgVisitTimes) {
                        bottom.linkTo(imgLayout.bottom)
                        end.linkTo(imgLayout.end)
                    }
                    .background(
                        color = colorResource(id = R.color.neutral_80),
                        shape = RoundedCornerShape(4.dp)
                    ).padding(horizontal = 8.dp, vertical = 2.dp)
            )
            // Tag row directly under the pager. The order is the limit tag, then the New tag, then
            // the activity tags. Any of them can be absent, and then the row may be empty.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(base) {
                        top.linkTo(imgLayout.bottom)
                        start.linkTo(parent.start)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The limit tag's width is capped at the dp value that convertWidthWithRatio gives
                // for 290 and 375.0f.
                if (limit.isNotBlank()) {
                    TagGradeLimit(
                        Modifier.requiredWidthIn(
                            max = Extension.convertWidthWithRatio(
                                290,
                                375.0f
                            ).dp
                        ),
                        limit
                    )
                    // The 4.dp gap is added only when the New tag follows. The activity tags bring
                    // their own 4.dp start padding.
                    if (isNew) {
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }
                if (isNew) {
                    Text(
                        text = stringResource(id = R.string.tag_new),
                        style = Extension.h10(notoSans),
                        color = colorResource(R.color.red),
                        modifier = Modifier
                            .wrapContentSize()
                            .background(colorResource(R.color.red_20))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    )
                }
                // Each tag is one line inside a thin border. Text that exceeds the width cap is
                // cut with an ellipsis.
                if (activityTags.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .wrapContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        activityTags.forEach { tagString ->
                            Box(
                                modifier = Modifier.border(
                                    width = 0.5.dp,
                                    color = colorResource(R.color.neutral_40)
                                ),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = tagString,
                                    modifier = Modifier
                                        .padding(horizontal = 4.dp, vertical = 2.dp)
                                        .widthIn(
                                            max = if (isNew) {
                                                // The cap is narrower when the New tag is present
                                                // (66 instead of 86 as input to
                                                // convertWidthWithRatio), leaving room in the row
                                                // for that extra tag.
                                                Extension.convertWidthWithRatio(66, 360.0f).dp
                                            } else {
                                                Extension.convertWidthWithRatio(86, 360.0f).dp
                                            }
                                        ),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = Extension.h10(notoSans)
                                )
                            }
                        }
                    }
                }
            }
            // The activity name is linked to tagBarrier rather than to a single block, so it moves
            // with whichever of the pager and the tag row reaches lower.
            Text(
                text = name,
                style = Extension.h6(notoSansMedium),
                color = colorResource(R.color.neutral),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(header) {
                        top.linkTo(tagBarrier)
                        start.linkTo(parent.start)
                    },
                textAlign = TextAlign.Start
            )
            // Place line under the title. The round 20.dp icon falls back to logo_cmp when
            // placeIconUrl fails to load, is still loading or is null.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(locationInfo) {
                        top.linkTo(header.bottom)
                        start.linkTo(parent.start)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = placeIconUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clip(RoundedCornerShape(40.dp)),
                    contentScale = ContentScale.Crop,
                    error = painterResource(R.drawable.logo_cmp),
                    placeholder = painterResource(R.drawable.logo_cmp),
                    fallback = painterResource(R.drawable.logo_cmp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The dot separator is drawn only after a non-blank placeName. With a blank
                // placeName the icon is followed directly by the category, and with both blank
                // only the icon remains.
                if (placeName.isNotBlank()) {
                    Text(
                        text = placeName,
                        style = Extension.h9(notoSans),
                        color = colorResource(R.color.neutral_80)
                    )
                    Image(
                        painter = painterResource(R.drawable.icon_16_dot),
                        contentDescription = null
                    )
                }
                if (category.isNotBlank()) {
                    Text(
                        text = category,
                        style = Extension.h9(notoSans),
                        color = colorResource(R.color.neutral_80)
                    )
                }
            }
            // The date block is composed only for non-blank text. It is placed under the place
            // line and its content comes from DateLayoutContent with the add-to-calendar callback.
            if (date.isNotBlank()) {
                ConstraintLayout(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .constrainAs(dateInfo) {
                            top.linkTo(locationInfo.bottom)
                            start.linkTo(parent.start)
                        }
                ) {
                    DateLayoutContent(date, addToCalendarAction)
                }
            }
            // The address block is composed only for non-blank text. AddressLayoutContent receives
            // the map URL and the navigation callback.
            if (address.isNotBlank()) {
                ConstraintLayout(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .constrainAs(addressInfo) {
                            top.linkTo(infoBarrier)
                            start.linkTo(parent.start)
                        }
                ) {
                    AddressLayoutContent(address, googleMapUrl, navAction)
                }
            }
            // A single column under contentBarrier stacks the remaining sections in a fixed order.
            // Each section is skipped when its text is blank or its list is empty, and the
            // sections below it simply move up.
            Column(
                modifier = Modifier.constrainAs(descriptionInfo) {
                    top.linkTo(contentBarrier)
                    start.linkTo(parent.start)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Description keeps its height, show-more and expanded flags in the caller's state
                // holders, so the expansion state survives recomposition of this class.
                if (description.isNotBlank()) {
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth(),
                    ) {
                        DescriptionLayoutContent(
                            descriptionModifier,
                            description,
                            descriptionHeight,
                            descriptionShowMore,
                            descriptionExpanded
                        )
                    }
                }
                if (notice.isNotBlank()) {
                    // The outer padding comes before the background, so the white_40 box is inset
                    // 20.dp on top and sides. The 16.dp padding after it pads the notice inside
                    // the box.
                    ConstraintLayout(
                        modifier = Modifier.padding(20.dp, 20.dp, 20.dp, 0.dp)
                            .fillMaxWidth().background(colorResource(R.color.white_40)).padding(16.dp)
                    ) {
                        NoticeLayoutContent(
                            noticeModifier,
                            notice,
                            openNoticeBottomSheet,
                            noticeHeight,
                            noticeShowMore
                        )
                    }
                }

                // Shops get 16.dp above them. Null entries are allowed in the list, and
                // ActivityShopArea receives it as is.
                if (shops.isNotEmpty()) {
                    ActivityShopArea(
                        Modifier.padding(
                            bottom = 0.dp,
                            top = 16.dp,
                            start = 0.dp,
                            end = 0.dp
                        )
                            .fillMaxWidth(),
                        shops,
                        onShopItemClicked
                    )
                }
                // Coupons sit 80.dp below the previous section. Their click is forwarded to
                // onCouponItemClicked through a lambda.
                if (coupons.isNotEmpty()) {
                    ActivityCouponArea(
                        modifier = Modifier
                            .padding(top = 80.dp)
                            .fillMaxWidth(),
                        coupons,
                        { item -> onCouponItemClicked.invoke(item) }
                    )
                }

                // Seasons close the column with 16.dp above and 80.dp below. Favorite changes
                // report the position together with the item.
                if (seasons.isNotEmpty()) {
                    ActivitySeasonArea(
                        Modifier.padding(
                            bottom = 80.dp,
                            top = 16.dp,
                            start = 0.dp,
                            end = 0.dp
                        )
                            .fillMaxWidth(),
                        seasons,
                        itemFavoriteChanged,
                        onActivityItemClicked
                    )
                }
            }
        }

        // If the barriers built in this pass differ from the last ones, for example when limit or
        // isNew toggles the tagBarrier margin, onHelpersChanged runs as a side effect after this
        // composition is applied.
        if (scope.helpersHashCode != helperLayoutHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
