/*
 * Optionally switches the screen to Loading, then collects the SMS captcha flow through a
 * collector that receives the same loading flag.
 */
package com.zenlano.parklane.login.viewModel

import com.zenlano.parklane.base.enums.SMSCaptcha
import com.zenlano.parklane.base.enums.ScreenState

suspend fun LoginViewModel.sendSMSCaptchaCollect(
    withLoading: Boolean?,
    captcha: SMSCaptcha,
    mobile: String
) {
    // A null withLoading counts as false.
    if (withLoading == true) {
        setUiState(ScreenState.Loading)
    }
    sendSMSCaptchaFlow(captcha, mobile).collect(SendSMSCaptchaCollector(this, withLoading, mobile, captcha))
}
