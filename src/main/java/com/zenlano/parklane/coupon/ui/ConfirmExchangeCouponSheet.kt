/*
 * Lays out the content of a coupon exchange confirmation: the point price, a divider with a down
 * arrow, the coupon image and name with the quantity, and a confirm button.
 * ConfirmExchangeCouponSheet and the preview both render through View, so any layout change
 * belongs there. View reads its strings and styles during composition and keeps no state of its
 * own. Its only output is the exchangeAction callback, which runs when the button is clicked.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

@Composable
fun ConfirmExchangeCouponSheet(price:Int,count:Int,imgUrl:String,couponName:String,exchangeAction:(Int) -> Unit)
{
    // Passes every argument through to View unchanged.
    View(price = price, count, imgUrl, couponName, exchangeAction)
}
@Preview(showBackground = true)
@Composable
fun ConfirmExchangeCouponSheetPreview()
{
    // Renders sample values with a no-op callback, so clicking the button in the preview does
    // nothing.
    View(price = 1000, 6,"", "I'm Coupon!") {  }
}
/**
 * Builds the whole layout from its parameters. Nothing is remembered between recompositions, so
 * new arguments redraw everything.
 */
@Composable
fun View (price:Int,count:Int,imgUrl:String,couponName:String,exchangeAction:(Int) -> Unit)
{
    val context = LocalContext.current

    // The price is shown as the text returned by Extension.thousands rather than as the raw Int.
    val priceText = Extension.thousands(price)

    val priceStyle = Extension.h2(NotoSans)

    val couponTextStyle = Extension.h8(NotoSans)

    val countTextStyle = Extension.h7(NotoSansLight)

    // count fills the format argument of the count_with_cross string resource.
    val countText = stringResource(id = R.string.count_with_cross,count)

    val confirmText = stringResource(id = R.string.confirm_exchange)
    Column(modifier = Modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
        ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = R.drawable.icon_28_point), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = priceText, color = colorResource(id = R.color.brand_brown), style = priceStyle)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row( horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Each 1dp-high spacer has weight 1f, so the two split the width left after the 12dp
            // gaps and the icon equally. This keeps the arrow centred between two divider lines.
            Spacer(modifier = Modifier
                .height(1.dp)
                .weight(1f)
                .background(colorResource(id = R.color.neutral_10)))
            Spacer(modifier = Modifier.width(12.dp))
            Image(painter = painterResource(id = R.drawable.icon_24_double_arrow_down), contentDescription = null)
            Spacer(modifier = Modifier.width(12.dp))
            Spacer(modifier = Modifier
                .height(1.dp)
                .weight(1f)
                .background(colorResource(id = R.color.neutral_10)))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // fillMaxWidth with SpaceBetween pins the count text to the right edge, while the image
        // and the name stay on the left.
        Row(modifier = Modifier.fillMaxWidth(),horizontalArrangement = Arrangement.SpaceBetween,verticalAlignment = Alignment.CenterVertically) {
            Row( horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    model = imgUrl,
                    contentDescription =null,
                    modifier = Modifier.size(70.dp),
                    placeholder = painterResource(id = R.drawable.img_empty_s),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(12.dp))
                // requiredWidthIn caps the name at the width from
                // Extension.convertWidthWithRatio(194, 375f) in dp, and it ignores the parent's
                // constraints. A long name therefore wraps inside that cap instead of pushing the
                // count text aside.
                Text(text = couponName, color = colorResource(id = R.color.neutral), style = couponTextStyle,
                    modifier = Modifier.requiredWidthIn(max = Extension.convertWidthWithRatio(194, 375f).dp)
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = countText, color = colorResource(id = R.color.brand_brown), style = countTextStyle)

        }

        Spacer(modifier = Modifier.height(40.dp))
        // The button is always enabled, and it hands exchangeAction the count, not the price. The
        // caller must look up the price itself if it needs it.
        ParklanePrimaryBtn(btnText = confirmText, modifier = Modifier.fillMaxWidth(), enable = true, onClickAction = {
            exchangeAction(count)
        })
        Spacer(modifier = Modifier.height(12.dp))
    }
}
