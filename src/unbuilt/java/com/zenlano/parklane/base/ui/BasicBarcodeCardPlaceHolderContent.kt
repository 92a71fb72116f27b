/*
 * Composable body of a barcode card placeholder layout. Each composition rebuilds four constrained
 * children in the shared scope, then publishes the resulting constraints once composition commits.
 * All children use the same alpha, and the inner card records its height in cardHeight for its
 * graphics layer. The first committed pass stores one set in both start and end; later passes send
 * new sets through the channel.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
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
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * The states and scope are shared with the enclosing layout. cardHeight is written by the height
 * callback and read by the graphics callback.
 */
internal class BasicBarcodeCardPlaceHolderContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val alpha: Float,
    private val closeAction: () -> Unit,
    private val cardHeight: MutableFloatState,
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only Unknown is upgraded to Content; any other recorded source is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset comes before createRefs so this pass starts from an empty scope instead of adding
        // to the previous pass's references.
        scope.reset()
        with(scope) {
            // The four references are destructured in order: noise backdrop, shadow strip, inner
            // card and close button.
            val (topBox, titleBackground, centerBox, closeButton) = scope.createRefs()
            Image(
                painter = painterResource(id = R.drawable.img_bg_noise),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(
                        ref = topBox,
                        constrainBlock = BasicBarcodeCardPlaceHolderTopConstraint
                    )
                    .alpha(alpha),
                contentScale = ContentScale.Crop,
            )
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = titleBackground,
                        constrainBlock = BasicBarcodeCardPlaceHolderTitleConstraint
                    )
                    .alpha(alpha),
                contentScale = ContentScale.Crop,
            )
            // The background is white only when alpha is exactly 1.0f. At 0.99f, for example, it
            // turns transparent while the images still draw at 0.99.
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 20.dp, top = Extension.statusBarHeight, end = 20.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .constrainAs(
                        ref = centerBox,
                        constrainBlock = BasicBarcodeCardPlaceHolderCenterConstraint
                    )
                    .background(
                        color = colorResource(id = if (alpha == 1.0f) R.color.white else R.color.transparent),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .onGloballyPositioned(BasicBarcodeCardPlaceHolderHeightLambda(cardHeight))
                    .graphicsLayer(BasicBarcodeCardPlaceHolderGraphicsLambda(alpha, cardHeight))
            ) {
            }
            // The navigation bar padding is applied before the constraint linked to centerBox. A
            // tap runs closeAction.
            Image(
                painter = painterResource(id = R.drawable.icon_24_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = Extension.navigationBarHeight)
                    .constrainAs(
                        ref = closeButton,
                        constrainBlock = BasicBarcodeCardPlaceHolderLinkConstraint(centerBox)
                    )
                    .background(
                        color = colorResource(id = R.color.white_40),
                        shape = RoundedCornerShape(82.dp)
                    )
                    .padding(8.dp)
                    .alpha(alpha)
                    .clickable(
                        onClick = BasicBarcodeCardPlaceHolderCloseClick(closeAction)
                    )
            )
        }
        // This runs after composition commits, so the snapshot holds the constraints recorded by
        // every constrainAs call above.
        SideEffect {
            // The clone keeps this pass's constraints intact after the next composition resets the
            // scope.
            val set = RawConstraintSet(scope.containerObject.clone())
            // On the first pass start is null, so both states get the same set. On later passes
            // both are set, and the set is sent with trySend, which does not suspend. If only one
            // were non-null, both would be overwritten.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                start.value = set
                end.value = start.value
            }
        }
    }
}
