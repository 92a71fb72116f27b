/*
 * Exposes a Measurer2 as a semantics block: invoking it with a SemanticsPropertyReceiver sets that
 * receiver's designInfoProvider to the measurer, so the object can go wherever a semantics lambda
 * is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

@Suppress("DEPRECATION")
internal class CustomToastDesignInfo(
    val measurer: Measurer2
) : (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        measurer.let {
            semantics.designInfoProvider = it
        }
    }
}
