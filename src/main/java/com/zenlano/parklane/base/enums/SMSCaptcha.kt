package com.zenlano.parklane.base.enums

/** SMS captcha flows and their results; type is sent as the captchaType. */
enum class SMSCaptcha {
    Register, RegisterSuccess, ForgetPassword, ForgetPasswordSuccess, ForceUpdatePassword,
    ForceUpdatePasswordSuccess, SendTempPasswordSuccess;

    val type get() = name
}
