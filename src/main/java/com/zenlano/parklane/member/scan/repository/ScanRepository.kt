/*
 * Passes each scan action straight to one of four injected API services and returns that service's
 * ApiResult unchanged. No state is kept between calls, so they may run in any order.
 */
package com.zenlano.parklane.member.scan.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.api.model.result.QrCodeBody
import com.zenlano.parklane.api.model.result.ScanCodeResult
import com.zenlano.parklane.api.service.ActivityService
import com.zenlano.parklane.api.service.CouponService
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.api.service.LoginService

class ScanRepository(
    val service: CustomerService,
    val loginService: LoginService,
    val couponService: CouponService,
    val activityService: ActivityService,
) {

    /**
     * The scanned text is wrapped in a QrCodeBody here, while checkWriteOffCode sends it as a bare
     * string.
     */
    suspend fun scanQrCode(qrCode: String): ApiResult<ScanCodeResult> = couponService.scanCode(QrCodeBody(qrCode))

    suspend fun checkWriteOffCode(qrCode: String): ApiResult<Unit> = activityService.checkWriteOffCode(qrCode)

    suspend fun backFillInvoice(qrCode: String): ApiResult<Any?> = service.backFillInvoice(QrCodeBody(qrCode))

    /**
     * A null AdditionalCard inside a result is a possible outcome that callers must handle.
     */
    suspend fun searchSerialNum(serialNum: String): ApiResult<AdditionalCard?> = loginService.searchSerialNum(serialNum)
}
