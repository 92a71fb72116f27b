/*
 * Renders a member barcode card screen in Compose that fades and slides with an alpha supplied by
 * the caller. BasicBarcodeCard chooses what to show: the placeholder when the card is inactive,
 * nothing when it is active but has no barcode, and otherwise View with a card style derived from
 * the customer grade. View draws the barcode bitmap and a number label. It also runs a countdown
 * keyed on the qrcode string that calls refreshAction once it reaches zero, so the caller is
 * expected to supply a new code to restart it. View and BasicBarcodeCardPlaceHolder share one
 * layered layout: full-screen background images, an inner card that measures its own height so it
 * can slide down as alpha drops, and a close button pinned to the card's bottom.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerBarcode
import com.zenlano.parklane.home.enums.member.CustomerBarcodeCard
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.util.DateFormatUtil
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.toBmpBarcode
import kotlinx.coroutines.delay

/**
 * Picks one of three outcomes from isCardActive and customerBarcode. The same alpha and callbacks
 * are forwarded unchanged, so the caller alone drives the fade.
 */
@Composable
fun BasicBarcodeCard(
    alpha: Float,
    isCardActive: Boolean,
    customerBarcode: CustomerBarcode?,
    refreshAction: () -> Unit,
    showBadgeAction: () -> Unit,
    closeAction: () -> Unit,
) {
    if (isCardActive) {
        // An active card with a null barcode emits no UI at all, not even the placeholder, until
        // data arrives.
        if (customerBarcode != null) {
            // Compares customerGrade with each CustomerGradeLevel type in turn; any other value,
            // including an unknown grade, falls through to Normal.
            val nextColor = if (customerBarcode.customerGrade == CustomerGradeLevel.Silver.type) {
                CustomerBarcodeCard.Silver
            } else if (customerBarcode.customerGrade == CustomerGradeLevel.Gold.type) {
                CustomerBarcodeCard.Gold
            } else if (customerBarcode.customerGrade == CustomerGradeLevel.Black.type) {
                CustomerBarcodeCard.Black
            } else {
                CustomerBarcodeCard.Normal
            }

            View(
                alpha = alpha,
                barcode = customerBarcode.customerBarcode,
                qrcode = customerBarcode.customerQRCode,
                barcodeCard = nextColor,
                refreshAction = refreshAction,
                showBadgeAction = showBadgeAction,
                closeAction = closeAction
            )
        }

    } else {
        // The placeholder takes only alpha and closeAction, since it has no code to refresh and no
        // badge to show.
        BasicBarcodeCardPlaceHolder(alpha, closeAction)
    }

}

/**
 * Previews with fixed sample strings and the Black style, which selects the VIP background image
 * and the default top strip.
 */
@Preview(showBackground = true)
@Composable
fun BasicBarcodeCardPreview() {
    View(
        alpha = 1f,
        barcode = "3345678",
        qrcode = "3345678",
        barcodeCard = CustomerBarcodeCard.Black,
        refreshAction = { },
        showBadgeAction = { },
        closeAction = { },
    )
}

/**
 * Draws a live card for one barcode. Its countdown state belongs to this composable and resets
 * whenever qrcode changes. A refresh that yields a new qrcode restarts the timer, while an
 * identical one does not.
 */
@Composable
fun View(
    alpha: Float,
    barcode: String,
    qrcode: String,
    barcodeCard: CustomerBarcodeCard,
    refreshAction: () -> Unit,
    showBadgeAction: () -> Unit,
    closeAction: () -> Unit,
) {
    // Pixel height of the inner card, filled in by onGloballyPositioned after layout. It is 0 on
    // the first frame, so no slide offset applies until the card has been measured.
    var cardHeight by remember { mutableFloatStateOf(0f) }
    // Starts at 600_000 and drops by 1000 each second, giving 600 ticks (about ten minutes) before
    // a refresh. Keying remember on qrcode resets it for each new code.
    var countDownSec by remember(qrcode) { mutableLongStateOf(600_000L) }

    // Counts down once per second; refreshes the code when the time runs out
    LaunchedEffect(countDownSec) {
        // The effect is keyed on countDownSec, so each decrement cancels and relaunches it,
        // forming a one-second loop. At zero the key stops changing, so refreshAction runs once
        // and the loop stays idle until a new qrcode resets the state.
        if (countDownSec <= 0L) {
            refreshAction()
        } else {
            delay(1000L)
            countDownSec -= 1000L
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                // The whole layer fades with alpha, and children that also apply .alpha(alpha) are
                // multiplied again. At alpha 0.5, for example, the background images show at 0.25.
                this.alpha = alpha
            }
    ) {
        // Only closeBtn gets real constraints. The empty constrainAs blocks leave bg, bgShadow and
        // backLay at the layout's default top-start position.
        val (bg, bgShadow, backLay, closeBtn) = createRefs()
        Image(
            painter = painterResource(R.drawable.img_bg_noise),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(bg) {

                }
                .alpha(alpha),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bgShadow) {

                }
                .alpha(alpha),
            contentScale = ContentScale.Crop
        )

        // The inner card is inset 20dp on each side and by the status bar height on top, so it
        // sits below the system bar.
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 20.dp, top = Extension.statusBarHeight, end = 20.dp)
                .fillMaxWidth()
                .constrainAs(backLay) {

                }
                .background(
                    color = colorResource(if (alpha == 1f) R.color.dark else R.color.transparent),
                    shape = RoundedCornerShape(8.dp)
                )
                .onGloballyPositioned { coordinates ->
                    cardHeight = coordinates.size.height.toFloat()
                }
                .graphicsLayer {
                    // The dark rounded background is drawn only at exactly alpha 1. During any
                    // partial fade it is transparent, so only the content shows while the card
                    // slides.
                    this.alpha = alpha
                    // Slides the card down by the unfaded share of its own height. With cardHeight
                    // 400px and alpha 0.25 it moves 300px; at alpha 1 it rests in place.
                    translationY = cardHeight * (1f - alpha)
                }
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Spacer(modifier = Modifier.wrapContentHeight(Alignment.CenterVertically))
                Row {
                    Image(
                        painter = painterResource(R.drawable.img_bg_logo),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The expiry label is built from the remaining countdown through
                        // DateFormatUtil.updateTime, so it recomposes every second as countDownSec
                        // changes.
                        Text("有效期截止" + DateFormatUtil.updateTime(countDownSec), color = colorResource(R.color.white_80), fontSize = 10.sp, lineHeight = 12.sp)
                        Spacer(Modifier.height(4.dp))
                        // Tapping this icon calls showBadgeAction; apart from the close button it
                        // is the only click target in View.
                        Image(
                            painter = painterResource(R.drawable.icon_16_white_yueyeshi),
                            contentDescription = null,
                            modifier = Modifier.clickable { showBadgeAction() }
                        )
                    }
                }
                Spacer(Modifier.height(32.dp))
                // A 226dp white panel with 12dp padding, which leaves 202dp for three stacked
                // images. Box draws them in order, so the strip and the barcode sit over the
                // background image.
                Box(
                    Modifier
                        .width(226.dp)
                        .background(
                            color = colorResource(R.color.white),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(12.dp)
                ) {
                    // The background image depends only on whether the style is Black; Normal,
                    // Silver and Gold share the other image. Styles are compared by name.
                    Image(
                        painter = painterResource(if(barcodeCard.name == CustomerBarcodeCard.Black.name) R.drawable.img_vip_back else R.drawable.img_bg_potal),
                        contentDescription = null
                    )

                    // The top strip is chosen separately. Silver and Gold get their own images,
                    // while Normal and Black share the default one.
                    Image(
                        painter = painterResource(if(barcodeCard.name == CustomerBarcodeCard.Silver.name) R.drawable.img_qbitmap_silver else if(barcodeCard.name == CustomerBarcodeCard.Gold.name) R.drawable.img_qbitmap_gold else R.drawable.img_qbitmap),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .width(190.dp)
                            .height(28.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    // toBmpBarcode turns the barcode string into a bitmap that Coil loads.
                    // FillBounds scales that bitmap non-uniformly into an 80dp-high slot.
                    Image(
                        painter = rememberAsyncImagePainter(barcode.toBmpBarcode(48, 218)),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomCenter).height(80.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Spacer(Modifier.height(12.dp))
                Row(
                    Modifier.align(Alignment.Start)
                ) {
                    Text("母卡卡号: ", color = colorResource(R.color.white_80), fontSize = 10.sp, lineHeight = 12.sp)
                    // qrcode appears only as text here; the image above renders barcode, not
                    // qrcode.
                    Text(qrcode, color = colorResource(R.color.white_80), fontSize = 10.sp, lineHeight = 12.sp)
                }
            }
        }

        // Centered horizontally on the card, with its bottom tied 12dp above the card's bottom.
        // The navigation bar padding is part of the constrained element, so it lifts the icon
        // further.
        Image(
            painter = painterResource(R.drawable.icon_24_close),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = Extension.navigationBarHeight)
                .constrainAs(closeBtn) {
                    start.linkTo(backLay.start)
                    end.linkTo(backLay.end)
                    bottom.linkTo(backLay.bottom, 12.dp)
                }
                .background(
                    color = colorResource(R.color.white_40),
                    shape = RoundedCornerShape(82.dp)
                )
                .padding(8.dp)
                .alpha(alpha)
                .clickable(
                    onClick = {
                        closeAction()
                    }
                ),
        )
    }
}

/**
 * A skeleton with the same layout, slide and fade as View, shown while the card is inactive. It
 * has no countdown, and the close button is its only interactive element.
 */
@Composable
fun BasicBarcodeCardPlaceHolder(alpha: Float, closeAction: () -> Unit) {
    var cardHeight by remember { mutableFloatStateOf(0f) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                this.alpha = alpha
            }
    ) {
        val (bg, bgShadow, backLay, closeBtn) = createRefs()
        Image(
            painter = painterResource(R.drawable.img_bg_noise),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(bg) {

                }
                .alpha(alpha),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bgShadow) {

                }
                .alpha(alpha),
            contentScale = ContentScale.Crop
        )

        // Unlike View, this card's background is white at full alpha, and it is still transparent
        // during fades.
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = Extension.statusBarHeight,
                    end = 20.dp
                )
                .fillMaxWidth()
                .constrainAs(backLay) {

                }
                .background(
                    color = colorResource(
                        if (alpha == 1f) R.color.white else R.color.transparent
                    ),
                    shape = RoundedCornerShape(8.dp)
                )
                .onGloballyPositioned { coordinates ->
                    cardHeight = coordinates.size.height.toFloat()
                }
                .graphicsLayer {
                    this.alpha = alpha
                    // Same slide as View: the offset is cardHeight times (1 - alpha), which is
                    // zero once alpha reaches 1.
                    translationY = cardHeight * (1f - alpha)
                }
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Spacer(modifier = Modifier.wrapContentHeight(Alignment.CenterVertically))
                // Grey blocks sized to echo the live card: a 226dp square where the code panel
                // goes, then a 130x12dp bar where the card-number line sits.
                Spacer(
                    modifier = Modifier
                        .size(226.dp)
                        .background(
                            color = colorResource(R.color.white_20_ci),
                            shape = RoundedCornerShape(4.dp)
                        )
                )

                Spacer(
                    Modifier
                        .padding(top = 12.dp)
                        .align(Alignment.Start)
                        .width(130.dp)
                        .height(12.dp)
                        .background(
                            color = colorResource(R.color.white_20_ci),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
                Spacer(modifier = Modifier.height(32.dp))
                // A short 30x4dp bar placed 32dp below the other blocks; the live View draws
                // nothing in this spot.
                Spacer(
                    modifier = Modifier
                        .width(30.dp)
                        .height(4.dp)
                        .background(
                            color = colorResource(R.color.white_40),
                            shape = RoundedCornerShape(2.dp)
                        ),
                )
            }
        }

        // Uses the same constraints and white_40 backdrop as View's close button. The 82dp corner
        // radius exceeds half the button's size, so the backdrop is drawn fully rounded.
        Image(
            painter = painterResource(R.drawable.icon_24_close),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    bottom = Extension.navigationBarHeight,
                )
                .constrainAs(closeBtn, {
                    start.linkTo(backLay.start)
                    end.linkTo(backLay.end)
                    bottom.linkTo(backLay.bottom, 12.dp)
                })
                .background(
                    color = colorResource(R.color.white_40),
                    shape = RoundedCornerShape(82.dp)
                )
                .padding(8.dp)
                .alpha(alpha)
                .clickable(
                    onClick = {
                        closeAction()
                    }
                ),
        )
    }
}
