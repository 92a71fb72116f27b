package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places a block 16dp below [hpStory], centred horizontally and filling the available width.
 */
class HpStoryConstraints(
    private val hpStory: ConstrainedLayoutReference
): (ConstrainScope)-> Unit  {
    /**
     * Only the top is linked, so the height is the block's own; the width spans the parent from
     * start to end.
     */
    override fun invoke(hpImgBox: ConstrainScope) {
        hpImgBox.apply {
            top.linkTo(hpStory.bottom, margin = 16.dp)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
