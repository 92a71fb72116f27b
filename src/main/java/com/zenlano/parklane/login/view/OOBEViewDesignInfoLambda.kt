/*
 * Attaches a constraint-layout measurer to a node's semantics as its design info provider. The
 * file-level suppression is what lets it reach constraintlayout's internal Measurer2 and
 * designInfoProvider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class OOBEViewDesignInfoLambda(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.designInfoProvider = measurer
  }
}
