/*
 * Zero-argument callback whose invoke does nothing when called.
 */
package com.zenlano.parklane.member.privacy.ui

internal class PrivacyPolicyViewLambda0 : Function0<Unit> {
    override operator fun invoke() {
    }
}
