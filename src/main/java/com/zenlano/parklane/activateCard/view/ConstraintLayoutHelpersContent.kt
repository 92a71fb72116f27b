/*
 * Lays out a card's top image and the reflection mask below it inside a ConstraintLayoutScope, and
 * runs a callback when the scope's helpers hash changes during the pass. Each invocation writes
 * contentTracker, resets the scope, recreates the two references and reads the card from
 * additionalCardDelegate, so a change to that state recomposes this content. After composing, the
 * helpers hash is compared with the value taken before the reset. Only if they differ is
 * onHelpersChanged scheduled as a side effect. The file-wide Suppress lets the code reach internal
 * ConstraintLayout members such as helpersHashCode and reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalCard
import androidx.compose.foundation.Image

internal class ConstraintLayoutHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val additionalCardDelegate: State<AdditionalCard?>
) {
    @Composable
    operator fun invoke() {
        // Writing Unit notifies readers only if this state's policy treats the write as a change,
        // since Unit always equals Unit.
        contentTracker.value = Unit
        // The hash is taken before reset so the check at the end compares this pass with the
        // previous one.
        val startHashCode = scope.helpersHashCode
        // Reset clears the references and constraints of the previous pass, so createRefs hands
        // out the same two references again instead of new ones.
        scope.reset()
        val (topImage, reflec) = scope.createRefs()
        val additionalCard = additionalCardDelegate.value

        with(scope) {
            AsyncImage(
                model = additionalCard?.additionalImageUrl ?: "",
                contentDescription = null,
                modifier = Modifier
                    .height(120.dp)
                    .constrainAs(topImage) {
                        // Linking both start and end with 20.dp margins centres the image
                        // horizontally between those margins.
                        start.linkTo(parent.start, margin = 20.dp)
                        top.linkTo(parent.top, margin = 6.dp)
                        end.linkTo(parent.end, margin = 20.dp)
                    }
                    .graphicsLayer {
                        // Clipping to a 12.dp rounded shape rounds the corners of the cropped
                        // image.
                        clip = true
                        shape = RoundedCornerShape(12.dp)
                    },
                contentScale = ContentScale.Crop
            )
            Image(
                painter = painterResource(id = R.drawable.img_reflectio_mask),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(reflec) {
                        // With no margin, the reflection starts right at the image's bottom edge.
                        top.linkTo(topImage.bottom)
                        end.linkTo(parent.end, margin = 20.dp)
                        start.linkTo(parent.start, 20.dp)
                    },
                contentScale = ContentScale.Crop
            )
        }
        // SideEffect runs only after this composition is applied, so the callback never fires for
        // a discarded composition.
        if (scope.helpersHashCode != startHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
