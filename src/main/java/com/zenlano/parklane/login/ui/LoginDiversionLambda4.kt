package com.zenlano.parklane.login.ui

class LoginDiversionLambda4 : Function1<String, Unit> {
    /**
     * Forwards to previewNextStepAction, whose empty body ignores the phone, so any string works.
     */
    override fun invoke(phone: String) = previewNextStepAction(phone)
}

@Suppress("ktlint:standard:function-naming")
private fun previewNextStepAction(phone: String) {
}
