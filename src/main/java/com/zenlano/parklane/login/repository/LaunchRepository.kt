/*
 * Makes the network calls used at app launch: version check, device registration and push setup,
 * token refresh, a customer call and logout. Each method forwards straight to a service and
 * returns its result unchanged.
 */
package com.zenlano.parklane.login.repository

import android.os.Build
import com.zenlano.parklane.api.model.body.DeviceSystemBody
import com.zenlano.parklane.api.model.body.RefreshTokenBody
import com.zenlano.parklane.api.model.body.RegisterDeviceBody
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.api.service.LoginService
import com.zenlano.parklane.api.service.SystemService

class LaunchRepository(
    val customerService: CustomerService,
    private val systemService: SystemService,
    val loginService: LoginService) {

    /**
     * This literal version string is repeated in deviceRegister and configureDeviceSystem, so all
     * three must be changed together.
     */
    suspend fun checkAppVersion() = systemService.checkAppVersion(2, "4.0.28")

    suspend fun deviceRegister() = loginService.registerDevice(
        RegisterDeviceBody(
        "4.0.28",
        Build.MODEL,
        Build.VERSION.RELEASE,
        2))

    /**
     * pushToken defaults to null, so callers can report push settings without a token.
     */
    suspend fun configureDeviceSystem(deviceKey: String, pushEnabled: Boolean, pushToken: String? = null) =
        loginService.configureDeviceSystem(
            DeviceSystemBody(
                deviceKey,
                pushEnabled,
                pushToken,
                Build.VERSION.RELEASE,
                "4.0.28"))


    suspend fun refreshDeviceToken(body: RefreshTokenBody) = loginService.refreshToken(body)

    suspend fun callCDP(cdpRequest: String) = customerService.callCDP(cdpRequest)

    suspend fun logout() = loginService.logout()

}
