/*
 * Draws a background that fills the layout, then a 120 dp award image cropped and centered over
 * it. Below that image sits a nested layout holding a copy of the award image flipped upside down,
 * with an empty box laid over that copy's bounds. The constraint objects in this package set where
 * each child goes.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R

@Composable
fun ReverseImagePreview() {
    ConstraintLayout {
        // Each ref is bound to exactly one child through constrainAs, and constraints can only
        // point to refs made in this same layout.
        val (bg, iv, btnCL) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.img_bg_getaward),
            contentDescription = null,
            modifier = Modifier.constrainAs(bg, ConstrainCenterAndFill),
        )
        Image(
            painter = painterResource(id = R.drawable.img_award_default),
            contentDescription = null,
            modifier =
            Modifier
                .size(120.dp)
                .constrainAs(iv, ConstrainCenter),
            contentScale = ContentScale.Crop,
        )

        // Nested layout placed directly below the award image
        ConstraintLayout(
            modifier = Modifier.constrainAs(btnCL, ConstrainBelowReference(iv)),
        ) {
            // These refs belong to the nested layout, so parent in their constraints means the
            // nested layout and not the outer one.
            val (ivImg, ivCover) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.img_award_default),
                contentDescription = null,
                modifier =
                Modifier
                    .constrainAs(ivImg, ConstrainTopToParentTop)
                    .graphicsLayer(GraphicsRotateX180),
            )
            // The box has no content of its own; ConstrainCenterToReference gives it the same
            // position and size as ivImg.
            Box(
                modifier = Modifier.constrainAs(ivCover, ConstrainCenterToReference(ivImg)),
            )
        }
    }
}
