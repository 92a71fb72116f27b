/*
 * Semantics block that exposes the measurer as the layout's design info provider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.functions.Function1

internal class CustomToastSemanticsBlock(private val measurer: Measurer2) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // The measurer itself is stored, so the property reflects its current state.
        semantics.designInfoProvider = measurer
    }
}
