/*
 * A no-argument function whose invoke does nothing.
 */
package com.zenlano.parklane.member.contactUs.ui

internal class ContactUsPageExternalLambda1 : Function0<Unit> {
    override fun invoke() {
        //no operation
    }
}
