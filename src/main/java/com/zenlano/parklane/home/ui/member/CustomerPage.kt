/*
 * Renders the customer tab of the member page in Jetpack Compose. CustomerPage is the entry point.
 * When the user is logged out it shows CustomerPagePlaceHolder, a shimmer skeleton with the same
 * structure. When logged in it turns the nullable API models into display-ready strings, enums and
 * progress fractions and hands them to View. View lays out a fixed icon row and today's sessions
 * strip, plus a scrolling column that nests CustomerGradeView, MemberCardView, the assets row and
 * the function menu. Navigation leaves through changePageAction with a PageType, card taps through
 * showCard and session taps through onTodaySessionClicked; View also owns the shared tooltip
 * builder and tooltip flags it passes down.
 */
package com.zenlano.parklane.home.ui.member

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.LinearProgressBar
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.api.model.result.CustomerGradeProgress
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.api.model.result.MySessionToday
import com.zenlano.parklane.api.model.result.ToastContentJs
import com.zenlano.parklane.base.ui.Dot
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.home.enums.member.CustomerMemberCard
import com.zenlano.parklane.util.Extension.getStatusBarHeight
import com.zenlano.parklane.util.Extension.thousands
import com.zenlano.parklane.util.ResourceUtil
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.rememberBalloonBuilder
import java.util.ArrayList

/**
 * 會員頁 顧客
 * @param alpha 透明度
 * @param customerInfo 顧客資訊
 * @param customerAssets 顧客資產
 * @param customerGradeProgress 顧客等級進度
 * @param obtainBadges 額外徽章
 * @param customerSessionsToday 已開課程
 * @param showToastContent 是否顯示提示內容
 * @param onTodaySessionClicked 已開課程點擊事件監聽
 * @param showCard 顯示會員卡
 * @param changePageAction 切換頁面
 */
@Composable
fun CustomerPage(
    alpha: Float,
    isLogin: Boolean,
    memberPagerScrollY: Int = 0,
    customerInfo: CustomerInfo?,
    customerAssets: CustomerAssets?,
    customerGradeProgress: CustomerGradeProgress?,
    obtainBadges: ArrayList<AdditionalBadge>,
    customerSessionsToday: ArrayList<MySessionToday>,
    showToastContent: Boolean,
    toastContent: ToastContentJs?,
    onTodaySessionClicked: (sessionId: Int) -> Unit,
    showCard: () -> Unit,
    changePageAction: (pageType: PageType) -> Unit
) {

    // Both log lines run on every recomposition of CustomerPage, not only when the toast values
    // change.
    Log.d("CustomerPage", "toastContent: $toastContent")
    Log.d("CustomerPage", "showToastContent: $showToastContent")

    // The remembered states below live inside this branch, so logging out removes them from
    // composition and a later login starts both fractions again at 0.
    if (isLogin) {
        // Both fractions start at 0 and are filled in by the effect after the first composition,
        // so the first frame draws an empty bar before the real values arrive.
        var progress by remember { mutableFloatStateOf(0f) }
        var keepGradeProgress by remember { mutableFloatStateOf(0f) }

        // Keyed on the progress object, so the effect reruns whenever a non-equal instance
        // arrives. When the object becomes null the let block is skipped and the last computed
        // fractions stay on screen.
        LaunchedEffect(customerGradeProgress) {
            customerGradeProgress?.let {
                // Both are fractions of the next-grade threshold, computed in Float so nothing is
                // truncated. Example: 30000 spent with nextGradeAmount 100000 gives progress 0.3,
                // and gradeAmount 50000 puts the keep-grade mark at 0.5.
                progress = it.thisYearTransAmount.toFloat() / it.nextGradeAmount
                keepGradeProgress = it.gradeAmount.toFloat() / it.nextGradeAmount
            }
        }

        // Every nullable model field is flattened here, so View only handles non-null values;
        // absent data falls back to an empty string, "0" or the Normal grade. The notification dot
        // flag comes from memberPagerScrollY: any positive offset turns it on, and the default 0
        // leaves it off.
        View(
            alpha = alpha,
            name = customerInfo?.name ?: "",
            memberCard = customerGradeProgress?.customerGrade?.let {
                // The grade code is compared with each CustomerGradeLevel's type. A code other
                // than Black, Gold or Silver, and a null grade, both end up as the Normal card.
                when (it) {
                    CustomerGradeLevel.Black.type -> CustomerMemberCard.Black
                    CustomerGradeLevel.Gold.type -> CustomerMemberCard.Gold
                    CustomerGradeLevel.Silver.type -> CustomerMemberCard.Silver
                    else -> CustomerMemberCard.Normal
                }
            } ?: CustomerMemberCard.Normal,
            gradeName = customerGradeProgress?.gradeName ?: "",
            gradeType = customerGradeProgress?.customerGrade?.let {
                // Uses the same matching as the card above, so for a given code the card art and
                // the grade level always agree.
                when (it) {
                    CustomerGradeLevel.Black.type -> CustomerGradeLevel.Black
                    CustomerGradeLevel.Gold.type -> CustomerGradeLevel.Gold
                    CustomerGradeLevel.Silver.type -> CustomerGradeLevel.Silver
                    else -> CustomerGradeLevel.Normal
                }
            } ?: CustomerGradeLevel.Normal,
            endAt = customerGradeProgress?.let {
                // Keeps the first two slash-separated parts, so "2024/05/31" becomes "2024/05".
                // The date must contain at least one slash, because it[1] is read unconditionally.
                // A null progress object or a null endAt gives an empty string.
                it.endAt?.let { date ->
                    date.split("/").let {
                        "${it[0]}/${it[1]}"
                    }
                }
            } ?: "",
            thisYearTransAmount = customerGradeProgress?.thisYearTransAmount?.let {
                // Formatted with thousands(); a missing amount shows "0".
                it.thousands()
            } ?: "0",
            progress = progress,
            showKeepGradeNope = customerGradeProgress?.isDisplayGradeNode ?: false,
            isArriveKeepGrade = customerGradeProgress?.isArriveGrade ?: false,
            keepGradeAmount = customerGradeProgress?.gradeAmount.toString(),
            nextGradeAmount = customerGradeProgress?.nextGradeAmount.toString(),
            keepGradeProgress = keepGradeProgress,
            nextGradeText = when (customerGradeProgress?.customerGrade) {
                // Chooses the label at the end of the bar. A Black member gets the keep-Black
                // text, and every other grade gets the next grade up. Unknown and null codes are
                // treated like a grade below Silver and get the upgrade-to-Silver text.
                CustomerGradeLevel.Black.type -> R.string.keep_black_a_year
                CustomerGradeLevel.Gold.type -> R.string.upgrade_black
                CustomerGradeLevel.Silver.type -> R.string.upgrade_gold
                else -> R.string.upgrade_silver
            },
            point = customerAssets?.pointBalance?.let {
                // Point, coupon and voucher counts all go through the same thousands() formatting
                // with a "0" fallback when the assets or the field are null.
                it.thousands()
            } ?: "0",
            coupon = customerAssets?.couponQuantity?.let {
                it.thousands()
            } ?: "0",
            voucher = customerAssets?.voucherAmount?.let {
                it.thousands()
            } ?: "0",
            hasUnReadNotify = memberPagerScrollY > 0,
            obtainBadges = obtainBadges,
            customerSessionsToday = customerSessionsToday,
            showToastContent = showToastContent,
            toastContent = toastContent,
            onTodaySessionClicked = onTodaySessionClicked,
            showCard = showCard,
            changePageAction = changePageAction
        )
    } else {
        // Logged-out users get the skeleton, which shows no customer data and wires up no click
        // handlers.
        CustomerPagePlaceHolder()
    }
}

/**
 * The opt-in is needed because LocalOverscrollConfiguration, used near the end of this function,
 * is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomerPagePlaceHolder() {
    // Mirrors View's structure: the background, the scan and bell icons, a shimmer block where
    // today's sessions go and a three-column row in place of the assets row.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // headerBg and listArea are placed but hold no content; only their constraints take part
        // in the layout.
        val (bg, btnNotify, btnQrCode, headerBg, sessionsToday, rowInfo, listArea) = createRefs()

        // An empty constraint block leaves the background at the parent's top-start corner. Being
        // declared first, it sits under the later children.
        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_member),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bg) {

                },
            contentScale = ContentScale.Crop
        )

        // The outer padding pushes the icon below the status bar, and the inner 8dp pads around
        // the icon. Unlike View, there is no extra 8dp top offset and no click handler.
        Image(
            modifier = Modifier
                .padding(top = getStatusBarHeight())
                .constrainAs(btnQrCode) {

                }
                .padding(8.dp),
            painter = painterResource(id = R.drawable.icon_24_scan),
            contentDescription = null
        )

        // Aligned to the scan icon's top and pinned to the parent's end, so the two icons sit on
        // one line at opposite edges.
        Image(
            modifier = Modifier
                .padding(top = getStatusBarHeight())
                .constrainAs(btnNotify) {
                    top.linkTo(btnQrCode.top)
                    end.linkTo(parent.end)
                }
                .padding(8.dp),
            painter = painterResource(id = R.drawable.icon_24_bell),
            contentDescription = null
        )

        // Linked below the shimmer block like View's scrolling header, but its content lambda is
        // empty.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(headerBg) {
                    top.linkTo(sessionsToday.bottom)
                }
        ) {
        }

        // A 64dp by 200dp shimmer block under the icons, standing where View places today's
        // sessions strip.
        Spacer(
            modifier = Modifier
                .width(64.dp)
                .height(200.dp)
                .constrainAs(sessionsToday) {
                    top.linkTo(btnQrCode.bottom)
                }
                .background(brush = ShimmerBrush())
        )

        // Three equal-weight columns separated by 1dp dividers with 8dp gaps on each side. This is
        // the same spacing as View's assets row, with shimmer bars in place of labels and amounts.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(rowInfo) {
                    top.linkTo(sessionsToday.bottom)
                }
                .background(
                    color = colorResource(id = R.color.white_60),
                )
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Each column stacks a 30x16dp bar for the label, a 4dp gap and a 60x26dp bar for the
            // value.
            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(
                    modifier = Modifier
                        .width(30.dp)
                        .height(16.dp)
                        .background(
                            brush = ShimmerBrush()
                        )
                )

                Spacer(
                    modifier = Modifier.height(4.dp)
                )

                Spacer(
                    modifier = Modifier
                        .width(60.dp)
                        .height(26.dp)
                        .background(
                            brush = ShimmerBrush()
                        )
                )
            }

            Spacer(
                modifier = Modifier.width(8.dp)
            )

            // A 1dp by 32dp divider in neutral_20 between the first and second columns; the second
            // divider further down is identical.
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(32.dp)
                    .background(
                        color = colorResource(id = R.color.neutral_20),
                    )
            )

            Spacer(
                modifier = Modifier.width(8.dp)
            )

            // The second and third columns repeat the first column's bars exactly.
            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(
                    modifier = Modifier
                        .width(30.dp)
                        .height(16.dp)
                        .background(
                            brush = ShimmerBrush()
                        )
                )

                Spacer(
                    modifier = Modifier.height(4.dp)
                )

                Spacer(
                    modifier = Modifier
                        .width(60.dp)
                        .height(26.dp)
                        .background(
                            brush = ShimmerBrush()
                        )
                )
            }

            Spacer(
                modifier = Modifier.width(8.dp)
            )

            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(32.dp)
                    .background(
                        color = colorResource(id = R.color.neutral_20),
                    )
            )

            Spacer(
                modifier = Modifier.width(8.dp)
            )

            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(
                    modifier = Modifier
                        .width(30.dp)
                        .height(16.dp)
                        .background(
                            brush = ShimmerBrush()
                        )
                )

                Spacer(
                    modifier = Modifier.height(4.dp)
                )

                Spacer(
                    modifier = Modifier
                        .width(60.dp)
                        .height(26.dp)
                        .background(
                            brush = ShimmerBrush()
                        )
                )
            }
        }

        // Overscroll effect disabled for the area below the info row
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // Has no size or content; it only fills the listArea reference directly below rowInfo.
            Spacer(
                modifier = Modifier
                    .constrainAs(listArea) {
                        top.linkTo(rowInfo.bottom)
                    }
            )
        }
    }
}

/**
 * Design-time preview of the skeleton on its own.
 */
@Composable
@Preview(showBackground = true)
fun CustomerPagePlaceHolderPreview() {
    CustomerPagePlaceHolder()
}

@Composable
@Preview(showBackground = true)
fun CustomerPagePreview() {
    // Calls View directly with fixed sample values, bypassing CustomerPage. The date, grade and
    // progress conversions are therefore never run in the preview, and the sample strings are
    // shown as given.
    View(
        alpha = 1f,
        name = "王*明",
        memberCard = CustomerMemberCard.Black,
        gradeName = "黑卡",
        gradeType = CustomerGradeLevel.Black,
        endAt = "2024/05/31",
        thisYearTransAmount = 559033.thousands(),
        progress = 0.7f,
        showKeepGradeNope = true,
        isArriveKeepGrade = false,
        keepGradeAmount = "666",
        nextGradeAmount = "5566",
        keepGradeProgress = 0.3f,
        nextGradeText = R.string.keep_black_a_year,
        point = 666.thousands(),
        coupon = 100.thousands(),
        voucher = 5566.thousands(),
        hasUnReadNotify = true,
        obtainBadges = arrayListOf(),
        customerSessionsToday = arrayListOf(),
        showToastContent = false,
        toastContent = ToastContentJs("黑卡", "1000"),
        onTodaySessionClicked = {},
        showCard = {},
        changePageAction = {}
    )
}

/**
 * Apart from its local tooltip state, every value arrives already converted by CustomerPage, so
 * this function only lays things out and forwards callbacks.
 */
@Composable
fun View(
    alpha: Float,
    name: String,
    memberCard: CustomerMemberCard,
    gradeName: String,
    gradeType: CustomerGradeLevel,
    endAt: String,
    thisYearTransAmount: String,
    progress: Float,
    showKeepGradeNope: Boolean,
    isArriveKeepGrade: Boolean,
    keepGradeAmount: String,
    nextGradeAmount: String,
    keepGradeProgress: Float,
    nextGradeText: Int,
    point: String,
    coupon: String,
    voucher: String,
    hasUnReadNotify: Boolean,
    obtainBadges: ArrayList<AdditionalBadge>,
    customerSessionsToday: ArrayList<MySessionToday>,
    showToastContent: Boolean,
    toastContent: ToastContentJs?,
    onTodaySessionClicked: (sessionId: Int) -> Unit,
    showCard: () -> Unit,
    changePageAction: (pageType: PageType) -> Unit
) {

    // Open flags for the keep-grade and upgrade tooltips. They are created here and passed into
    // CustomerGradeView, which sets each one to true when its tooltip is shown.
    val showKeepGradeTooltip = remember { mutableStateOf(false) }
    val showUpGradeTooltip = remember { mutableStateOf(false) }

    // One builder shared by both tooltips in CustomerGradeView: a neutral rounded box with a
    // size-10 arrow centred (0.5) on its bottom edge. That arrow placement matches showing the
    // balloon above its anchor with showAlignTop.
    val tooltipsBuilder = rememberBalloonBuilder {
        // wrap content
        width = Int.MIN_VALUE
        height = Int.MIN_VALUE
        cornerRadius = 4f
        setPaddingHorizontal(8)
        setPaddingVertical(4)
        backgroundColor = ResourceUtil.getColor(R.color.neutral)
        arrowSize = 10
        arrowPosition = 0.5f
        setArrowOrientation(ArrowOrientation.BOTTOM)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
    }

    var showCumulativeTooltip by remember { mutableStateOf(showToastContent) }

    rememberBalloonBuilder {
        // wrap content
        width = Int.MIN_VALUE
        height = Int.MIN_VALUE
        cornerRadius = 8f
        setPaddingHorizontal(8)
        setPaddingVertical(6)
        setMarginLeft(68)
        backgroundColor = ResourceUtil.getColor(R.color.neutral)
        arrowSize = 16
        arrowPosition = 0.5f
        setArrowOrientation(ArrowOrientation.TOP)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
    }

    // Copies every new showToastContent into the local state. The remember above only uses its
    // argument on the first composition, so without this effect later changes would not reach it.
    LaunchedEffect(key1 = showToastContent) {
        showCumulativeTooltip = showToastContent
    }

    // The whole page fades with the caller's alpha. The sessions strip is declared last even
    // though the header links to it; ConstraintLayout resolves references regardless of
    // declaration order.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .alpha(alpha)) {
        // Refs for the fixed parts only; the scrolling content gets its own refs inside headerBg.
        val (bg, btnNotify, vNewNotify, btnQrCode, headerBg, sessionsToday) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_member),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bg) {

                },
            contentScale = ContentScale.Crop
        )

        // Empty constraints put the scan icon at the top-start. The outer padding offsets it by
        // the status bar height plus 8dp. The inner 8dp padding comes before clickable, so only
        // the area inside that padding reacts to taps.
        Image(
            modifier = Modifier
                .padding(top = getStatusBarHeight() + 8.dp)
                .constrainAs(btnQrCode) {
                }
                .padding(8.dp)
                .clickable { changePageAction(PageType.SCAN_CODE) },
            painter = painterResource(id = R.drawable.icon_24_scan),
            contentDescription = null
        )

        // Tapping the bell opens the notification list; its padding and clickable order match the
        // scan icon.
        Image(
            modifier = Modifier
                .padding(top = getStatusBarHeight() + 8.dp)
                .constrainAs(btnNotify) {
                    // Both icons carry the same padding chain, so linking tops keeps the bell
                    // level with the scan button, at the other end.
                    top.linkTo(btnQrCode.top)
                    end.linkTo(parent.end)
                }
                .padding(8.dp)
                .clickable { changePageAction(PageType.NOTIFICATION_LIST) },
            painter = painterResource(id = R.drawable.icon_24_bell),
            contentDescription = null
        )

        // The dot copies the bell's padding chain and links to the bell's top and end. Its content
        // therefore lines up with the bell's top-right area rather than with the bell's outer
        // padding box.
        if (hasUnReadNotify) {
            Dot(
                modifier = Modifier
                    .padding(top = getStatusBarHeight() + 8.dp)
                    .constrainAs(vNewNotify) {
                        top.linkTo(btnNotify.top)
                        end.linkTo(btnNotify.end)
                    }
                    .padding(8.dp)
            )
        }

        // The header is the only scrolling part. It starts below the sessions strip and scrolls
        // its column of grade view, card, assets row and menu, while the icons and strip stay
        // fixed. rememberScrollState keeps the offset across recompositions.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(headerBg) {
                    top.linkTo(sessionsToday.bottom)
                }
                .verticalScroll(state = rememberScrollState(), enabled = true)
        ) {
            // Stacked top to bottom, with each ref linked to the bottom of the one before it.
            val (clGrade, clCard, rowAssets, listFunc) = createRefs()
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(clGrade) {
                        top.linkTo(parent.top)
                    }
            ) {
                CustomerGradeView(
                    name = name,
                    gradeName = gradeName,
                    endAt = endAt,
                    thisYearTransAmount = thisYearTransAmount,
                    progress = progress,
                    showKeepGradeNope = showKeepGradeNope,
                    gradeType = gradeType,
                    keepGradeProgress = keepGradeProgress,
                    isArriveKeepGrade = isArriveKeepGrade,
                    keepGradeAmount = keepGradeAmount,
                    nextGradeAmount = nextGradeAmount,
                    nextGradeText = nextGradeText,
                    tooltipsBuilder = tooltipsBuilder,
                    showKeepGradeTooltip = showKeepGradeTooltip,
                    showUpGradeTooltip = showUpGradeTooltip,
                    changePageAction = changePageAction
                )
            }
            // Centred horizontally between the parent's edges. A tap anywhere on the card reaches
            // showCard through the tap detector rather than through clickable.
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(clCard) {
                        top.linkTo(clGrade.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .pointerInput(Unit) {
                        detectTapGestures { showCard() }
                    }
            ) {
                // The card art comes from the CustomerMemberCard chosen in CustomerPage from the
                // grade code.
                MemberCardView(memberCard)
            }
            // Uses the same 1dp divider and 8dp gap pattern as the placeholder row, with equal
            // weights so the three columns share the width evenly.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(rowAssets) {
                        top.linkTo(clCard.bottom)
                    }
                    .background(color = colorResource(R.color.white_60))
                    .padding(horizontal = 12.dp, vertical = 16.dp)
            ) {
                // Each Open… call runs during composition, and the value it returns becomes this
                // column's click handler. Tapping anywhere in the column triggers it.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = OpenPointPage(changePageAction))
                ) {
                    Text(
                        text = stringResource(R.string.point),
                        color = colorResource(R.color.neutral_60),
                        style = Extension.h10(NotoSansLight)
                    )
                    Text(
                        text = point,
                        color = colorResource(R.color.neutral),
                        style = Extension.h6(NotoSansMedium)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .height(32.dp)
                        .background(colorResource(R.color.neutral_20))
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = OpenCouponPage(changePageAction))
                ) {
                    Text(
                        text = stringResource(R.string.coupon),
                        color = colorResource(R.color.neutral_60),
                        style = Extension.h10(NotoSansLight)
                    )
                    Text(
                        text = coupon,
                        color = colorResource(R.color.neutral),
                        style = Extension.h6(NotoSansMedium)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .height(32.dp)
                        .background(colorResource(R.color.neutral_20))
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = OpenVoucherPage(changePageAction))
                ) {
                    Text(
                        text = stringResource(R.string.voucher),
                        color = colorResource(R.color.neutral_60),
                        style = Extension.h10(NotoSansLight)
                    )
                    // Only the voucher value is wrapped in R.string.amount, like the spending
                    // total; the point and coupon counts are shown as passed.
                    Text(
                        text = stringResource(R.string.amount, voucher),
                        color = colorResource(R.color.neutral),
                        style = Extension.h6(NotoSansMedium)
                    )
                }
            }
            // Menu rows appear in the order listed. Each row receives its own PageType and the
            // shared changePageAction.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .constrainAs(listFunc) {
                        top.linkTo(rowAssets.bottom)
                    }
                    .background(color = colorResource(R.color.white_60))
                    .padding(start = 20.dp, top = 4.dp, end = 20.dp)
            ) {
                // The badge row is the only one given extra content, built from obtainBadges.
                CustomerFuncItem(type = PageType.ATTACHED_CARD_BADGE, customerView = { BadgeCounts(obtainBadges) }, clickAction = changePageAction)
                CustomerFuncItem(type = PageType.CONSUMPTION, clickAction = changePageAction)
                CustomerFuncItem(type = PageType.REGISTRATION_RECORDS, clickAction = changePageAction)
                CustomerFuncItem(type = PageType.FAVORITE_LIST, clickAction = changePageAction)
                CustomerFuncItem(type = PageType.ACCOUNT_SETTING, clickAction = changePageAction)
                CustomerFuncItem(type = PageType.ACTIVATE_ATTACHED_CARD, clickAction = changePageAction)
                CustomerFuncItem(type = PageType.CONTACT_US, clickAction = changePageAction)
                CustomerFuncItem(type = PageType.PRIVACY_POLICY, clickAction = changePageAction)
                // The last row passes showBottomDiv = false; every other row keeps the default.
                CustomerFuncItem(type = PageType.ABOUT_APP, showBottomDiv = false, clickAction = changePageAction)
                // Adds 106dp of blank space after the last row, so the column can scroll that far
                // past it.
                Spacer(modifier = Modifier.height(106.dp))
            }
        }

        // Under the icon row, as the placeholder's shimmer block.
        CustomerSessionsToday(
            Modifier.constrainAs(sessionsToday) {
                // The header links below this strip, so the strip's height decides where the
                // scrolling area begins.
                top.linkTo(btnQrCode.bottom)
            },
            customerSessionsToday,
            onTodaySessionClicked
        )
    }
}

/**
 * Member card on the member page: the grade's card image, a barcode icon and the grade decoration.
 */
@Composable
fun MemberCardView(memberCard: CustomerMemberCard) {
    // The card strip is 64dp wide and clipped with rounded corners on its left side only; the
    // barcode and the decoration both start at its right edge.
    ConstraintLayout {
        val (card, barcode, deco) = createRefs()
        Image(
            painterResource(memberCard.background),
            contentDescription = null,
            modifier = Modifier
                .width(64.dp)
                .constrainAs(card) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
        )
        // Aligned to the top of the card strip, on a neutral_10 background.
        Image(
            painterResource(R.drawable.icon_36_barcode),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(barcode) {
                    top.linkTo(card.top)
                    start.linkTo(card.end)
                }
                .background(colorResource(id = R.color.neutral_10))
        )
        // Vertically bounded by the card strip and starting at its end; Crop scales the decoration
        // to fill that box and trims the overflow.
        Image(
            painterResource(memberCard.deco),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(deco) {
                    top.linkTo(card.top)
                    bottom.linkTo(card.bottom)
                    start.linkTo(card.end)
                },
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Name, grade and expiry, this year's spending and the progress bar with the keep-grade and
 * next-grade marks and their tooltips.
 */
@Composable
fun CustomerGradeView(
    name: String,
    gradeName: String,
    endAt: String,
    thisYearTransAmount: String,
    progress: Float,
    showKeepGradeNope: Boolean,
    gradeType: CustomerGradeLevel,
    keepGradeProgress: Float,
    isArriveKeepGrade: Boolean,
    keepGradeAmount: String,
    nextGradeAmount: String,
    nextGradeText: Int,
    tooltipsBuilder: Balloon.Builder,
    showKeepGradeTooltip: MutableState<Boolean>,
    showUpGradeTooltip: MutableState<Boolean>,
    changePageAction: (PageType) -> Unit
) {
    // vKeepGrade and rowKeepGrade are only placed when the keep-grade branch below runs; otherwise
    // their refs stay unused.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (tvName, rowGrade, colAmount, pBar, vKeepGrade, rowKeepGrade, tvNextGrade, ivNextGrade, vEnd) = createRefs()
        Text(
            modifier = Modifier.constrainAs(tvName) {
                top.linkTo(parent.top, 34.dp)
                start.linkTo(parent.start, 28.dp)
            },
            text = name,
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(NotoSansMedium)
        )
        // The grade pill is vertically centred on the name and pinned 28dp from the end. Its
        // background is drawn before the padding, so the pill colour covers the padding. The click
        // is applied after the padding, so taps on the padding are not handled.
        Row(
            modifier = Modifier
                .constrainAs(rowGrade) {
                    top.linkTo(tvName.top)
                    bottom.linkTo(tvName.bottom)
                    end.linkTo(parent.end, margin = 28.dp)
                }
                .background(color = colorResource(id = R.color.neutral_5), shape = RoundedCornerShape(40.dp))
                .padding(start = 12.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                .clickable(onClick = OpenMemberGradePage(changePageAction)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.member_grade, gradeName),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )
            Image(painter = painterResource(id = R.drawable.icon_16_dot), contentDescription = null)
            Text(
                text = stringResource(id = R.string.member_expire_date, endAt),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )
            Spacer(modifier = Modifier.width(2.dp))
            Image(painter = painterResource(id = R.drawable.icon_24_arrow_right_grey), contentDescription = null)
        }
        Column(
            modifier = Modifier.constrainAs(colAmount) {
                top.linkTo(rowGrade.bottom)
                start.linkTo(parent.start, 28.dp)
            }
        ) {
            Text(
                text = stringResource(id = R.string.spending_of_this_year),
                color = colorResource(id = R.color.brand_brown),
                style = Extension.h10(NotoSansLight)
            )
            Text(
                text = stringResource(id = R.string.amount, thisYearTransAmount),
                color = colorResource(id = R.color.brand_brown),
                style = Extension.h4(NotoSansMedium)
            )
        }
        // Receives the raw progress fraction and two colour resources. The marks below are
        // positioned against this bar's bounds.
        LinearProgressBar(
            Modifier
                .padding(start = 20.dp, end = 28.dp)
                .fillMaxWidth()
                .height(3.dp)
                .constrainAs(pBar) {
                    top.linkTo(colAmount.bottom)
                },
            progress,
            R.color.brand_brown,
            R.color.white
        )
        // The keep-grade mark and its label appear only when showKeepGradeNope is true and the
        // member is not Black.
        if (showKeepGradeNope && gradeType != CustomerGradeLevel.Black) {
            Spacer(
                modifier = Modifier
                    .height(5.dp)
                    .width(2.dp)
                    .constrainAs(vKeepGrade) {
                        top.linkTo(pBar.top)
                        bottom.linkTo(pBar.bottom)
                        // Horizontal bias moves the 2dp mark along the bar by the keep-grade
                        // fraction. With 0.5 it sits in the middle; with 0.3 it sits 30% of the
                        // way across the free space between the bar's start and end. It turns
                        // brand brown once isArriveKeepGrade is true.
                        linkTo(start = pBar.start, end = pBar.end, bias = keepGradeProgress)
                    }
                    .background(colorResource(id = if (isArriveKeepGrade) R.color.brand_brown else R.color.white))
            )
            // The label row hangs below the mark and starts at the mark's left edge, so it follows
            // the mark along the bar.
            Row(
                modifier = Modifier.constrainAs(rowKeepGrade) {
                    top.linkTo(vKeepGrade.bottom)
                    start.linkTo(vKeepGrade.start)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.keep_grade_a_year),
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h10(NotoSansLight)
                )
                // Tapping the warn icon shows this balloon above the icon and sets
                // showKeepGradeTooltip to true. Its message line includes keepGradeAmount.
                Balloon(
                    builder = tooltipsBuilder,
                    balloonContent = {
                        Column(
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            Text(
                                text = stringResource(id = R.string.disable_member),
                                color = colorResource(id = R.color.neutral),
                                style = Extension.h10(NotoSansLight)
                            )
                            Text(
                                text = stringResource(id = R.string.disable_member_message_1, keepGradeAmount),
                                color = colorResource(id = R.color.neutral),
                                style = Extension.h11(NotoSansLight)
                            )
                            Row {
                                Image(
                                    modifier = Modifier.padding(end = 6.dp),
                                    painter = painterResource(id = R.drawable.icon_16_right_angle),
                                    contentDescription = null
                                )
                                Text(
                                    text = stringResource(id = R.string.disable_member_message_2),
                                    color = colorResource(id = R.color.neutral),
                                    style = Extension.h11(NotoSansLight)
                                )
                            }
                        }
                    }
                ) { balloonWindow ->
                    Image(
                        modifier = Modifier
                            .padding(start = 18.dp)
                            .clickable {
                                balloonWindow.showAlignTop()
                                showKeepGradeTooltip.value = true
                            },
                        painter = painterResource(id = R.drawable.icon_14_warn),
                        contentDescription = null
                    )
                }
            }
        }
        // Right-aligned against the next-grade icon: the text ends where the icon starts and is
        // vertically centred on it.
        Text(
            text = stringResource(id = nextGradeText),
            modifier = Modifier.constrainAs(tvNextGrade) {
                top.linkTo(ivNextGrade.top)
                bottom.linkTo(ivNextGrade.bottom)
                end.linkTo(ivNextGrade.start)
            },
            color = colorResource(id = R.color.neutral_80),
            style = Extension.h10(NotoSansLight)
        )
        // The icon is anchored under the bar's end. The upgrade tooltip reuses the same builder as
        // the keep-grade one, so both balloons look alike.
        Balloon(
            modifier = Modifier.constrainAs(ivNextGrade) {
                top.linkTo(pBar.bottom)
                end.linkTo(pBar.end)
            },
            builder = tooltipsBuilder,
            balloonContent = {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(
                        text = stringResource(
                            id = if (gradeType == CustomerGradeLevel.VIP || gradeType == CustomerGradeLevel.DIAMOND) {
                                R.string.promote_member_title_nodiscount
                            } else {
                                R.string.promote_member_title
                            }
                        ),
                        color = colorResource(id = R.color.neutral),
                        style = Extension.h10(NotoSansLight)
                    )
                    // Repeats the keep-grade message with keepGradeAmount, followed by a second
                    // line carrying nextGradeAmount.
                    Text(
                        text = stringResource(id = R.string.disable_member_message_1, keepGradeAmount),
                        color = colorResource(id = R.color.neutral),
                        style = Extension.h11(NotoSansLight)
                    )
                    Row {
                        Image(
                            modifier = Modifier.padding(end = 6.dp),
                            painter = painterResource(id = R.drawable.icon_16_right_angle),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(id = R.string.promote_member_message, nextGradeAmount),
                            color = colorResource(id = R.color.neutral),
                            style = Extension.h11(NotoSansLight)
                        )
                    }
                }
            }
        ) { balloonWindow ->
            Image(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable {
                        // Shows the balloon above the icon and records the open state in
                        // showUpGradeTooltip.
                        balloonWindow.showAlignTop()
                        showUpGradeTooltip.value = true
                    },
                painter = painterResource(id = R.drawable.icon_14_warn),
                contentDescription = null
            )
        }
        // End mark at the bar's right edge. It switches to brand brown once progress reaches 1;
        // for example, 100000 spent of 100000 gives exactly 1f.
        Spacer(
            modifier = Modifier
                .height(5.dp)
                .width(2.dp)
                .constrainAs(vEnd) {
                    top.linkTo(pBar.top)
                    bottom.linkTo(pBar.bottom)
                    end.linkTo(pBar.end)
                }
                .background(colorResource(id = if (progress >= 1f) R.color.brand_brown else R.color.white))
        )
    }
}
