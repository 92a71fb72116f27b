/*
 * Draws a customer barcode card inside a ConstraintLayout. The card has a cropped background with
 * a decoration and a title, a bordered badge link, a barcode bitmap with its masked number beneath
 * it, a QR code, and a countdown row. The class is itself a composable lambda: each call clears
 * the shared ConstraintLayoutScope, creates eight references and places each child against the
 * parent or the element above it. One vertical path runs from the background's bottom through the
 * barcode, the number, the QR code and the countdown row, and that row is pinned to the parent
 * bottom. After the constraints are built, a change in the scope's helper hash is reported through
 * onHelpersChanged.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.home.enums.member.CustomerBarcodeCard
import com.zenlano.parklane.util.DateFormatUtil
import com.zenlano.parklane.util.Extension

/**
 * Holds the inputs that invoke renders. Because invoke reads countDownSec.longValue during
 * composition, writing a new value to it re-runs invoke and refreshes the remaining time.
 */
class BarcodeCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val barcodeCard: CustomerBarcodeCard,
    private val showBadgeAction: () -> Unit,
    private val barcode: String,
    private val qrcode: String,
    private val countDownSec: MutableLongState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Assigning contentTracker on every call lets anything observing that state see that the
        // content was recomposed. The Unit value itself carries nothing.
        contentTracker.value = Unit
        // The hash is captured before reset so it can be compared at the end of invoke with the
        // hash produced by the new constraints.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope makes this pass start from an empty set of constraints instead of
        // adding to those from the previous composition.
        scope.reset()
        with(scope) {
            // One reference per child, in the order the children are declared below.
            val (ref1, ref2, ref3, ref4, ref5, ref6, ref7, ref8) = scope.createRefs()
            Image(
                painter = painterResource(id = barcodeCard.background),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ref1) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                contentScale = ContentScale.Crop,
            )

            // The decoration shares the background's top edge and is inset 16dp on each side of
            // the background.
            Image(
                painter = painterResource(id = barcodeCard.deco),
                contentDescription = null,
                modifier = Modifier.constrainAs(ref2) {
                    top.linkTo(ref1.top)
                    start.linkTo(ref1.start, margin = 16.dp)
                    end.linkTo(ref1.end, margin = 16.dp)
                },
            )

            // The title is also linked to the background's top, so it sits over the decoration
            // rather than below it.
            Text(
                text = stringResource(id = barcodeCard.title),
                style = Extension.h6(NotoSansMedium),
                color = colorResource(id = R.color.white),
                modifier = Modifier.constrainAs(ref3) {
                    top.linkTo(ref1.top)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                },
            )

            // Because clickable comes after padding, the tap area covers only the text inside the
            // 6dp by 16dp padding, while the border is drawn around the padded pill.
            Text(
                text = stringResource(id = R.string.show_badge),
                style = Extension.h10(NotoSans),
                color = colorResource(id = R.color.white),
                modifier = Modifier.constrainAs(ref4) {
                    top.linkTo(ref3.bottom, margin = 6.dp)
                    end.linkTo(ref3.end, margin = 16.dp)
                }.border(
                    1.dp,
                    colorResource(id = R.color.white_40),
                    RoundedCornerShape(40.dp)
                ).padding(vertical = 6.dp, horizontal = 16.dp).clickable { showBadgeAction.invoke() },
            )

            // The barcode bitmap is regenerated from the barcode string on every invocation,
            // including each recomposition caused by the countdown.
            val barCode = Extension.generateBarCode(barcode)

            Image(modifier = Modifier
                .constrainAs(ref5) {
                    top.linkTo(ref1.bottom, margin = 20.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                    // fillToConstraints stretches the image to the width between the two 20dp
                    // margins.
                    width = Dimension.fillToConstraints
                },
                bitmap = barCode,
                contentDescription = null)

            // The number is shown in the form returned by toCardNumberSensitiveStyle. Its 32dp
            // insets make it narrower than the barcode above it.
            Text(text = Extension.toCardNumberSensitiveStyle(barcode),
                style = Extension.h10(NotoSansLight),
                color = colorResource(id = R.color.neutral_60),
                modifier = Modifier.constrainAs(ref6) {
                    top.linkTo(ref5.bottom, margin = 0.dp)
                    start.linkTo(parent.start, margin = 32.dp)
                    end.linkTo(parent.end, margin = 32.dp)
                    width = Dimension.fillToConstraints
                })

            // The QR code comes from the separate qrcode string, not from barcode, and is also
            // rebuilt on every invocation.
            val qrCode = Extension.generateQrCode(qrcode)

            Image(
                modifier = Modifier.constrainAs(ref7) {
                    top.linkTo(ref6.bottom, margin = 4.dp)
                    start.linkTo(parent.start, margin = 32.dp)
                    end.linkTo(parent.end, margin = 32.dp)
                    width = Dimension.fillToConstraints
                },
                bitmap = qrCode,
                contentDescription = null,
            )

            Row(
                modifier = Modifier.constrainAs(ref8) {
                    top.linkTo(ref7.bottom, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    // Linking the bottom to the parent makes this row set the card's height,
                    // leaving 24dp beneath it.
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                    width = Dimension.fillToConstraints
                    horizontalChainWeight = .3f
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_16_clock),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = stringResource(id = R.string.available_time),
                    style = Extension.h10(NotoSansLight),
                    color = colorResource(R.color.neutral_60),
                )
                Spacer(modifier = Modifier.width(2.dp))
                // updateTime turns the remaining seconds into display text; this is the only child
                // that reads countDownSec.
                Text(
                    text = DateFormatUtil.updateTime(countDownSec.longValue),
                    style = Extension.h10(NotoSansLight),
                    color = colorResource(R.color.brand_brown),
                )
            }
        }

        // Notify the layout when the set of helpers changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback after the composition has been applied, not while the
            // layout is still being composed.
            androidx.compose.runtime.SideEffect(onHelpersChanged)
        }
    }
}
