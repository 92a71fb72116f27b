/*
 * Wraps a back callback as a function that calls it on each invoke.
 */
package com.zenlano.parklane.member.contactUs.ui

internal class ContactUsPageBackAction(
    private val backAction: () -> Unit
): Function0<Unit> {
    override fun invoke() {
        backAction()
    }
}
