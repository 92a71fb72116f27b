/*
 * A semantics lambda that assigns the given Measurer2 to the receiver's designInfoProvider, so the
 * measurer is the value that property exposes for the node being built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ViewConstraintLayoutDesignInfo(
    private val measurer: Measurer2
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }

}
