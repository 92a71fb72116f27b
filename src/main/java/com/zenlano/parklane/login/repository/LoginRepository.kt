/*
 * Supplies the account calls behind login, sign-up, SMS verification, password reset and change,
 * plus static content and city lists from the system service. Methods build request bodies and
 * forward them to LoginService or SystemService, returning their results as they are.
 */
package com.zenlano.parklane.login.repository

import com.zenlano.parklane.api.model.body.ChangePasswordBody
import com.zenlano.parklane.api.model.body.CheckSMSBody
import com.zenlano.parklane.api.model.body.LoginBody
import com.zenlano.parklane.api.model.body.MobileBody
import com.zenlano.parklane.api.model.body.RegisterBody
import com.zenlano.parklane.api.model.body.SendSMSBody
import com.zenlano.parklane.api.model.body.UpdatePasswordBody
import com.zenlano.parklane.api.service.LoginService
import com.zenlano.parklane.api.service.SystemService
import com.zenlano.parklane.util.Extension

class LoginRepository(
    val service: LoginService,
    val systemService: SystemService
) {

    /**
     * Only the password goes through Extension.aesEncrypt; the account and device key are sent as
     * given.
     */
    suspend fun login(account: String, deviceKey: String, password: String) =
        service.login(LoginBody(account, deviceKey, Extension.aesEncrypt(password)))

    suspend fun logout() = service.logout()

    suspend fun getFrontedStaticContent() = systemService.getFrontedStaticContent(0)

    suspend fun searchSerialNum(searialNum: String) =
        service.searchSerialNum(searialNum)

    /**
     * The body is passed through unchanged, so any password in it is not encrypted here, unlike in
     * login and changePassword; forceUpdatePassword does the same.
     */
    suspend fun register(body: RegisterBody) = service.register(body)

    suspend fun sendSMS(mobile: String, type: String) =
        service.sendSMS(SendSMSBody(mobile, type))

    suspend fun checkSMS(mobile: String, verificationCode: String) =
        service.checkSMS(CheckSMSBody(mobile, verificationCode))

    suspend fun checkMobileRegistered(mobile: String) = service.checkMobileRegistered(mobile)

    suspend fun sendSMSTempPassword(mobile: String) =
        service.sendSMSTempPassword(MobileBody(mobile))

    suspend fun keepOldPassword() = service.keepOldPassword()

    suspend fun forceUpdatePassword(body: UpdatePasswordBody) = service.forceUpdatePassword(body)

    /**
     * All three passwords are encrypted, then placed into ChangePasswordBody as repeat, new, old,
     * which is the reverse of this method's parameter order.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String, passwordRepeat: String) =
        service.changePassword(ChangePasswordBody(
            Extension.aesEncrypt(passwordRepeat),
            Extension.aesEncrypt(newPassword),
            Extension.aesEncrypt(oldPassword)))

    suspend fun getCitiesDistricts() = systemService.getCitiesDistricts()
}
