/*
 * Sets a ConstraintLayout Measurer2 as the semantics design-info provider, so readers of the
 * semantics can query layout info; the suppression permits library-internal access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class SignUpNormalItemDesignInfo(
    private val measurer: Measurer2,
) {
    operator fun invoke(
        properties: SemanticsPropertyReceiver
    ) {
        properties.designInfoProvider = measurer
    }
}
