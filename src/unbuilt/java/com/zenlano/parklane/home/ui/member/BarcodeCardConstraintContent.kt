// ConstraintLayoutScope.helpersHashCode is internal to the ConstraintLayout library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.home.enums.member.CustomerBarcodeCard
import com.zenlano.parklane.util.Extension.generateBarCode
import com.zenlano.parklane.util.Extension.generateQrCode
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h6
import com.zenlano.parklane.util.DateFormatUtil
import com.zenlano.parklane.util.Extension.toCardNumberSensitiveStyle

/**
 * Lays out a member barcode card's children inside a ConstraintLayoutScope that the caller
 * supplies, and works as a composable lambda. Each call records a write to contentTracker,
 * remembers the scope's helper hash, resets the scope and then rebuilds all eight constrained
 * children. Most children are positioned relative to the background image or to the previous row.
 * The barcode and QR strings are turned into bitmaps here. The remaining time text reads
 * countDownSec. If the helper hash differs after the rebuild, onHelpersChanged runs as a
 * SideEffect once composition has been applied.
 */
class BarcodeCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val barcodeCard : CustomerBarcodeCard,
    private val showBadgeAction : () -> Unit,
    private val barcode : String,
    private val qrcode : String,
    private val countDownSec: MutableLongState
    ) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Assigned on every invocation, before any layout work, so the caller's tracker state is
        // touched each time this content composes.
        contentTracker.value = Unit
        // Captured before reset so the check at the end can tell whether this pass produced
        // different helpers from the previous one.
        val helpersHashCode = scope.helpersHashCode
        // Clears refs and helpers from the previous pass, so createRefs below starts from an empty
        // scope instead of adding to the old one.
        scope.reset()
        scope.apply {
            // Destructuring gives one reference per child, eight in all, each used once in a
            // constrainAs block below.
            val (refBackground,
                refHeaderDeco,
                refUserNameText,
                refShowBadge,
                refBarcodeImage,
                refBarcodeNumberText,
                refQrCodeImage,
                refAutoPayButton) = createRefs()

            // Anchored to the parent's top-start and filling the width, this image is the frame
            // the other children are positioned against. The clip rounds only the top two corners.
            Image(
                painter = painterResource(barcodeCard.background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(refBackground) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clip(
                        RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp
                        )
                    ),
                contentScale = ContentScale.Crop
            )

            Image(
                painter = painterResource(barcodeCard.deco),
                contentDescription = null,
                modifier = Modifier.constrainAs(refHeaderDeco) {
                    // Linking both start and end centres the decoration horizontally over the
                    // background.
                    start.linkTo(refBackground.start)
                    end.linkTo(refBackground.end)
                    top.linkTo(refBackground.top)
                }
            )

            Text(
                text = stringResource(barcodeCard.title),
                style = h6(NotoSansMedium),
                color = colorResource(R.color.white),
                modifier = Modifier.constrainAs(refUserNameText) {
                    // The 19dp inset matches the start and end margins used by the barcode, QR
                    // code and bottom row.
                    start.linkTo(refBackground.start, 19.dp)
                    top.linkTo(refBackground.top)
                }
            )


            Text(
                text = stringResource(R.string.show_badge),
                style = h10(NotoSans),
                color = colorResource(R.color.white),
                modifier = Modifier
                    .constrainAs(refShowBadge) {
                        // Linking both top and bottom to the title centres the badge vertically on
                        // the title line.
                        end.linkTo(parent.end, 19.dp)
                        bottom.linkTo(refUserNameText.bottom)
                        top.linkTo(refUserNameText.top)
                    }
                    .border(
                        width = 1.dp,
                        color = colorResource(R.color.white_40),
                        shape = RoundedCornerShape(40.dp)
                    )
                    .padding(6.dp)
                    .clickable { showBadgeAction() })

            // Converts the barcode string into a bitmap on each composition of this content.
            val barcodeImage = barcode.generateBarCode()

            Image(
                bitmap = barcodeImage,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(refBarcodeImage) {
                        start.linkTo(refBackground.start, 19.dp)
                        // The fixed 51dp offset from the background's top puts the barcode below
                        // the header row.
                        top.linkTo(refBackground.top, 51.dp)
                    }
            )

            // The same barcode string, formatted by toCardNumberSensitiveStyle, is shown under the
            // image.
            val middle = barcode.toCardNumberSensitiveStyle()

            Text(
                text = middle,
                style = h10(NotoSansLight),
                color = colorResource(R.color.neutral_60),
                modifier = Modifier.constrainAs(refBarcodeNumberText) {
                    start.linkTo(refBarcodeImage.start)
                    top.linkTo(refBarcodeImage.bottom)
                }
            )

            val qrCode = qrcode.generateQrCode()

            Image(
                bitmap = qrCode,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(refQrCodeImage) {
                        // Aligning the QR code's bottom with the number text's bottom places it on
                        // the right, level with the barcode block.
                        end.linkTo(parent.end, 19.dp)
                        bottom.linkTo(refBarcodeNumberText.bottom)
                    }
            )

            Row(
                modifier = Modifier
                    .constrainAs(refAutoPayButton) {
                        start.linkTo(parent.start, 19.dp)
                        // Hangs off the QR code's bottom, so a taller QR image pushes this row
                        // down.
                        top.linkTo(refQrCodeImage.bottom)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painter = painterResource(id = R.drawable.icon_16_clock),
                    contentDescription = null)
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = stringResource(R.string.available_time),
                    style = h10(NotoSansLight),
                    color = colorResource(R.color.neutral_60)
                )
                Spacer(modifier = Modifier.width(2.dp))
                // Reading countDownSec.longValue here means each change to it by the caller
                // recomposes this text through DateFormatUtil.updateTime.
                Text(
                    text = DateFormatUtil.updateTime(countDownSec.longValue),
                    style = h10(NotoSansLight),
                    color = colorResource(R.color.brand_brown)
                )
            }
        }
        // A hash that differs from the one captured before reset means the helpers changed in this
        // pass.
        if (scope.helpersHashCode != helpersHashCode) {
            // Inside SideEffect, the callback runs only after this composition is applied, not
            // while the layout is still being built.
            SideEffect(onHelpersChanged)
        }
    }
}
