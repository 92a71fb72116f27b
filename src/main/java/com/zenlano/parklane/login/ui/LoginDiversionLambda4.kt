package com.zenlano.parklane.login.ui

class LoginDiversionLambda4 : Function1<String, Unit> {
    /**
     * Forwards to previewLambda32, whose empty body ignores the title, so any string works.
     */
    override fun invoke(title: String) = previewLambda32(title)
}

@Suppress("ktlint:standard:function-naming")
private fun previewLambda32(title: String) {
}
