/*
 * Installs the given Measurer2 as the semantics designInfoProvider, so an instance can serve as a
 * ConstraintLayout semantics block; the suppression lets the file use library members outside
 * their declared visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class ChangeEmailBottomSheetLayoutSemantics(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            this.designInfoProvider = measurer
        }
    }
}
