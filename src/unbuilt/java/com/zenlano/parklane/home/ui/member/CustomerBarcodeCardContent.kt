/*
 * Draws the customer barcode card into a constraint layout scope supplied by the caller: a noise
 * background and a shadow strip faded by otherAlpha, a white rounded card showing either the
 * charge view or the QR code view, and a close button tied to the card's top. Each composition
 * marks contentTracker, resets the scope's references and rebuilds their constraints. After
 * composing, it snapshots the scope's constraint container as a raw constraint set, seeding start
 * and end the first time and sending later sets to the channel.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.home.enums.member.CustomerBarcodeCard
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * The scope is the receiver, so createRefs, constrainAs and containerObject all act on the
 * caller's layout scope and the states passed in.
 */
@Composable
fun CustomerBarcodeCardContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    closeAction: () -> Unit,
    otherAlpha: MutableFloatState,
    cardHeight: MutableFloatState,
    barcodeCard: CustomerBarcodeCard,
    showBadgeAction: () -> Unit,
    barcode: String,
    qrcode: String,
    countDownSec: MutableLongState, ) = with(scope) {
    // Assigning contentTracker marks each composition of this content for readers of that state;
    // whether readers are invalidated depends on the state's equality policy.
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content, so a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Resetting first lets the references below start from the same state on every composition
    // instead of accumulating.
    reset()
    // Destructured in order: background, shadow, card, close button.
    val (bgRef, shadowRef, contentRef, closeRef) = createRefs()
    Image(
        painterResource(id = R.drawable.img_bg_noise),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .constrainAs(bgRef) {
                centerTo(parent)
            }
            .alpha(otherAlpha.floatValue),
        contentScale = ContentScale.Crop
    )
    Image(
        painterResource(id = R.drawable.img_bg_shadow_b),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(shadowRef) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
            .alpha(otherAlpha.floatValue),
        contentScale = ContentScale.Crop
    )

    // Padding comes before background, so the white rounded fill starts inside the 20 dp side
    // margins and below the status-bar padding.
    ConstraintLayout(
        Modifier
            .padding(start = 20.dp, top = Extension.statusBarHeight, end = 20.dp)
            .fillMaxWidth()
            .constrainAs(contentRef) {
                centerTo(parent)
            }
            .background(
                colorResource(id = R.color.white),
                RoundedCornerShape(8.dp)
            )
            .onGloballyPositioned {
                // Sits after the padding, so this is the card's height in pixels without that
                // padding.
                cardHeight.floatValue = it.size.height.toFloat()
            },
    ) {
        // Only the charge view gets the countdown and only the QR code view gets the badge action.
        when(barcodeCard) {
            CustomerBarcodeCard.CHARGE ->
                ChargeView(
                    barcode = barcode,
                    qrcode = qrcode,
                    countDownSec = countDownSec
                )
            CustomerBarcodeCard.QRCODE ->
                QrcodeView(
                    barcode = barcode,
                    qrcode = qrcode,
                    showBadgeAction = showBadgeAction,
                )
        }
    }
    // Modifier order: the translucent round background sits outside the 8 dp inner padding and is
    // not faded by otherAlpha, while the fade and the click area cover only the icon inside that
    // padding.
    Image(
        painterResource(id = R.drawable.icon_24_close),
        contentDescription = null,
        modifier = Modifier
            .padding(bottom = Extension.navigationBarHeight)
            .constrainAs(closeRef) {
                baseline.linkTo(contentRef.top, (-20).dp)
                centerHorizontallyTo(parent)
            }
            .background(colorResource(id = R.color.white_40), RoundedCornerShape(82.dp))
            .padding(8.dp)
            .alpha(otherAlpha.floatValue)
            .clickable(
                onClick = closeAction
            )
    )
    // Hands the new constraint set to the channel once both start and end exist, else seeds them.
    SideEffect {
        // SideEffect runs after each successful composition, so the set wraps the container
        // holding the constraints recorded above.
        val state = RawConstraintSet(containerObject.clone())
        when {
            start.value != null && end.value != null -> {
                // The trySend result is not checked, so a set the channel cannot take at that
                // moment is not retried.
                channel.trySend(state)
            }
            else -> {
                // If either is null, both get the same snapshot, e.g. start=null, end=null leaves
                // both holding state, and the next composition takes the channel branch.
                start.value = state
                end.value = start.value
            }
        }
    }
}
