/*
 * Runs the stored back action on a tap, whatever the tap offset.
 */
package com.zenlano.parklane.member.privacy.ui

import androidx.compose.ui.geometry.Offset

internal class PrivacyPolicyViewBackOnTap(
    private val backAction: () -> Unit
) : Function1<Offset, Unit> {

    override operator fun invoke(it: Offset) {

        backAction.invoke()

    }
}
