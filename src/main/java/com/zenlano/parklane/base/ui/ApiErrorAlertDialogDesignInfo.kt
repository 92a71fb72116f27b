/*
 * Publishes the layout's Measurer2 as the semantics design info provider; the dialog content
 * attaches it through a semantics modifier that is remembered per measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Exposes the measurer as the design info provider in the semantics.
 */
internal class ApiErrorAlertDialogDesignInfo(
    private val measurer: Measurer2,
) : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        // Assigns the same measurer instance that measures and places the children.
        receiver.designInfoProvider = this.measurer
    }
}
