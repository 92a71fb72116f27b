/*
 * Composes the body of an event detail screen into a ConstraintLayoutScope that the caller
 * supplies: an image pager with a page counter, a tag row, the name, place, date and address
 * blocks, and a column of description, notice, shops, coupons and related activities. All data,
 * callbacks and mutable UI states come in through the constructor, so the class keeps no state of
 * its own and only reads or writes the states it is handed. Each call to invoke writes
 * contentTracker, resets the scope, creates fresh references and lays out every child against them
 * and three barriers. Once that composition has been applied, a SideEffect sends a Unit on
 * channel. Vertical order comes from barriers, not fixed offsets, so each block starts below the
 * lowest of the blocks before it.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Holds everything one composition of the event body needs. The MutableState, MutableFloatState
 * and Ref fields belong to the caller and are shared with it. This class writes contentTracker,
 * compositionSource and descriptionExpanded, and only reads the other states, so the caller
 * decides when the show-more links appear and how tall the texts may grow. List fields are read by
 * index or by iteration while composing.
 */
class NewsActivityInfoLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Unit>,
    val start: MutableState<Boolean>,
    val end: MutableState<Boolean>,
    val limit: String,
    val isNew: Boolean,
    val pagerState: PagerState,
    val imgPos: Int,
    val imgAmount: Int,
    val name: String,
    val date: String,
    val address: String,
    val imgAry: ArrayList<String>,
    val onImageClickedAction: (index: Int, image: String) -> Unit,
    val activityTags: ArrayList<String>,
    val placeIconUrl: String,
    val placeName: String,
    val category: String,
    val addToCalendarAction: () -> Unit,
    val googleMapUrl: String,
    val navAction: () -> Unit,
    val description: String,
    val notice: String,
    val shops: ArrayList<Shop>,
    val onShopItemClicked: (shop: Shop) -> Unit,
    val coupons: ArrayList<CouponData>,
    val onCouponItemClicked: (coupon: CouponData) -> Unit,
    val seasons: ArrayList<Activity>,
    val itemFavoriteChanged: (index: Int, favorite: Boolean) -> Unit,
    val onActivityItemClicked: (activity: Activity) -> Unit,
    val descriptionModifier: Modifier,
    val descriptionHeight: MutableFloatState,
    val descriptionShowMore: MutableState<Boolean>,
    val descriptionExpanded: MutableState<Boolean>,
    val noticeModifier: Modifier,
    val openNoticeBottomSheet: (notice: String) -> Unit,
    val noticeHeight: MutableState<Float>,
    val noticeShowMore: MutableState<Boolean>
) {
    // Composable entry point, called as content() on an instance. The steps before with(scope)
    // have to come first: every reference used below is created after scope.reset(), so each pass
    // builds its references afresh from the start of the scope instead of adding to the previous
    // pass's set.
    @Composable
    operator fun invoke() {
        // Mark the content as recomposed and reset the layout scope before rebuilding references
        contentTracker.value = Unit
        // compositionSource moves only from Unknown to Content, the first time invoke runs while
        // it is unset. Any other stored value is left untouched, so later passes never overwrite
        // it.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        // with(scope) brings constrainAs, parent and the barrier helpers into reach. The explicit
        // scope. prefix on some calls below reaches the same object.
        with(scope) {
                // createRefs returns a group of references, and the next line destructures eight
                // of them, one for each top-level child or block laid out below.
                val localhelper = scope.createRefs()
                // All eight references are created on every pass, even when their block is
                // skipped. dateArea and addressArea are bound to a composable only when date or
                // address is not blank, yet both still appear in the barriers below.
                val (image, imagePosition, titlePanel, nameArea, placeArea, dateArea, addressArea, detailArea) =

                localhelper
                // mbb1 lies below whichever is lower, the pager or the title panel, offset by a
                // margin that depends on whether the panel shows a grade limit or the new badge.
                // The name anchors to it with a further 12dp. So the gap above the name is 12 + 20
                // = 32dp when neither is shown, and 12 + 12 = 24dp otherwise.
                val mbb1 = scope.createBottomBarrier(

                    image,

                    titlePanel,

                    margin = if (limit.isBlank() && !isNew) {

                        // Chosen only when limit is blank and isNew is false, the case where the
                        // panel holds at most the activity tags.
                        20.dp

                    } else {

                        // Chosen when the grade limit or the new badge is shown, for example a
                        // non-blank limit with isNew false.
                        12.dp

                    }

                )
                // mbb3 is the lowest bottom among the name, place and date blocks. The address
                // block hangs 16dp below it, so the address always starts below whichever of these
                // three ends lowest.
                val mbb3 = scope.createBottomBarrier(

                    nameArea,

                    placeArea,

                    dateArea

                )
                // mbb4 adds the address block to the same set. The detail column starts directly
                // on it with no margin, and its children carry their own top padding.
                val mbb4 = scope.createBottomBarrier(

                    nameArea,

                    placeArea,

                    dateArea,

                    addressArea

                )
                // The pager is a square whose side is Extension.getScreenWidth() read as dp,
                // pinned to the parent's top. Its page count comes from pagerState, while each
                // page reads imgAry[page] directly, so that count must not exceed imgAry.size or
                // composing the page throws an IndexOutOfBoundsException. The same logo drawable
                // shows while an image loads, on failure and for a null model.
                HorizontalPager(

                    modifier = Modifier

                        .size(Extension.getScreenWidth().dp)

                        .constrainAs(

                            ref = image,

                            constrainBlock = {

                                top.linkTo(

                                    anchor = parent.top

                                )

                            }

                        ),

                    state = pagerState,

                    ) { page ->

                    AsyncImage(

                        model = imgAry[page],

                        contentDescription = null,

                        modifier = Modifier

                            .fillMaxSize()

                            .clickable {

                                // Hands the handler the zero-based page index together with that
                                // page's image string from imgAry.
                                onImageClickedAction(page, imgAry[page])

                            },

                        placeholder = painterResource(id = R.drawable.logo_cmp),

                        error = painterResource(id = R.drawable.logo_cmp),

                        fallback = painterResource(id = R.drawable.logo_cmp),

                        contentScale = ContentScale.Crop

                    )

                }
                // imgPos is zero-based and imgAmount is a total, so the first of three images
                // formats count_of_amount with 1 and 3. The label is taken from the constructor,
                // not from pagerState, so it changes only when an instance with a new imgPos is
                // composed.
                val amountText = stringResource(id = R.string.count_of_amount, imgPos + 1, imgAmount)
                val imagePositionStyle = Extension.h10(
                    fontFamily = notoSansLight
                )
                // The counter sits 4dp below the pager's bottom edge. The bias of 1f in linkTo
                // pushes it fully to the end side, 4dp in from the parent's end. background comes
                // before padding in the modifier chain, so the rounded dark fill also covers the
                // 8dp by 2dp padding around the text.
                Text(

                    text = amountText,

                    modifier = Modifier

                        .constrainAs(

                            ref = imagePosition,

                            constrainBlock = {

                                top.linkTo(

                                    anchor = image.bottom,

                                    margin = 4.dp

                                )

                                linkTo(

                                    start = parent.start,

                                    end = parent.end,

                                    startMargin = 4.dp,

                                    endMargin = 4.dp,

                                    bias = 1f

                                )

                            }

                        )

                        .background(

                            color = colorResource(id = R.color.neutral_80),

                            shape = RoundedCornerShape(4.dp)

                        )

                        .padding(

                            horizontal = 8.dp,

                            vertical = 2.dp

                        ),

                    color = colorResource(id = R.color.white),

                    style = imagePositionStyle

                )
                // The title panel starts at the pager's bottom, sharing that top with the counter,
                // and holds up to three groups in order: grade limit, new badge, activity tags.
                // With all three absent the row has no children and no height, so its bottom
                // matches the pager's and mbb1 rests on the pager alone.
                Row(

                    modifier = Modifier

                        .padding(horizontal = 20.dp)

                        .constrainAs(

                            ref = titlePanel,

                            constrainBlock = {

                                top.linkTo(

                                    anchor = image.bottom

                                )

                            }

                        ),

                    horizontalArrangement = Arrangement.Start,

                    verticalAlignment = Alignment.CenterVertically,

                ) {

                    // A blank limit, including one made only of spaces, hides the tag entirely.
                    if (limit.isNotBlank()) {

                        // requiredWidthIn caps the tag at Extension.convertWidthWithRatio(290,
                        // 375f) dp. Unlike widthIn, it ignores the constraints of the surrounding
                        // Row, so a long limit text is held to that cap rather than to the space
                        // left in the panel.
                        TagGradeLimit(

                            modifier = Modifier

                                .requiredWidthIn(

                                    max = Extension.convertWidthWithRatio(

                                        290,

                                        375f

                                    ).dp

                                ),

                            text = limit,

                        )

                        // The 4dp gap goes only between the limit tag and the new badge. With just
                        // one of them shown, no spacer appears.
                        if (isNew) {

                            Spacer(modifier = Modifier.width(4.dp))

                        }

                    }

                    // The new badge shows R.string.tag_new on a light red fill. Its padding comes
                    // after the background in the chain, so the fill includes the padding.
                    if (isNew) {

                        Text(

                            text = stringResource(id = R.string.tag_new),

                            modifier = Modifier

                                .wrapContentSize()

                                .background(color = colorResource(id = R.color.red_20))

                                .padding(horizontal = 6.dp, vertical = 2.dp),

                            color = colorResource(id = R.color.red),

                            style = Extension.h10(

                                notoSans

                            )

                        )

                    }

                    // An empty activityTags list leaves out the whole inner Row, including its 4dp
                    // start padding.
                    if (activityTags.isNotEmpty()) {

                        // Tags are placed one after another with 4dp between them. This Row sets
                        // no width limit of its own, so only the per-tag caps below bound each
                        // tag's width.
                        Row(

                            modifier = Modifier

                                .padding(start = 4.dp)

                                .wrapContentSize(),

                            horizontalArrangement = Arrangement.spacedBy(4.dp),

                            verticalAlignment = Alignment.Top,

                        ) {

                            // Tags appear in list order, and a duplicate tag is shown twice. The
                            // 0.5dp neutral border wraps the Box, so it surrounds the text
                            // together with its padding.
                            activityTags.forEach { tag ->

                                Box(

                                    modifier = Modifier

                                        .border(

                                            width = 0.5.dp,

                                            color = colorResource(id = R.color.neutral_40)

                                        ),

                                    contentAlignment = Alignment.Center

                                ) {

                                    // Each tag stays on one line and is cut with an ellipsis once
                                    // it reaches the width cap chosen below.
                                    Text(

                                        text = tag,

                                        modifier = Modifier

                                            .padding(horizontal = 4.dp, vertical = 2.dp)

                                            .widthIn(

                                                max = if (isNew) {

                                                    // With the new badge present, the cap uses 66
                                                    // against 360f, which is narrower than the 86 used
                                                    // otherwise.
                                                    Extension.convertWidthWithRatio(66, 360f).dp

                                                } else {

                                                    // Without the badge, a tag may grow to
                                                    // Extension.convertWidthWithRatio(86, 360f) dp
                                                    // before it is ellipsized. These tag caps use 360f,
                                                    // while the other widths in this layout use 375f.
                                                    Extension.convertWidthWithRatio(86, 360f).dp

                                                }

                                            ),

                                        style = Extension.h10(fontFamily = notoSans),

                                        maxLines = 1,

                                        overflow = TextOverflow.Ellipsis

                                    )

                                }

                            }

                        }

                    }

                }
                // The name starts 12dp below mbb1, so it clears both the pager and the title
                // panel, whichever ends lower. It sets no maxLines and wraps freely.
                Text(

                    text = name,

                    style = Extension.h6(fontFamily = notoSansMedium),

                    modifier = Modifier

                        .padding(horizontal = 20.dp)

                        .constrainAs(

                            ref = nameArea,

                            constrainBlock = {

                                top.linkTo(

                                    anchor = mbb1,

                                    margin = 12.dp

                                )

                            }

                        ),

                    color = colorResource(id = R.color.neutral),

                    textAlign = TextAlign.Start

                )
                // The place row sits 8dp below the name and reads left to right: round icon, 4dp
                // gap, place name with a dot, then category.
                Row(

                    modifier = Modifier

                        .padding(horizontal = 20.dp)

                        .constrainAs(

                            ref = placeArea,

                            constrainBlock = {

                                top.linkTo(

                                    anchor = nameArea.bottom,

                                    margin = 8.dp

                                )

                            }

                        ),

                    horizontalArrangement = Arrangement.Start,

                    verticalAlignment = Alignment.CenterVertically,

                ) {

                    // At a 20dp size, a 40dp corner radius is more than half the side, so the
                    // corners are scaled down and the clip renders the icon as a circle. The logo
                    // drawable stands in while loading, on error and for a null model.
                    AsyncImage(

                        model = placeIconUrl,

                        contentDescription = null,

                        modifier = Modifier

                            .size(20.dp)

                            .clip(RoundedCornerShape(40.dp)),

                        placeholder = painterResource(id = R.drawable.logo_cmp),

                        error = painterResource(id = R.drawable.logo_cmp),

                        fallback = painterResource(id = R.drawable.logo_cmp),

                        contentScale = ContentScale.Crop

                    )

                    // The gap after the icon is added even when placeName and category are both
                    // blank, which leaves the icon followed by 4dp of space.
                    Spacer(modifier = Modifier.width(4.dp))

                    // The dot separator belongs to the place name, not the category. With a blank
                    // place name the category appears without a leading dot. With a blank
                    // category, a non-blank place name still leaves a trailing dot.
                    if (placeName.isNotBlank()) {

                        Text(

                            text = placeName,

                            style = Extension.h9(fontFamily = notoSans),

                            color = colorResource(id = R.color.neutral_80)

                        )

                        Image(painter = painterResource(id = R.drawable.icon_16_dot),

                            contentDescription = null

                        )

                    }

                    if (category.isNotBlank()) {

                        Text(

                            text = category,

                            style = Extension.h9(fontFamily = notoSans),

                            color = colorResource(id = R.color.neutral_80)

                        )

                    }

                }
                // The date block is composed only for a non-blank date. Otherwise dateArea is
                // never given a composable, and only mbb3 and mbb4 still refer to it.
                if (date.isNotBlank()) {

                    // A nested ConstraintLayout with its own references, 16dp below the place row.
                    // The indicator image sits at the top start, 4dp down, and the 16dp event icon
                    // shares its top, shifted 4dp toward the end. The date text starts 4dp after
                    // the indicator's end. Because the indicator is wrapContentSize, the size of
                    // its drawable decides where the date text begins.
                    ConstraintLayout(

                        modifier = Modifier

                            .padding(horizontal = 20.dp)

                            .constrainAs(

                                ref = dateArea,

                                constrainBlock = {

                                    top.linkTo(

                                        anchor = placeArea.bottom,

                                        margin = 16.dp

                                    )

                                }

                            ),

                        content = {

                            val calendarIcon = createRef()

                            val indicator = createRef()

                            val dateText = createRef()

                            AsyncImage(

                                model = R.drawable.icon_24_calendar_off_bold,

                                contentDescription = null,

                                modifier = Modifier

                                    .wrapContentSize()

                                    .constrainAs(

                                        ref = indicator,

                                        constrainBlock = {

                                            top.linkTo(

                                                anchor = parent.top,

                                                margin = 4.dp

                                            )

                                            start.linkTo(

                                                anchor = parent.start

                                            )

                                        }

                                    )

                                    .clickable {

                                        // Within this block, only the indicator image carries a
                                        // click handler. The date text and the small event icon
                                        // have none.
                                        addToCalendarAction()

                                    },

                                contentScale = ContentScale.Crop

                            )

                            Image(

                                modifier = Modifier

                                    .width(16.dp)

                                    .height(16.dp)

                                    .constrainAs(

                                        ref = calendarIcon,

                                        constrainBlock = {

                                            top.linkTo(

                                                anchor = indicator.top

                                            )

                                            start.linkTo(

                                                anchor = parent.start,

                                                margin = 4.dp

                                            )

                                        }

                                    ),

                                painter = painterResource(

                                    id = R.drawable.icon_20_event

                                ),

                                contentDescription = null

                            )

                            Text(

                                text = date,

                                style = Extension.h10(fontFamily = notoSans),

                                color = colorResource(id = R.color.neutral),

                                modifier = Modifier

                                    .widthIn(max = Extension.convertWidthWithRatio(320, 375f).dp)

                                    .constrainAs(

                                        ref = dateText,

                                        constrainBlock = {

                                            top.linkTo(

                                                anchor = calendarIcon.top

                                            )

                                            start.linkTo(

                                                anchor = indicator.end,

                                                margin = 4.dp

                                            )

                                        },

                                    )

                            )

                        },

                    )

                }
                // Same structure as the date block, used for a non-blank address. It anchors to
                // mbb3 with 16dp rather than directly to dateArea.
                if (address.isNotBlank()) {

                    // Adds a fourth reference for the navigation link, which sits below the
                    // address text and starts at the indicator's end.
                    ConstraintLayout(

                        modifier = Modifier

                            .padding(horizontal = 20.dp)

                            .constrainAs(

                                ref = addressArea,

                                constrainBlock = {

                                    top.linkTo(

                                        anchor = mbb3,

                                        margin = 16.dp

                                    )

                                }

                            ),

                        content = {

                            val addressIcon = createRef()

                            val indicator = createRef()

                            val addressText = createRef()

                            val navText = createRef()

                            AsyncImage(

                                model = R.drawable.icon_24_map_off_bold,

                                contentDescription = null,

                                modifier = Modifier

                                    .wrapContentSize()

                                    .constrainAs(

                                        ref = indicator,

                                        constrainBlock = {

                                            top.linkTo(

                                                anchor = parent.top,

                                                margin = 4.dp

                                            )

                                            start.linkTo(

                                                anchor = parent.start

                                            )

                                        }

                                    )

                                    .clickable {

                                        // The indicator image here and the navigation text below
                                        // both run navAction, so either tap leads to the same
                                        // action.
                                        navAction()

                                    },

                                contentScale = ContentScale.Crop

                            )

                            Image(

                                modifier = Modifier

                                    .width(16.dp)

                                    .height(16.dp)

                                    .constrainAs(

                                        ref = addressIcon,

                                        constrainBlock = {

                                            top.linkTo(

                                                anchor = indicator.top

                                            )

                                            start.linkTo(

                                                anchor = parent.start,

                                                margin = 4.dp

                                            )

                                        }

                                    ),

                                painter = painterResource(

                                    id = R.drawable.ic_20_location

                                ),

                                contentDescription = null

                            )

                            Text(

                                text = address,

                                style = Extension.h10(fontFamily = notoSans),

                                color = colorResource(id = R.color.neutral),

                                modifier = Modifier

                                    .widthIn(

                                        max = Extension.convertWidthWithRatio(320, 375f).dp

                                    )

                                    .constrainAs(addressText) {

                                        // The text's top aligns with the 16dp location icon, whose
                                        // top in turn matches the indicator's, so all three share
                                        // one top edge.
                                        top.linkTo(

                                            anchor = addressIcon.top

                                        )

                                        // The start is tied to the indicator's end plus 4dp, so
                                        // the text's position follows the width of the map
                                        // drawable.
                                        start.linkTo(

                                            anchor = indicator.end,

                                            margin = 4.dp

                                        )

                                    },

                            )

                            Text(

                                text = stringResource(

                                    id = R.string.home_info_top_nav_title

                                ),

                                modifier = Modifier

                                    .padding(

                                        start = 4.dp,

                                        top = 16.dp

                                    )

                                    .constrainAs(

                                        ref = navText,

                                        constrainBlock = {

                                            top.linkTo(

                                                anchor = addressText.bottom

                                            )

                                            start.linkTo(

                                                anchor = indicator.end,

                                            )

                                        }

                                    )

                                    .clickable {

                                        // clickable comes after padding in the chain, so the 16dp
                                        // top and 4dp start padding lie outside the tap area. The
                                        // semantics block then exposes googleMapUrl as this node's
                                        // content description for accessibility services.
                                        navAction()

                                    }

                                    .semantics(

                                        properties = {

                                            contentDescription = googleMapUrl

                                        }

                                    ),

                                color = colorResource(id = R.color.blue),

                                style = Extension.h9(fontFamily = notoSansMedium)

                            )

                        },

                    )

                }
                // The detail column starts right on mbb4 with no margin and keeps its children in
                // a fixed order: description, notice, shops, coupons, related activities. Each is
                // left out on blank or empty input. The column has no horizontal padding of its
                // own: the two text blocks add 20dp on each side, and the list areas fill the
                // width.
                Column(

                    modifier = Modifier

                        .constrainAs(

                            ref = detailArea,

                            constrainBlock = {

                                top.linkTo(

                                    anchor = mbb4

                                )

                            }

                        ),

                    verticalArrangement = Arrangement.Top,

                    horizontalAlignment = Alignment.Start

                ) {

                    if (description.isNotBlank()) {

                        // The description block fills the width inside 20dp side padding and
                        // stacks the text over an optional show-more toggle centered beneath it.
                        ConstraintLayout(

                            modifier = Modifier

                                .padding(horizontal = 20.dp)

                                .fillMaxWidth(),

                            content = {

                                val desc = createRef()

                                val hint = createRef()

                                Text(

                                    modifier = descriptionModifier

                                        .wrapContentHeight()

                                        .heightIn(

                                            max = with(LocalDensity.current) {

                                                // The height cap comes from a pixel value in
                                                // descriptionHeight, converted to dp with the
                                                // current density. With a density of 2, 300f becomes
                                                // 150dp, and 0f caps the text at 0dp. The chain
                                                // starts from the caller's descriptionModifier, so
                                                // whatever that carries applies before these
                                                // modifiers.
                                                descriptionHeight

                                                    .floatValue

                                                    .toDp()

                                            }

                                        )

                                        .constrainAs(

                                            ref = desc,

                                            constrainBlock = {

                                                top.linkTo(

                                                    anchor = parent.top,

                                                    margin = 4.dp

                                                )

                                            }

                                        ),

                                    text = description,

                                    style = Extension.h8(

                                        notoSansLight

                                    ),

                                    color = colorResource(id = R.color.neutral),

                                    maxLines = if (!descriptionExpanded.value) { 5 } else { Int.MAX_VALUE },

                                    overflow = TextOverflow.Ellipsis,

                                )

                                if (descriptionShowMore.value) {

                                    // Shown only while descriptionShowMore is true. This class
                                    // reads that flag but never sets it.
                                    Text(

                                        modifier = Modifier

                                            .wrapContentHeight()

                                            .clickable {

                                                // Flips descriptionExpanded, which switches maxLines
                                                // above between 5 and Int.MAX_VALUE and swaps this
                                                // toggle's label. The height cap from
                                                // descriptionHeight still applies in both states.
                                                descriptionExpanded.value = !descriptionExpanded.value

                                            }

                                            .constrainAs(

                                                ref = hint,

                                                constrainBlock = {

                                                    top.linkTo(

                                                        anchor = desc.bottom,

                                                    )

                                                    start.linkTo(

                                                        anchor = parent.start

                                                    )

                                                    end.linkTo(

                                                        anchor = parent.end,

                                                    )

                                                }

                                            ),

                                        text = if (descriptionExpanded.value) {

                                            // The label is picked from descriptionExpanded on
                                            // every pass, so it changes as soon as a tap flips
                                            // that state.
                                            stringResource(id = R.string.event_description_up)

                                        } else {

                                            stringResource(id = R.string.event_description_down)

                                        },

                                        color = colorResource(id = R.color.neutral_80),

                                        textAlign = TextAlign.Center,

                                        maxLines = 1,

                                        style = Extension.h9Auto(fontFamily = notoSansMedium)

                                    )

                                }

                            },

                        )

                    }

                    // The notice block is composed only for non-blank notice text, and unlike the
                    // description it never expands in place.
                    if (notice.isNotBlank()) {

                        // The first padding leaves a 20dp margin on the start, top and end outside
                        // the light background. The second, 16dp padding sits inside it, so the
                        // fill spans the width less 40dp and surrounds the text with 16dp of
                        // space.
                        ConstraintLayout(

                            modifier = Modifier

                                .padding(

                                    start = 20.dp,

                                    top = 20.dp,

                                    end = 20.dp,

                                    bottom = 0.dp

                                )

                                .fillMaxWidth()

                                .background(

                                    color = colorResource(

                                        id = R.color.white_40

                                    )

                                )

                                .padding(16.dp),

                            content = {

                                val noticeText = createRef()

                                val hint = createRef()

                                Text(

                                    modifier = noticeModifier

                                        .wrapContentHeight()

                                        .heightIn(

                                            max = with(LocalDensity.current) {

                                                // The same pixel-to-dp conversion as for the
                                                // description, reading noticeHeight as a
                                                // MutableState<Float>. The text is also held to
                                                // three lines whatever that cap allows.
                                                noticeHeight.value.toDp()

                                            }

                                        )

                                        .constrainAs(

                                            ref = noticeText,

                                            constrainBlock = {

                                                top.linkTo(

                                                    anchor = parent.top,

                                                    margin = 4.dp

                                                )

                                            }

                                        ),

                                    text = notice,

                                    style = Extension.h8(

                                        notoSansLight

                                    ),

                                    color = colorResource(id = R.color.neutral),

                                    maxLines = 3,

                                    overflow = TextOverflow.Ellipsis

                                )

                                if (noticeShowMore.value) {

                                    // The more link appears only while noticeShowMore is true,
                                    // which this class never sets. It is aligned to the end, 4dp
                                    // below the notice text.
                                    Text(

                                        modifier = Modifier

                                            .wrapContentHeight()

                                            .clickable {

                                                // A tap expands nothing here; it hands the full
                                                // notice string to openNoticeBottomSheet.
                                                openNoticeBottomSheet(notice)

                                            }

                                            .constrainAs(

                                                ref = hint,

                                                constrainBlock = {

                                                    top.linkTo(

                                                        anchor = noticeText.bottom,

                                                        margin = 4.dp

                                                    )

                                                    end.linkTo(

                                                        anchor = parent.end,

                                                    )

                                                }

                                            ),

                                        text = stringResource(id = R.string.common_more),

                                        color = colorResource(id = R.color.blue),

                                        textAlign = TextAlign.End,

                                        maxLines = 1,

                                        style = Extension.h9Auto(fontFamily = notoSansMedium)

                                    )

                                }

                            },

                        )

                    }

                    // Shops, coupons and related activities are delegated to their own area
                    // composables, each shown only when its list has at least one item.
                    if (shops.isNotEmpty()) {

                        // The shop list and its click handler are passed through as they are, with
                        // 16dp of space above the area.
                        ActivityShopArea(

                            modifier = Modifier

                                .padding(top = 16.dp)

                                .fillMaxWidth(),

                            shops = shops,

                            onShopItemClicked = onShopItemClicked

                        )

                    }

                    // The coupon area gets 80dp of top spacing, far more than the 16dp used above
                    // the shops and related activities.
                    if (coupons.isNotEmpty()) {

                        // The handler is wrapped in a lambda that forwards each coupon unchanged
                        // to onCouponItemClicked.
                        ActivityCouponArea(

                            modifier = Modifier

                                .padding(top = 80.dp)

                                .fillMaxWidth(),

                            coupons = coupons,

                            onCouponItemClicked = { coupon ->

                                onCouponItemClicked(coupon)

                            }

                        )

                    }

                    // The related activities come from seasons. Their area has 16dp on top and
                    // 80dp of bottom padding, and both the favorite handler and the item click
                    // handler are passed straight through.
                    if (seasons.isNotEmpty()) {

                        ActivitySeasonArea(

                            modifier = Modifier

                                .padding(top = 16.dp, bottom = 80.dp)

                                .fillMaxWidth(),

                            activities = seasons,

                            itemFavoriteChanged = itemFavoriteChanged,

                            onActivityItemClicked = onActivityItemClicked

                        )

                    }

                }
        }
            // SideEffect runs after each composition of invoke that is successfully applied. So
            // the signal below is sent only once this pass's children and constraints are in
            // place, and a discarded composition sends nothing.
            SideEffect {
                    // trySend does not suspend. If the channel cannot take the value at that
                    // moment, the call fails and its returned result is ignored, so nothing is
                    // queued for that pass.
                    channel.trySend(Unit)
                }
    }
}
