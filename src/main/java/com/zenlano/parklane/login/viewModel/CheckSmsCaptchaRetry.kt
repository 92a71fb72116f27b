/*
 * A function object that, when invoked, reruns the view model's SMS captcha check with the captcha
 * type, mobile and code it was built with.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.base.enums.SMSCaptcha

class CheckSmsCaptchaRetry (
    private var viewModel: LoginViewModel,
    private var captcha: SMSCaptcha,
    private var mobile: String,
    private var code: String
) : () -> Unit {
    override fun invoke() {
        // The code is passed before the mobile, matching the parameter order of checkSMSCaptcha.
        viewModel.checkSMSCaptcha(captcha, code, mobile)
    }
}
