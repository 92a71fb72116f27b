/*
 * Builds the content of a ConstraintLayout that shows a barcode card overlay: a noise background,
 * a top shadow, a white card that slides down from above as alpha rises, and a round close button
 * under the card. Inside the card, two layouts share the same top anchor and barcodeCard chooses
 * which one is visible: the dynamic card (QR code, barcode image, description, countdown) or the
 * 3D card with a tap area. On each composition the content writes contentTracker, which
 * BasicBarcodeCardMeasurePolicy reads during measurement. It then rebuilds every ref in the shared
 * scope. After composition, a SideEffect copies the scope's constraints and passes them to the
 * start and end states or to the channel. The order matters: the scope is reset before refs are
 * created, and constraints are copied only after all content has declared them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.Visibility
import com.zenlano.parklane.R
import com.zenlano.parklane.home.enums.member.CustomerBarcodeCard
import com.zenlano.parklane.util.Extension
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.coroutines.channels.Channel

/**
 * Holds what one composition of the overlay needs: alpha drives both the fading and the vertical
 * slide, cardHeight carries the measured card height back into that slide, and barcodeCard and
 * countDownSec choose what the card shows, while scope, start, end and channel receive the
 * constraint set built here.
 */
internal class BasicBarcodeCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val alpha: Float,
    private val closeAction: () -> Unit,
    private val cardHeight: MutableFloatState,
    private val barcodeCard: CustomerBarcodeCard,
    private val showBadgeAction: () -> Unit,
    private val barcode: String,
    private val qrcode: String,
    private val countDownSec: MutableLongState
) {
    /**
     * Runs on every composition of the layout content, and each call describes the whole
     * constraint graph again from the current parameters.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker on each composition lets the measure pass that reads it see that the
        // content has been rebuilt.
        contentTracker.value = Unit
        // The source is only moved from Unknown to Content, so a source that was set earlier is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's earlier refs and constraint state, so the createRefs calls below
        // start fresh rather than adding to the previous pass.
        scope.reset()
        scope.apply {
            // Four refs: the background, the shadow, the card container h, and the close button
            // h2, which is anchored under h.
            val (bg, bgShadow, h, h2) = createRefs()
            Image(
                painter = painterResource(R.drawable.img_bg_noise),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(bg) {}
                    .alpha(alpha),
                contentScale = ContentScale.Crop,
            )
            Image(
                painter = painterResource(R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bgShadow) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                    .alpha(alpha),
                contentScale = ContentScale.Crop,
            )
            // The card is white only when alpha is exactly 1f; any lower alpha, such as 0.99f,
            // gives a transparent background while the card slides.
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 20.dp, top = Extension.statusBarHeight, end = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(h) {}
                    .background(
                        colorResource(if (alpha == 1f) R.color.white else R.color.transparent),
                        RoundedCornerShape(8.dp)
                    )
                    .onGloballyPositioned { coordinates ->
                        cardHeight.floatValue = coordinates.size.height.toFloat()
                    }
                    .graphicsLayer {
                        // The qualifier picks the class's alpha, because GraphicsLayerScope has
                        // its own alpha property. With a measured height of 600 px, alpha 1 gives
                        // an offset of 0, alpha 0.5 gives -300 px, and alpha 0 gives -600 px, so
                        // the card sits one full height above its place. On the first frame,
                        // before onGloballyPositioned has written cardHeight, the offset uses
                        // whatever value the state already holds.
                        translationY = (this@BasicBarcodeCardConstraintContent.alpha - 1f) * cardHeight.floatValue
                    }
            ) {
                // Both child cards are pinned to the same top with the same margins, so they
                // overlap, and only visibility decides which one is seen.
                val (dynamicBarcodeParkLaneCard, barcode3DParkLaneCard) = createRefs()
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(dynamicBarcodeParkLaneCard) {
                            top.linkTo(parent.top, 10.dp)
                            centerHorizontallyTo(parent)
                            start.linkTo(parent.start, 10.dp)
                            end.linkTo(parent.end, 10.dp)
                            // Invisible keeps a child measured and sized, unlike Gone, so the
                            // hidden card still counts toward the outer card's size. A barcodeCard
                            // value other than these two hides both children.
                            visibility =
                                when(barcodeCard){
                                    CustomerBarcodeCard.BARCODE_3D -> Visibility.Invisible
                                    CustomerBarcodeCard.DYNAMIC_BARCODE -> Visibility.Visible
                                    else -> Visibility.Invisible
                            }
                        }
                ) {
                    // These refs form a top-to-bottom chain: logo, QR code, barcode, description,
                    // then the validity row, which also ties to the bottom.
                    val (logo, qrCode, barCode, description, validUntil) = createRefs()
                    Image(
                        modifier = Modifier
                            .constrainAs(logo) {
                                top.linkTo(parent.top)
                                centerHorizontallyTo(parent)
                                width = Dimension.value(85.dp)
                                height = Dimension.value(22.dp)
                            },
                        imageVector = ImageVector.vectorResource(R.drawable.ic_logo_parklane_app),
                        contentDescription = null
                    )
                    // The QR bitmap is encoded from qrcode again on every draw. It uses the
                    // canvas's pixel size, so the bitmap drawn at (0, 0) covers the 185.dp square
                    // one to one. A margin of 0 removes the quiet zone, so the code fills the
                    // whole square.
                    Canvas(
                        modifier = Modifier
                            .constrainAs(qrCode) {
                                top.linkTo(logo.bottom, 10.dp)
                                centerHorizontallyTo(parent)
                                width = Dimension.value(185.dp)
                                height = Dimension.value(185.dp)
                            },
                        onDraw = {
                            val mapBarcode = mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to 0)
                            val bitmap = BarcodeEncoder().encodeBitmap(qrcode, BarcodeFormat.QR_CODE, size.width.toInt(), size.height.toInt(), mapBarcode)
                            drawIntoCanvas { canvas ->
                                canvas.nativeCanvas.drawBitmap(bitmap,0f, 0f,null)
                            }
                        },
                    )
                    // This barcode is a fixed drawable, and FillBounds stretches it to exactly 200
                    // by 45 dp, whatever its own aspect ratio.
                    Image(
                        painter = painterResource(R.drawable.ic_card_barcode),
                        modifier = Modifier
                            .constrainAs(barCode) {
                                top.linkTo(qrCode.bottom, 5.dp)
                                centerHorizontallyTo(parent)
                                width = Dimension.value(200.dp)
                                height = Dimension.value(45.dp)
                            },
                        contentDescription = null,
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillBounds
                    )
                    Text(
                        modifier = Modifier.constrainAs(description){
                            top.linkTo(barCode.bottom, 12.dp)
                            centerHorizontallyTo(parent)
                        },
                        text = stringResource(R.string.barcode_card_description),
                        textAlign = TextAlign.Center,
                        color = colorResource(R.color.white_75),
                        fontSize = 14.sp,
                        fontFamily = OpenSauceSans,
                    )
                    Row(modifier = Modifier.constrainAs(validUntil){
                            top.linkTo(description.bottom, 22.dp)
                            centerHorizontallyTo(parent)
                            // Linking the row's bottom to the parent with 25.dp closes the chain,
                            // so this row sets the height of the dynamic card.
                            bottom.linkTo(parent.bottom, 25.dp)
                        },) {
                        // Reading countDownSec here makes this text recompose each time the
                        // countdown state changes.
                        Text(
                            stringResource(R.string.text_description_base,
                                stringResource(R.string.barcode_card_valid_until),
                                timestampToTime(countDownSec.value)),
                            textAlign = TextAlign.Center,
                            color = colorResource(R.color.salmon_red),
                            fontSize = 14.sp,
                            fontFamily = OpenSauceSansSemiBold
                        )
                        Image(imageVector = ImageVector.vectorResource(R.drawable.ic_info), contentDescription = null, Modifier.padding(start = 5.dp).clickable(
                            onClick = {
                            }
                        ))
                    }
                }

                // This card mirrors the visibility rule of the dynamic card, so for the two listed
                // card types exactly one of the two cards shows.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(barcode3DParkLaneCard) {
                            top.linkTo(parent.top, 10.dp)
                            centerHorizontallyTo(parent)
                            start.linkTo(parent.start, 10.dp)
                            end.linkTo(parent.end, 10.dp)
                            visibility =
                                when(barcodeCard){
                                    CustomerBarcodeCard.BARCODE_3D -> Visibility.Visible
                                    CustomerBarcodeCard.DYNAMIC_BARCODE -> Visibility.Invisible
                                    else -> Visibility.Invisible
                                }
                        }
                ){
                    val (logo, add3D) = createRefs()
                    Image(
                        modifier = Modifier
                            .constrainAs(logo) {
                                top.linkTo(parent.top)
                                centerHorizontallyTo(parent)
                                width = Dimension.value(85.dp)
                                height = Dimension.value(22.dp)
                            },
                        imageVector = ImageVector.vectorResource(R.drawable.ic_logo_parklane_app),
                        contentDescription = null
                    )
                    // An empty Box that is only a tap target: it is as wide as
                    // Extension.screenWidth and 200.dp high, centred on the card, and it calls
                    // showBadgeAction when tapped.
                    Box(
                        modifier = Modifier
                            .constrainAs(add3D) {
                                centerTo(parent)
                                width = Dimension.value(Extension.screenWidth)
                                height = Dimension.value(200.dp)
                            }.clickable {
                                showBadgeAction.invoke()
                            }
                    )
                }
            }
            // The button is anchored to the card's bottom, so it moves with the card's layout
            // position. The navigation-bar padding comes before the constraint, which keeps it
            // clear of the bottom inset. Because alpha comes after the background in the chain,
            // the background pill is not faded and only the icon fades.
            Image(
                painter = painterResource(R.drawable.icon_24_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = Extension.navigationBarHeight)
                    .constrainAs(h2) {
                        top.linkTo(h.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .background(colorResource(R.color.white_40), RoundedCornerShape(82.dp))
                    .padding(8.dp)
                    .alpha(alpha)
                    .clickable(onClick = closeAction)
            )
        }
        // The first applied set becomes both animation ends; later sets are queued for animation.
        SideEffect {
            // A clone is stored, so resetting and rebuilding the scope on the next composition
            // does not change a set that was already handed out.
            val newSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value == null || end.value == null) {
                start.value = newSet
                end.value = newSet
            } else {
                // trySend is used because a SideEffect block cannot suspend. Its result is not
                // checked, so a set the channel refuses is not queued.
                channel.trySend(newSet)
            }
        }
    }
}
