/*
 * Forwards account-settings calls (deletion, password change, profile fetch and update,
 * city/district lookup, logout) to three injected API services. Only the password change and
 * profile update do extra work, packing their inputs into request bodies. No state is kept, so
 * calls may come in any order.
 */
package com.zenlano.parklane.member.setting.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.ChangePasswordBody
import com.zenlano.parklane.api.model.body.UpdateCustomerInfoBody
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.api.service.LoginService
import com.zenlano.parklane.api.service.SystemService
import com.zenlano.parklane.util.Extension

class SettingRepository(
    @JvmField val service: CustomerService,
    @JvmField val loginService: LoginService,
    @JvmField val systemService: SystemService
) {

    suspend fun accountDelete() = service.accountDelete()

    suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ): ApiResult<Any> {
        // Each password is encrypted on its own before sending, so no plain password reaches the
        // request body.
        val encryptedOld = Extension.aesEncrypt(oldPassword)
        val encryptedNew = Extension.aesEncrypt(newPassword)
        val encryptedConfirm = Extension.aesEncrypt(confirmPassword)
        // Arguments are positional in the order confirm, new, old, so ChangePasswordBody must
        // declare its parameters in that order.
        return loginService.changePassword(
            ChangePasswordBody(
                encryptedConfirm,
                encryptedNew,
                encryptedOld
            )
        )
    }

    suspend fun getCitiesDistricts() = systemService.getCitiesDistricts()

    suspend fun getCustomerInfo() = service.getCustomerInfo()

    suspend fun logout() = loginService.logout()

    /**
     * Null fields pass straight into the body, and name goes before email, unlike this method's
     * parameter order.
     */
    suspend fun updateCustomerInfo(email: String?, name: String?, address: String?) =
        service.updateCustomerInfo(UpdateCustomerInfoBody(name, email, address))
}
