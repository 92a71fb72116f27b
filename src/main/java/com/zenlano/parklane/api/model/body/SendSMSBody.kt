/*
 * Immutable pair of a captcha type and a mobile number, both non-null strings.
 */
package com.zenlano.parklane.api.model.body

data class SendSMSBody(
    val captchaType: String,
    val mobile: String
)
