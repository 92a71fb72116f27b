/*
 * Draws a member's barcode card as a full-screen overlay whose visibility is driven by one alpha
 * value from 0 to 1. CustomerBarcodeCard shows a placeholder until loading finishes and View once
 * a barcode exists, mapping the customer's grade to a card style. Both apply the same
 * graphicsLayer transform, so the card grows, straightens and slides into place as alpha rises.
 * Both show their backdrop and close button only when fully open. View also runs a ten-minute
 * validity countdown, keyed on the QR code, that calls refreshAction at zero and passes the
 * remaining time to ViewCardContent for display.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerBarcode
import com.zenlano.parklane.home.enums.member.CustomerBarcodeCard
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.util.DateFormatUtil
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.delay

/**
 * Chooses what to show from loaded and barcode; when loaded is true but barcode is null, nothing
 * is composed, so the overlay is empty rather than showing the placeholder.
 */
@Composable
fun CustomerBarcodeCard(alpha: Float, loaded: Boolean, barcode: CustomerBarcode?, refreshAction: () -> (Unit), showBadgeAction: () -> (Unit), closeAction: () -> (Unit)) {
    if (loaded) {
        if (barcode != null) {
            // Any grade string that matches none of the Silver, Gold or Black types falls back to
            // the Normal card style.
            val card = when (barcode.customerGrade) {
                CustomerGradeLevel.Silver.type -> CustomerBarcodeCard.Silver
                CustomerGradeLevel.Gold.type -> CustomerBarcodeCard.Gold
                CustomerGradeLevel.Black.type -> CustomerBarcodeCard.Black
                else -> CustomerBarcodeCard.Normal
            }
            // While visible, swallow taps so they don't reach what lies underneath
            val modifier = if (alpha == 0f) Modifier.fillMaxSize() else Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // When alpha is exactly 0 this detector is left off, so the hidden overlay
                    // lets taps through; any alpha above 0, even mid-animation, blocks them.
                    detectTapGestures { }
                }
            View(alpha, modifier, barcode.customerBarcode, barcode.customerQRCode, card, refreshAction, showBadgeAction, closeAction)
        }
    } else {
        // Shown while loading; it has the same frame and animation as View but an empty card and
        // no countdown.
        CustomerBarcodeCardPlaceHolder(alpha, closeAction)
    }
}

@Composable
fun CustomerBarcodeCardPlaceHolder(alpha: Float, closeAction: () -> (Unit)) {

    // Height of the white card in pixels, written by onGloballyPositioned after layout; it is 0
    // until the first measurement, so the first frame's offsets ignore the card size.
    var cardHeight by remember { mutableFloatStateOf(0f) }
    // Alpha for the backdrop, close button and card background, kept at either 0 or 1.
    var otherAlpha by remember { mutableFloatStateOf(0f) }

    // Only the exact end values change otherAlpha; any alpha in between keeps the previous value,
    // so the extras stay hidden while opening until alpha reaches 1 and stay visible while closing
    // until it reaches 0.
    LaunchedEffect(alpha) {
        if (alpha == 1f) {
            otherAlpha = 1f
        } else if (alpha == 0f) {
            otherAlpha = 0f
        }
    }


    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .graphicsLayer {
            this.alpha = alpha
            // Scale runs linearly from 0.58 when hidden to 1 when open; at alpha 0.5 it is 0.58 +
            // 0.21 = 0.79.
            val scale = .58f + (.42f * alpha)
            scaleX = scale
            scaleY = scale
            // Offsets shrink to just the pivot fraction at alpha 1. Example with cardHeight 400
            // and the default centre origin (fraction 0.5): at alpha 0, translationX = 0.5 + (200
            // - 64) = 136.5 px and translationY = 0.5 - (200 + 64) = -263.5 px; at alpha 0.5 the
            // size-based parts are halved.
            translationX = transformOrigin.pivotFractionX + ((cardHeight / 2f - 64f) * (1 - alpha))
            translationY = transformOrigin.pivotFractionY - ((cardHeight / 2f + 64f) * (1 - alpha))
            // A quarter turn when hidden, 45 degrees at alpha 0.5 and upright when open.
            rotationZ = 90f * (1 - alpha)
        }) {
        // Each ref gets an empty constrainAs block, so these children are not linked to each other
        // or to the parent.
        val (bg, shadow, status, close) = createRefs()
        Image(painter = painterResource(id = R.drawable.img_bg_noise),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(bg) {}
                .alpha(otherAlpha),
            contentScale = ContentScale.Crop)
        Image(painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(shadow) {}
                .alpha(otherAlpha),
            contentScale = ContentScale.Crop)
        // The background stays transparent until otherAlpha is 1, so the empty card turns into a
        // white rounded block only when fully open; its size feeds cardHeight either way.
        ConstraintLayout(modifier = Modifier
            .padding(start = 20.dp, top = Extension.statusBarHeight, end = 20.dp)
            .fillMaxWidth()
            .constrainAs(status) {}
            .background(color = colorResource(id = if (otherAlpha == 1f) R.color.white else R.color.transparent), shape = RoundedCornerShape(8.dp))
            .onGloballyPositioned { cardHeight = it.size.height.toFloat() }) {
        }
        // Close button sits above the navigation bar inset; clickable comes after the 8 dp
        // padding, so only the icon area reacts, and alpha does not stop it from receiving taps.
        Image(
            painter = painterResource(id = R.drawable.icon_24_close),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = Extension.navigationBarHeight)
                .constrainAs(close) {}
                .background(color = colorResource(id = R.color.white_40), shape = RoundedCornerShape(82.dp))
                .padding(8.dp)
                .alpha(otherAlpha)
                .clickable { closeAction() }
            )
    }
}

/**
 * Renders View directly at alpha 1 with the Black style, sample codes and no-op actions, skipping
 * the grade mapping.
 */
@Preview(showBackground = true)
@Composable
fun CustomerBarcodeCardPreview() {
    View(
        1f,
        Modifier,
        "3345678",
        "3345678",
        CustomerBarcodeCard.Black
        , { }, {}, {})
}

/**
 * Loaded card with the same frame and animation as the placeholder, plus the grade-styled content
 * and the validity countdown; the caller's modifier decides whether taps are consumed.
 */
@Composable
fun View(alpha: Float, modifier: Modifier, barcode: String, qrcode: String, barcodeCard: CustomerBarcodeCard, refreshAction: () -> (Unit), showBadgeAction: () -> (Unit), closeAction: () -> (Unit)) {

    var cardHeight by remember { mutableFloatStateOf(0f) }
    var otherAlpha by remember { mutableFloatStateOf(0f) }
    // Remaining validity in milliseconds despite the name; keying remember on qrcode resets it to
    // 600000 ms (10 minutes) whenever a different QR code arrives.
    var countDownSec by remember(qrcode) { mutableLongStateOf(600000L) }

    LaunchedEffect(alpha) {
        // Unlike the placeholder, any alpha below 1 hides the extras at once, so they vanish as
        // soon as closing begins.
        otherAlpha = if (alpha == 1f) 1f else 0f
    }

    // Counts down once per second; refreshes when the countdown runs out
    LaunchedEffect(key1 = countDownSec) {
        // Each decrement changes the key and relaunches this effect, which makes the tick loop; a
        // reset from a new qrcode also relaunches it.
        if (countDownSec <= 0L) {
            // Reached after 600 ticks from 600000; the value then stays at 0 and no further tick
            // runs until a different qrcode resets it.
            refreshAction()
        } else {
            delay(1000L)
            // Runs only if the effect was not cancelled during the delay; ticks continue while the
            // card is hidden at alpha 0, because View stays composed.
            countDownSec -= 1000L
        }
    }

    ConstraintLayout(modifier = modifier
        .graphicsLayer {
            this.alpha = alpha
            val scale = .58f + (.42f * alpha)
            scaleX = scale
            scaleY = scale
            // Same formula as the placeholder, so for equal alpha and cardHeight the loaded card
            // takes the placeholder's position, though cardHeight here starts again from 0.
            translationX = transformOrigin.pivotFractionX + ((cardHeight / 2f - 64f) * (1 - alpha))
            translationY = transformOrigin.pivotFractionY - ((cardHeight / 2f + 64f) * (1 - alpha))
            rotationZ = 90f * (1 - alpha)
        }) {
        val (bg, shadow, status, close) = createRefs()
        Image(painter = painterResource(id = R.drawable.img_bg_noise),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(bg) {}
                .alpha(otherAlpha),
            contentScale = ContentScale.Crop)
        Image(painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(shadow) {}
                .alpha(otherAlpha),
            contentScale = ContentScale.Crop)
        // Always white here, and its measured height drives cardHeight for the transform above.
        ConstraintLayout(modifier = Modifier
            .padding(start = 20.dp, top = Extension.statusBarHeight, end = 20.dp)
            .fillMaxWidth()
            .constrainAs(status) {}
            .background(color = colorResource(id = R.color.white), shape = RoundedCornerShape(8.dp))
            .onGloballyPositioned { cardHeight = it.size.height.toFloat() }) {
            // countDownSec is passed down so the time row recomposes on every tick.
            ViewCardContent(barcodeCard, barcode, qrcode, showBadgeAction, countDownSec)
        }
        Image(
            painter = painterResource(id = R.drawable.icon_24_close),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = Extension.navigationBarHeight)
                .constrainAs(close) {}
                .background(color = colorResource(id = R.color.white_40), shape = RoundedCornerShape(82.dp))
                .padding(8.dp)
                .alpha(otherAlpha)
                .clickable { closeAction() }
        )
    }
}

/**
 * Inside of the barcode card: grade background and decoration, title, "show badge" chip, barcode,
 * masked card number, QR code and the countdown of the code's validity.
 */
@Composable
fun ConstraintLayoutScope.ViewCardContent(barcodeCard: CustomerBarcodeCard, barcode: String, qrcode: String, showBadgeAction: () -> (Unit), countDownSec: Long) {
    // Content forms a vertical chain from the grade background: background, barcode image, barcode
    // text, QR code, then time row, each helper constraint built from the element above it; deco
    // and title are placed against the background and the badge chip by TopEndConstraint.
    val (ivBackground, ivDeco, tvTitle, tvBadge, ivBarcode, tvBarcode, ivQrcode, rowTime) = createRefs()
    Image(
        painter = painterResource(id = barcodeCard.background),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(ivBackground) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
                // fillToConstraints makes the background as wide as the span between the parent
                // edges it is centred on.
                width = Dimension.fillToConstraints
            }
            .clip(RoundedCornerShape(8.dp, 8.dp)),
        contentScale = ContentScale.Crop
    )
    Image(
        painter = painterResource(id = barcodeCard.deco),
        contentDescription = null,
        modifier = Modifier.constrainAs(ivDeco, ConstrainBottomToBackground(ivBackground))
    )
    Text(
        text = stringResource(id = barcodeCard.title),
        modifier = Modifier.constrainAs(tvTitle, ConstrainToBackgroundInset(ivBackground)),
        color = colorResource(id = R.color.white),
        style = Extension.h6(NotoSansMedium)
    )
    // clickable sits inside the 6 dp padding, so only the text area, not the padded ring within
    // the border, calls showBadgeAction.
    Text(
        text = stringResource(id = R.string.show_badge),
        modifier = Modifier
            .constrainAs(tvBadge, TopEndConstraint)
            .border(1.dp, colorResource(id = R.color.white_40), RoundedCornerShape(40.dp))
            .padding(6.dp)
            .clickable(onClick = showBadgeAction),
        color = colorResource(id = R.color.white),
        style = Extension.h10(NotoSans)
    )
    // The bitmap is built from the raw barcode string; FilterQuality.None keeps the bar edges
    // sharp when the bitmap is scaled.
    Image(
        bitmap = Extension.generateBarCode(barcode).asImageBitmap(),
        contentDescription = null,
        modifier = Modifier.constrainAs(ivBarcode, ConstrainBelowBarcodeCard(ivBackground)),
        filterQuality = FilterQuality.None
    )
    // The digits are shown through toCardNumberSensitiveStyle rather than as the raw barcode
    // string.
    Text(
        text = Extension.toCardNumberSensitiveStyle(barcode),
        modifier = Modifier.constrainAs(tvBarcode, ConstrainBelowBarcodeImage(ivBarcode)),
        color = colorResource(id = R.color.neutral_60),
        style = Extension.h10(NotoSansLight)
    )
    // Built from qrcode, which is separate from barcode, and drawn without filtering for the same
    // sharp edges.
    Image(
        bitmap = Extension.generateQrCode(qrcode).asImageBitmap(),
        contentDescription = null,
        modifier = Modifier.constrainAs(ivQrcode, ConstrainBelowBarcodeText(tvBarcode)),
        filterQuality = FilterQuality.None
    )
    Row(
        modifier = Modifier.constrainAs(rowTime, ConstrainQrCode(ivQrcode)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = R.drawable.icon_16_clock), contentDescription = null)
        Spacer(Modifier.width(2.dp))
        Text(
            text = stringResource(id = R.string.available_time),
            color = colorResource(id = R.color.neutral_60),
            style = Extension.h10(NotoSansLight)
        )
        Spacer(Modifier.width(2.dp))
        // Formats the remaining milliseconds, so this text changes once per second.
        Text(
            text = DateFormatUtil.updateTime(countDownSec),
            color = colorResource(id = R.color.brand_brown),
            style = Extension.h10(NotoSansLight)
        )
    }
}
