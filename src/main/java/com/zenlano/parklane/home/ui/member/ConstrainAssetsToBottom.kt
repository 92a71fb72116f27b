package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainAssetsToBottom(
    val clAssets: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            // Bias 0 keeps the content right under the assets instead of centred in the gap.
            linkTo(clAssets.bottom, parent.bottom, bias = 0f)
            centerHorizontallyTo(parent)
            // Vertical links run from the bottom of clAssets to the parent's bottom; the width
            // fills between the parent links set above.
            width = Dimension.fillToConstraints
        }
    }

}
