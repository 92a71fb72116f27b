/*
 * Builds the children of the reflected award preview inside a ConstraintLayoutScope: a 120dp award
 * image centered in the parent and flipped vertically, with a mask image stretched over its
 * bounds. Each run writes contentTracker, which the measure policy reads, so recomposed content is
 * measured again. The scope's helper hash is compared before and after the children are declared,
 * and onHelpersChanged is scheduled only when it differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R

internal class ReverseImagePreviewConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Captured before reset so that a helper change made by this pass shows up in the
        // comparison below.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (reference, reference2) = createRefs()
            Image(
                painter = painterResource(R.drawable.img_award_default),
                contentDescription = null,
                modifier = Modifier.size(120.dp).constrainAs(reference) {
                    centerTo(parent)
                }.graphicsLayer {
                    // With the default centered transform origin, a scale of -1 mirrors the image
                    // top to bottom, which gives the reflection.
                    scaleY = -1f
                },
                contentScale = ContentScale.Crop
            )
            Image(
                painter = painterResource(R.drawable.img_reflectio_mask),
                contentDescription = null,
                modifier = Modifier.constrainAs(reference2) {
                    centerTo(reference)
                    // Both edges are tied to the award image and filled to constraints, so the
                    // mask takes its 120dp by 120dp size.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }.background(colorResource(R.color.transparent)),
                contentScale = ContentScale.Crop
            )
        }
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
