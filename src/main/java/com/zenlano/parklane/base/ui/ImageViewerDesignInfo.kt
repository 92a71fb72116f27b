@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.designInfoProvider

// Semantics lambda inside ConstraintLayout that exposes the measurer as design info provider
internal class ImageViewerDesignInfo(

    private val measurer: androidx.constraintlayout.compose.Measurer2

) : kotlin.Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, kotlin.Unit> {


    override fun invoke(
        receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver
    ) {
        // Publishes the measurer in semantics, so anything reading designInfoProvider can query
        // the layout through it.
        receiver.designInfoProvider = measurer
    }
}
