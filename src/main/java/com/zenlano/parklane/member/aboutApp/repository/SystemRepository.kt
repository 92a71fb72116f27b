/*
 * Passes about-app requests for an id straight to the system service and returns its ApiResult
 * unchanged.
 */
package com.zenlano.parklane.member.aboutApp.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AboutApp
import com.zenlano.parklane.api.service.SystemService

class SystemRepository(
    val service: SystemService
) {
    suspend fun getAboutApp(id: String): ApiResult<AboutApp> = service.getAboutApp(id)
}
