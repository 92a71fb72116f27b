/*
 * Renders the customer summary block at the top of the home screen, picking one of four layouts
 * from login state, error state and loaded data. CustomerInfoArea is the only entry point that
 * makes this choice: logged-out users get Visitor, failures get ErrorInfo with dash values, and a
 * missing HomePageCustomerInfo gets the shimmer PlaceHolder. Otherwise Customer lays out the grade
 * and badges row above the point, coupon and voucher rows. ErrorInfo and PlaceHolder copy the
 * vertical stacking of those three rows, so layout changes to Customer usually need the same
 * change in both. Click callbacks are passed down unchanged, and nothing in the file holds state.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerAdditional
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.util.Extension

/**
 * Logged-out prompt: an icon, a benefits title and a full-width login or register button, stacked
 * and centred in a ConstraintLayout. Tapping the button only invokes visitorAction.
 */
@Composable
fun Visitor(
    modifier: Modifier,
    visitorAction: () -> Unit
) {
    // The border is applied before the padding, so the 1dp outline wraps the whole area and the
    // 20/52/20/54dp insets sit inside it.
    ConstraintLayout(
        modifier = modifier
            .border(1.dp, color = colorResource(id = R.color.neutral_20))
            .padding(start = 20.dp,top = 52.dp, end = 20.dp, bottom = 54.dp)
    ) {
        // Each child is chained below the previous one: the title is 8dp under the icon and the
        // button is 20dp under the title.
        val (iconRef, titleRef, buttonRef) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.icon_48_parklane),
            contentDescription = null,
            modifier = Modifier.constrainAs(iconRef) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
        )
        Text(
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(iconRef.bottom, margin = 8.dp)
                centerHorizontallyTo(parent)
            },
            text = stringResource(id = R.string.login_get_benefits),
            color = colorResource(id = R.color.neutral_60),
            style = Extension.h9(NotoSans)
        )
        // Centring links the button's start and end to the parent, and fillToConstraints then
        // stretches it across the full inner width between the 20dp side paddings.
        ParklanePrimaryBtn(
            modifier = Modifier.constrainAs(buttonRef) {
                top.linkTo(titleRef.bottom, margin = 20.dp)
                centerHorizontallyTo(parent)
                width = Dimension.fillToConstraints
            },
            btnText = stringResource(R.string.login_or_register),
            enable = true
        ) {
            visitorAction()
        }
    }
}

/**
 * Chooses which summary layout to show. When logged in with data, it turns each numeric balance
 * into display text before handing it to Customer. Only the selected branch is composed, so the
 * callbacks for grade, badges, points, coupons and vouchers matter only in the Customer case.
 */
@Composable
fun CustomerInfoArea(
    modifier: Modifier,
    isLoggedIn:Boolean,
    hasError: Boolean,
    info: HomePageCustomerInfo?,
    visitorAction: () -> Unit,
    onGradeClick: () -> Unit,
    onBadgeClick: (String) -> Unit,
    onMoreBadgeClick: () -> Unit,
    onPointClick: () -> Unit,
    onMyCouponClick: () -> Unit,
    onVoucherClick: () -> Unit
){
    // The order of the cases sets their priority. A logged-out user sees Visitor even when
    // hasError is true, and an error wins over both the placeholder and any stale info. Inside the
    // final branch, values of 1000 or more go through Extension.thousands and smaller ones use
    // toString, so 999 shows as "999" while 1500 is formatted by Extension.thousands.
    when{
        !isLoggedIn -> Visitor(modifier, visitorAction)

        // The same empty-dash string resource fills all three values. No grade row is drawn and no
        // tap handlers are attached in this state.
        hasError -> ErrorInfo(
            modifier,
            stringResource(id = R.string.empty_dash),
            stringResource(id = R.string.empty_dash),
            stringResource(id = R.string.empty_dash)
        )

        // While logged in without an error, a null info means the data has not arrived, so shimmer
        // blocks are shown in place of values.
        info == null -> PlaceHolder(modifier)

        else -> Customer(
            modifier,
            info.gradeName,
            info.customerAdditionals,
            info.customerGrade,
            info.isDisplayBirthdayPoint,
            info.birthdayPointMultiplier,
            onGradeClick,
            onBadgeClick,
            onMoreBadgeClick,
            if(info.pointBalance >= 1000)Extension.thousands(info.pointBalance) else info.pointBalance.toString(),
            if(info.couponQuantity >= 1000)Extension.thousands(info.couponQuantity) else info.couponQuantity.toString(),
            if(info.voucherAmount >= 1000)Extension.thousands(info.voucherAmount) else info.voucherAmount.toString(),
            onPointClick,
            onMyCouponClick,
            onVoucherClick
        )
    }
}

/**
 * Full logged-in summary. The values arrive as preformatted strings, and each of the three value
 * rows fires its own callback on tap. showMagnification and magnificationPower control only the
 * birthday multiplier label beside the point title.
 */
@Composable
fun Customer(
    modifier: Modifier,
    gradeName: String,
    badges: ArrayList<CustomerAdditional>?,
    customerGrade: CustomerGradeLevel,
    showMagnification: Boolean,
    magnificationPower: Int,
    onGradeClick: () -> Unit,
    onBadgeClick: (String) -> Unit,
    onMoreBadgeClick: () -> Unit,
    pointBalance: String,
    couponQuantity: String,
    voucherAmount: String,
    onPointClick: () -> Unit,
    onMyCouponClick: () -> Unit,
    onVoucherClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // The refs form a single vertical chain, each row's top linked to the bottom of the row
        // above and every row aligned to the parent's start.
        val (gradeRef, pointRef, couponRef, voucherRef) = createRefs()

        // A null badge list is replaced with an empty ArrayList, so GradeWithBadges never receives
        // null.
        GradeWithBadges(
            modifier = Modifier
                .constrainAs(gradeRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            memberGrade = gradeName,
            badges = badges ?: ArrayList(),
            onGradeClick = onGradeClick,
            onBadgeClick = onBadgeClick,
            onMoreBadgeClick = onMoreBadgeClick
        )

        // Because pointerInput is keyed on Unit, the gesture coroutine is not restarted on
        // recomposition. The tap handler keeps calling the onPointClick captured when it first
        // started, even if a new lambda is passed later.
        Column(
            modifier = Modifier
                .constrainAs(pointRef) {
                    top.linkTo(gradeRef.bottom)
                    start.linkTo(parent.start)
                }
                .pointerInput(Unit) {
                    detectTapGestures { onPointClick() }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.point),
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h10(NotoSans)
                )
                // the birthday multiplier is only shown from the Silver grade upwards
                if(customerGrade.type >= CustomerGradeLevel.Silver.type && showMagnification){
                    // magnificationPower is passed as the format argument of the string resource,
                    // and this label is skipped whenever showMagnification is false, whatever the
                    // grade.
                    Text(
                        text = stringResource(id = R.string.birthday_point_magnification, magnificationPower),
                        color = colorResource(id = R.color.brand_brown),
                        style = Extension.h10(NotoSans)
                    )
                }
            }
            // The value text uses the larger h6 medium style, while the label above uses h10.
            Text(
                text = pointBalance,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h6(NotoSansMedium)
            )
            // A 6dp gap followed by a 1dp brown_20 line closes each row. The coupon and voucher
            // rows below repeat this exact pattern.
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
        // Coupon row, same structure as the point row but without the birthday label; taps go to
        // onMyCouponClick.
        Column(
            modifier = Modifier
                .constrainAs(couponRef) {
                    top.linkTo(pointRef.bottom)
                    start.linkTo(parent.start)
                }
                .pointerInput(Unit) {
                    detectTapGestures { onMyCouponClick() }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.coupon),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )
            Text(
                text = couponQuantity,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h6(NotoSansMedium)
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
        // Voucher row, last in the chain; taps go to onVoucherClick.
        Column(
            modifier = Modifier
                .constrainAs(voucherRef) {
                    top.linkTo(couponRef.bottom)
                    start.linkTo(parent.start)
                }
                .pointerInput(key1 = Unit) {
                    detectTapGestures { onVoucherClick() }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.voucher),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )
            Text(
                text = voucherAmount,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h6(NotoSansMedium)
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
    }
}

/**
 * Previews the Black grade with the multiplier flag on and a power of 6. An empty grade name and
 * no badges isolate the value rows, and the strings are passed already formatted.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun CustomerPreview() {
    Customer(
        Modifier,
        "",
        ArrayList(),
        CustomerGradeLevel.Black,
        true,
        6,
        {},
        {},
        {},
        "666",
        "777",
        "1,000",
        {},
        {},
        {}
    )
}

/**
 * Error layout that mirrors the three value rows of Customer without the grade row or any tap
 * handling. It shows whatever strings the caller passes, which CustomerInfoArea sets to the
 * empty-dash resource.
 */
@Composable
fun ErrorInfo(
    modifier: Modifier,
    pointBalance: String,
    couponQuantity: String,
    voucherAmount: String,
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // pointRef is linked below gradeRef, although no composable is constrained to gradeRef in
        // this layout.
        val (gradeRef, pointRef, couponRef, voucherRef) = createRefs()

        Column(
            modifier = Modifier
                .constrainAs(pointRef) {
                    top.linkTo(gradeRef.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.point),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )
            Text(
                text = pointBalance,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h6(NotoSansMedium)
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
        Column(
            modifier = Modifier
                .constrainAs(couponRef) {
                    top.linkTo(pointRef.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.coupon),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )
            Text(
                text = couponQuantity,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h6(NotoSansMedium)
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
        Column(
            modifier = Modifier
                .constrainAs(voucherRef) {
                    top.linkTo(couponRef.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.voucher),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )
            Text(
                text = voucherAmount,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h6(NotoSansMedium)
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ErrorInfoPreview() {
    ErrorInfo(
        Modifier, "--", "--", "--"
    )
}

/**
 * Loading skeleton with the same row chain as Customer. Shimmer blocks take the place of each
 * label and value, while the static dividers keep the row rhythm.
 */
@Composable
fun PlaceHolder(
    modifier: Modifier
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (gradeRef, pointRef, couponRef, voucherRef) = createRefs()

        // This spacer has no background, so it draws nothing. It only reserves a 100x24dp slot
        // where the grade row will appear, keeping the shimmer rows at roughly the height they
        // will have once data loads.
        Spacer(
            modifier = Modifier
                .width(100.dp)
                .height(24.dp)
                .constrainAs(gradeRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )
        Column(
            modifier = Modifier
                .constrainAs(pointRef) {
                    top.linkTo(gradeRef.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 30x14dp block sits where the label text goes and the 88x28dp block, 2dp below
            // it, where the value text goes. The same sizes repeat in all three rows.
            Spacer(
                modifier = Modifier
                    .width(30.dp)
                    .height(14.dp)
                    .background(ShimmerBrush())
            )
            Spacer(modifier = Modifier.height(2.dp))
            Spacer(
                modifier = Modifier
                    .width(88.dp)
                    .height(28.dp)
                    .background(ShimmerBrush())
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
        Column(
            modifier = Modifier
                .constrainAs(couponRef) {
                    top.linkTo(pointRef.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .width(30.dp)
                    .height(14.dp)
                    .background(ShimmerBrush())
            )
            Spacer(modifier = Modifier.height(2.dp))
            Spacer(
                modifier = Modifier
                    .width(88.dp)
                    .height(28.dp)
                    .background(ShimmerBrush())
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
        Column(
            modifier = Modifier
                .constrainAs(voucherRef) {
                    top.linkTo(couponRef.bottom)
                    start.linkTo(parent.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .width(30.dp)
                    .height(14.dp)
                    .background(ShimmerBrush())
            )
            Spacer(modifier = Modifier.height(2.dp))
            Spacer(
                modifier = Modifier
                    .width(88.dp)
                    .height(28.dp)
                    .background(ShimmerBrush())
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
            )
        }
    }
}

/**
 * Renders the shimmer skeleton alone, with no inputs besides the modifier.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PlaceHolderPreview() {
    PlaceHolder(Modifier)
}

/**
 * Shows the logged-out prompt with a no-op action.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun VisitorPreview() {
    Visitor(Modifier, {})
}
