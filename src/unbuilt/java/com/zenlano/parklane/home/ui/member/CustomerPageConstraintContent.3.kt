/*
 * Builds one member-page section inside a ConstraintLayoutScope supplied by the caller. It stacks
 * four children: a grade block, the member card, a row summarising point, coupon and voucher, and
 * a list of function entries. Data flows only inward from the parameters. Taps leave through two
 * callbacks: changePageAction receives the PageType chosen in the summary row or the function
 * list, and showCard fires on the card. The two tooltip MutableState flags go unchanged to
 * CustomerGradeView, so whoever owns them shares tooltip visibility with that view.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.home.enums.member.CustomerMemberCard
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon

import java.util.ArrayList

/**
 * Every argument is passed straight to a child or a callback without being transformed, except
 * voucher, which goes through a string format before display.
 */
@Composable
internal fun CustomerPageConstraintContent(
    scope: ConstraintLayoutScope,
    coupon: String,
    voucher: String,
    point: String,
    progress: Float,
    showKeepGradeNope: Boolean,
    gradeType: CustomerGradeLevel,
    keepGradeProgress: Float,
    isArriveKeepGrade: Boolean,
    nextGradeText: Int,
    tooltipsBuilder: Balloon.Builder,
    gradeName: String,
    name: String,
    endAt: String,
    thisYearTransAmount: String,
    keepGradeAmount: String,
    showUpGradeTooltip: MutableState<Boolean>,
    showKeepGradeTooltip: MutableState<Boolean>,
    nextGradeAmount: String,
    memberCard: CustomerMemberCard,
    obtainBadges: ArrayList<MemberBadgeListReq>,
    changePageAction: (PageType) -> Unit,
    showCard: () -> Unit,
) {
    // with(scope) makes createRefs and constrainAs resolve against the caller's layout, so these
    // four children are placed by the enclosing ConstraintLayout rather than by a new one created
    // here.
    with(scope) {
        // Vertical order is child1 above child2, then child3 below child2 and child4 below child3.
        // child1 is the only ref tied to the parent's top.
        val (child1, child2, child3, child4) = createRefs()

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(child1) {
                    // The grade block is pinned to the parent's top and the card stacks below it.
                    top.linkTo(parent.top)
                }
        ) {
            // Passing a bare Modifier leaves CustomerGradeView to size itself within the
            // full-width wrapper above; the tooltip states are shared objects, so changes made
            // inside are seen by the caller.
            CustomerGradeView(
                name = name,
                gradeName = gradeName,
                nextGradeAmount = nextGradeAmount,
                isArriveKeepGrade = isArriveKeepGrade,
                tooltipsBuilder = tooltipsBuilder,
                nextGradeText = nextGradeText,
                keepGradeProgress = keepGradeProgress,
                progress = progress,
                modifier = Modifier,
                keepGradeAmount = keepGradeAmount,
                changePageAction = changePageAction,
                gradeType = gradeType,
                endAt = endAt,
                showUpGradeTooltip = showUpGradeTooltip,
                showKeepGradeTooltip = showKeepGradeTooltip,
                thisYearTransAmount = thisYearTransAmount,
                showKeepGradeNope = showKeepGradeNope
            )
        }

        // Member card; tapping it shows the card
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(child2) {
                    // The card hangs directly under the grade block, so moving or removing child1
                    // shifts everything below it.
                    top.linkTo(child1.bottom)
                    // Linking both start and end to the parent centres the card horizontally,
                    // because this child is not given fillMaxWidth.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .pointerInput(Unit) {
                    // Keyed on Unit, the tap detector starts once and is not restarted when
                    // parameters change on recomposition; any tap invokes showCard.
                    detectTapGestures { showCard.invoke() }
                }
        ) {
            MemberCardView(
                cardData = memberCard,
                modifier = Modifier,
            )
        }

        // Point, coupon and voucher summary
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(child3) {
                    // Only the top is linked; fillMaxWidth supplies the horizontal extent, so no
                    // start or end links are needed.
                    top.linkTo(child2.bottom)
                }
                .background(
                    color = colorResource(R.color.white_60)
                )
                .padding(horizontal = 12.dp, vertical = 16.dp)
        ) {
            // Each of the three columns takes weight 1f, so they share the width left after
            // padding and dividers equally; on a 360 dp parent that is 360 − 24 padding − 2 × 17
            // divider groups = 302 dp, about 100.7 dp per column.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .weight(1f)
                    .clickable { changePageAction.invoke(PageType.POINT) }
            ) {
                Text(
                    text = stringResource(R.string.point),
                    color = colorResource(R.color.neutral_60),
                    style = Extension.h10(NotoSansLight)
                )
                // The point value is displayed exactly as passed in, with no formatting applied
                // here.
                Text(
                    text = point,
                    color = colorResource(R.color.neutral),
                    style = Extension.h6(NotoSansMedium)
                )
            }
            // Each divider group is an 8 dp gap, a 1 dp by 32 dp neutral_20 bar and another 8 dp
            // gap, 17 dp wide in total.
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
                    .clickable { changePageAction.invoke(PageType.COUPON) }
            ) {
                Text(
                    text = stringResource(R.string.coupon),
                    color = colorResource(R.color.neutral_60),
                    style = Extension.h10(NotoSansLight)
                )
                // The coupon value is displayed exactly as received, like point.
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
                    .clickable { changePageAction.invoke(PageType.VOUCHER) }
            ) {
                Text(
                    text = stringResource(R.string.voucher),
                    color = colorResource(R.color.neutral_60),
                    style = Extension.h10(NotoSansLight)
                )
                // Unlike point and coupon, voucher is inserted into the R.string.amount format
                // rather than shown raw.
                Text(
                    text = stringResource(R.string.amount, voucher),
                    color = colorResource(R.color.neutral),
                    style = Extension.h6(NotoSansMedium)
                )
            }
        }

        // Unlike the summary row above, this column has no fillMaxWidth, so its width is not
        // forced to match the parent; its horizontal padding is 20 dp on each side.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .constrainAs(child4) {
                    // Chained to the summary row's bottom, this column is the last child in the
                    // vertical stack.
                    top.linkTo(child3.bottom)
                }
                .background(
                    color = colorResource(R.color.white_60)
                )
                .padding(start = 20.dp, top = 4.dp, end = 20.dp)
        ) {

            // This is the only entry that fills the info slot, rendering the obtained badges; the
            // trailing lambda receives a PageType and forwards it unchanged.
            CustomerFuncItem(
                type = PageType.ATTACHED_CARD_BADGE,
                info = {
                    ShowBadges(obtainBadges)
                }
            ) {
                changePageAction.invoke(it)
            }

            // The entries appear on screen in call order, and each one forwards the PageType it
            // reports to the same changePageAction.
            CustomerFuncItem(type = PageType.CONSUMPTION) {
                changePageAction.invoke(it)
            }

            CustomerFuncItem(type = PageType.REGISTRATION_RECORDS) {
                changePageAction.invoke(it)
            }

            CustomerFuncItem(type = PageType.FAVORITE_LIST) {
                changePageAction.invoke(it)
            }

            CustomerFuncItem(type = PageType.ACCOUNT_SETTING) {
                changePageAction.invoke(it)
            }

            CustomerFuncItem(type = PageType.ACTIVATE_ATTACHED_CARD) {
                changePageAction.invoke(it)
            }

            CustomerFuncItem(type = PageType.CONTACT_US) {
                changePageAction.invoke(it)
            }

            CustomerFuncItem(type = PageType.PRIVACY_POLICY) {
                changePageAction.invoke(it)
            }

            // ABOUT_APP is the only entry given needActive = false; every other entry uses
            // CustomerFuncItem's default.
            CustomerFuncItem(type = PageType.ABOUT_APP, needActive = false) {
                changePageAction.invoke(it)
            }
            // A fixed 106 dp of blank space is left below the last entry, inside the column's
            // white background.
            Spacer(modifier = Modifier.height(106.dp))
        }
    }
}
