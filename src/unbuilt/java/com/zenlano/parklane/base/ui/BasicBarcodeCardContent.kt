/*
 * Composes the barcode card's children inside a ConstraintLayout scope: a cropped background with
 * rounded top corners, a decorative image, the title, a clickable show-badge chip, a barcode image
 * and its number text, a QR image, and a row with the remaining time from countDownSec. Each child
 * is positioned by a remembered constraint block, and most blocks are anchored to a ref created
 * earlier. Writing contentTracker at the start of each run invalidates measure passes that read
 * it. After every successful composition, a SideEffect passes the scope, the start and end holders
 * and the channel to BasicBarcodeCardSideEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.home.enums.member.CustomerBarcodeCard
import com.zenlano.parklane.util.DateFormatUtil
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Content lambda of the card, whose constructor holds the layout state and the card data.
 * contentTracker is written here so that measure passes reading it run again, and start, end and
 * channel are only forwarded to the side effect.
 */
class BasicBarcodeCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val barcodeCard: CustomerBarcodeCard,
    private val showBadgeAction: () -> Unit,
    private val barcode: String,
    private val qrcode: String,
    private val countDownSec: MutableLongState
) {
    @Composable
    @UiComposable
    operator fun invoke() {
        // Writing the tracker during composition invalidates every measure pass that read it, so
        // that new content gets measured again.
        contentTracker.value = Unit
        // Content is recorded only when the source is still Unknown, so a source that was already
        // set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's state from the previous run before the refs are created again below.
        scope.reset()
        with(scope) {
            // The eight refs are taken by position from createRefs, so reordering this list
            // changes which ref each child binds to.
            val (background, deco, title, showBadge, barcodeImage, barcodeNumber, qrImage, timeRow) = createRefs()

            // This block takes no ref, so it is remembered once, without keys.
            val backgroundBlock = remember { BasicBarcodeCardBlock1 }
            Image(
                painter = painterResource(barcodeCard.background),
                contentDescription = null,
                modifier = Modifier.constrainAs(background, backgroundBlock)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                contentScale = ContentScale.Crop
            )

            // Blocks that anchor to another ref are keyed on that ref, so a new block is built
            // only when the ref changes.
            val decoBlock = remember(background) { BasicBarcodeCardBlock2(background) }
            Image(
                painter = painterResource(barcodeCard.deco),
                contentDescription = null,
                modifier = Modifier.constrainAs(deco, decoBlock)
            )

            val titleText = stringResource(barcodeCard.title)
            val titleStyle = Extension.h6(notoSansMedium)
            val titleColor = colorResource(R.color.white)
            val titleBlock = remember(background) { BasicBarcodeCardBlock3(background) }
            Text(
                text = titleText,
                modifier = Modifier.constrainAs(title, titleBlock),
                color = titleColor,
                style = titleStyle
            )

            val showBadgeText = stringResource(R.string.show_badge)
            val showBadgeStyle = Extension.h10(NotoSans)
            val showBadgeColor = colorResource(R.color.white)
            // The chip is anchored to the title rather than the background. The border comes
            // before the padding, so the 6dp space sits inside the 40dp pill outline.
            val showBadgeBlock = remember(title) { BasicBarcodeCardBlock4(title) }
            val showBadgeModifier = Modifier.constrainAs(showBadge, showBadgeBlock)
                .border(1.dp, colorResource(R.color.white_40), RoundedCornerShape(40.dp))
                .padding(6.dp)
            // Keyed on the action, so a new callback from the caller replaces the wrapper instead
            // of the old click handler continuing to call the previous action.
            val showBadgeClick = remember(showBadgeAction) { BasicBarcodeCardBlock5(showBadgeAction) }
            Text(
                text = showBadgeText,
                modifier = showBadgeModifier.clickable(onClick = showBadgeClick),
                color = showBadgeColor,
                style = showBadgeStyle
            )

            // The bitmap is not remembered, so it is generated again on every run of this
            // function. That includes runs caused by countDownSec changing, because the inline Row
            // below reads it within this scope.
            val barcodeBitmap = Extension.generateBarCode(barcode)
            val barcodeImageBlock = remember(background) { BasicBarcodeCardBlock6(background) }
            Image(
                bitmap = barcodeBitmap,
                contentDescription = null,
                modifier = Modifier.constrainAs(barcodeImage, barcodeImageBlock)
            )

            // The shown number comes from toCardNumberSensitiveStyle, while the image above is
            // built from the raw barcode string.
            val cardNumberText = Extension.toCardNumberSensitiveStyle(barcode)
            val cardNumberStyle = Extension.h10(NotoSansLight)
            val cardNumberColor = colorResource(R.color.neutral_60)
            val barcodeNumberBlock = remember(barcodeImage) { BasicBarcodeCardBlock7(barcodeImage) }
            Text(
                text = cardNumberText,
                modifier = Modifier.constrainAs(barcodeNumber, barcodeNumberBlock),
                color = cardNumberColor,
                style = cardNumberStyle
            )

            val qrBitmap = Extension.generateQrCode(qrcode)
            // The QR image is anchored to the number text, and the time row to the QR image, so a
            // change in an earlier child's placement can shift the later ones.
            val qrImageBlock = remember(barcodeNumber) { BasicBarcodeCardBlock8(barcodeNumber) }
            Image(
                bitmap = qrBitmap,
                contentDescription = null,
                modifier = Modifier.constrainAs(qrImage, qrImageBlock)
            )

            val timeRowBlock = remember(qrImage) { BasicBarcodeCardBlock9(qrImage) }
            Row(
                modifier = Modifier.constrainAs(timeRow, timeRowBlock),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_16_clock),
                    contentDescription = null
                )
                Spacer(Modifier.width(2.dp))
                Text(
                    text = stringResource(R.string.available_time),
                    color = colorResource(R.color.neutral_60),
                    style = Extension.h10(NotoSansLight)
                )
                Spacer(Modifier.width(2.dp))
                // Reading longValue here subscribes this composition to the countdown.
                // DateFormatUtil.updateTime turns the seconds into the displayed text.
                Text(
                    text = DateFormatUtil.updateTime(countDownSec.longValue),
                    color = colorResource(R.color.brand_brown),
                    style = Extension.h10(NotoSansLight)
                )
            }
        }
        // Keyed only on scope and channel. start and end are state holders, so the same instances
        // are passed whatever values they hold.
        val sideEffect = remember(scope, channel) { BasicBarcodeCardSideEffect(scope, start, end, channel) }
        SideEffect(sideEffect)
    }
}
