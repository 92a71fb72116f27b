/*
 * Renders one page of an image pager. The string at the page index is loaded asynchronously with
 * Coil into the space bound to the hpImg reference. The image is made clickable, so a tap reports
 * that page index and the whole list to onImageClickedAction. The ConstraintLayout scope is passed
 * in because constrainAs can only be called with that scope as the receiver.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R

class ImagePageContent(
    private val imgAry: ArrayList<String>,
    private val imgPos: Int,
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val hpImg: ConstrainedLayoutReference,
    private val onImageClickedAction: (Int, ArrayList<String>) -> Unit
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // page must be a valid index into imgAry, or this throws IndexOutOfBoundsException.
        val img = imgAry[page]
        // If loading fails, the img_empty_l drawable is drawn instead. Crop scales the image to
        // cover its bounds and trims the overflow.
        AsyncImage(
            model = img,
            contentDescription = null,
            modifier = with(constraintLayoutScope) {
                // The constraint block is remembered, so it keeps one identity across
                // recompositions of this page.
                Modifier
                    .fillMaxSize()
                    .constrainAs(
                        ref = hpImg,
                        constrainBlock = remember { CenterAndFillConstraint }
                    )
            }.clickable(
                onClick = remember(onImageClickedAction, page, imgAry) {
                    // Keyed remember rebuilds the click handler only when the action, page or list
                    // changes, so each page's tap carries its own index.
                    ImageClickAction(
                        onImageClickedAction = onImageClickedAction,
                        imgPos = page,
                        imgAry = imgAry
                    )
                }
            ),
            error = painterResource(id = R.drawable.img_empty_l),
            contentScale = ContentScale.Crop
        )
    }
}
