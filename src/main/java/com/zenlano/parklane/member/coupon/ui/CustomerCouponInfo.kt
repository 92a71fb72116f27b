/*
 * Coupon detail screen. A background image sits under a header with a back action, a scrolling
 * column holds the coupon's image, texts and info sections, and a use button is pinned to the
 * bottom. The coupon's status decides whether the button is enabled and whether it reads as used.
 * Its redeem type picks the label and which callback a tap reaches. InfoSection skips any section
 * whose value is null or blank, so an absent field leaves no empty heading.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerCouponInfo
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.member.coupon.enums.MyCouponStatus
import com.zenlano.parklane.member.coupon.enums.RedeemType
import com.zenlano.parklane.util.Extension

/**
 * Details of one of my coupons. Only a usable coupon can be used: a click-redeemed coupon hands its
 * name and barcode to onExchangeClick, a barcode coupon opens its barcode through onBarcodeClick.
 */
@Composable
fun CustomerCouponInfo(
    couponInfo: CustomerCouponInfo,
    backClicked: () -> Unit,
    onBarcodeClick: () -> Unit,
    onExchangeClick: (Pair<String, String>) -> Unit
) {
    // Both USABLE and EXPIRED_IN_14_DAYS count as usable. Any other status leaves the button
    // disabled.
    val usable = couponInfo.couponStatus == MyCouponStatus.USABLE ||
            couponInfo.couponStatus == MyCouponStatus.EXPIRED_IN_14_DAYS
    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = Extension.getNavigationBarHeight())
            .fillMaxSize()
    ) {
        // The content column is constrained to both header and btnUse, so it depends on the
        // button's reference even though the button is composed after it.
        val (bg, header, content, btnUse) = createRefs()
        Image(
            painter = painterResource(R.drawable.img_bg_customer_coupon),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bg, TopFillWidth)
        )
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(header, TopCenteredFullWidth)
                .padding(top = Extension.getStatusBarHeight())
        ) {
            BasicTextTopHeader(title = stringResource(R.string.my_coupon), action = backClicked)
        }
        Column(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(header.bottom)
                    bottom.linkTo(btnUse.top)
                    // fillToConstraints makes the column exactly fill the space between header and
                    // button. Long text then scrolls inside it instead of pushing the button off
                    // screen.
                    height = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(20.dp)
        ) {
            // Coil loads the image from the URL, the placeholder shows until it arrives, and
            // FillWidth scales the image to the column width.
            AsyncImage(
                model = couponInfo.couponImageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                placeholder = painterResource(R.drawable.img_empty_s),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = couponInfo.couponName,
                color = colorResource(R.color.neutral),
                style = Extension.h6(NotoSansMedium)
            )
            Text(
                text = couponInfo.couponTitle,
                color = colorResource(R.color.neutral_80),
                style = Extension.h8(NotoSans)
            )
            Text(
                text = couponInfo.couponSubTitle,
                color = colorResource(R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
            // Missing dates become empty strings, so this value is never blank and the section
            // always shows. For example, when both dates are null it reads " - ".
            InfoSection(stringResource(R.string.can_use_date), "${couponInfo.startAt ?: ""} - ${couponInfo.endAt ?: ""}")
            InfoSection(stringResource(R.string.exchange_or_use_location), couponInfo.location)
            InfoSection(stringResource(R.string.notice), couponInfo.couponNote)
            Text(
                modifier = Modifier.padding(top = 20.dp),
                text = couponInfo.couponDescription,
                color = colorResource(R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
        }
        // Label order is USED first, then barcode redemption, otherwise the generic use label. A
        // used barcode coupon therefore reads as already used. An expired or ineffective coupon
        // gets one of the other two labels but stays disabled.
        ParklanePrimaryBtn(
            btnText = stringResource(
                when {
                    couponInfo.couponStatus == MyCouponStatus.USED -> R.string.already_used
                    couponInfo.redeemType == RedeemType.BARCODE -> R.string.show_member_barcode_for_use
                    else -> R.string.can_be_used
                }
            ),
            modifier = Modifier
                .padding(20.dp)
                .constrainAs(btnUse) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            enable = usable,
            onClickAction = {
                if (couponInfo.redeemType == RedeemType.BARCODE) {
                    onBarcodeClick()
                } else {
                    // A null barcode becomes an empty string, so the receiver always gets a
                    // non-null name-and-barcode pair.
                    onExchangeClick(Pair(couponInfo.couponName, couponInfo.couponBarcode ?: ""))
                }
            }
        )
    }
}

/**
 * A titled line of the coupon details; nothing is drawn without a value.
 */
@Composable
private fun InfoSection(title: String, value: String?) {
    // isNullOrBlank returns early for null, empty and whitespace-only values, so neither the title
    // nor the value is drawn.
    if (value.isNullOrBlank()) return
    Text(
        modifier = Modifier.padding(top = 20.dp),
        text = title,
        color = colorResource(R.color.neutral),
        style = Extension.h9(NotoSans)
    )
    Text(
        text = value,
        color = colorResource(R.color.neutral_80),
        style = Extension.h9(NotoSansLight)
    )
}
