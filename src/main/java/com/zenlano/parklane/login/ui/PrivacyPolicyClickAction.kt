package com.zenlano.parklane.login.ui

/**
 * clicked to open privacy policy
 * */
class PrivacyPolicyClickAction(private val openPrivacyPolicyAction: () -> Unit) : () -> Unit {
    /**
     * Only forwards the click; the caller's lambda does the opening.
     */
    override fun invoke() {
        openPrivacyPolicyAction()
    }
}
