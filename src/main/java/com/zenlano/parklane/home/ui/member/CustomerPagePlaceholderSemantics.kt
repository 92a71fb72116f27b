/*
 * A semantics block that stores the measurer under the designInfoProvider semantics property of
 * the node it is applied to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import android.annotation.SuppressLint
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class CustomerPagePlaceholderSemantics(
    @SuppressLint("RestrictedApi") private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    @SuppressLint("RestrictedApi")
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Only a reference is assigned here; no measuring happens in this call.
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
