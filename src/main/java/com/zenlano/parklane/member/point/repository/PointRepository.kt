/*
 * Forwards a member's point requests to the API services: balance, invoice backfill, point records
 * and transfers go to CustomerService, and serial-number lookup goes to LoginService. Each method
 * is a suspend one-line delegate, so it must be called from a coroutine. The only changes made on
 * the way are wrapping the QR code in a body and encrypting the salt.
 */
package com.zenlano.parklane.member.point.repository

import com.zenlano.parklane.api.model.body.PointTransferBody
import com.zenlano.parklane.api.model.result.QrCodeBody
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.api.service.LoginService
import com.zenlano.parklane.util.Extension

class PointRepository(val service: CustomerService,
                      val loginService: LoginService) {
    suspend fun getCustomerPointInfo() = service.getCustomerPointInfo()

    suspend fun backFillInvoice(qrCode: String) = service.backFillInvoice(QrCodeBody(qrCode))

    /**
     * page and pageSize default to null and are passed through unchanged.
     */
    suspend fun getCustomerPointRecords(type:Int,
                                        startDate: String,
                                        endDate:String,
                                        page: Int? = null,
                                        pageSize:Int? = null) =
        service.getCustomerPointRecords(type, startDate, endDate, page, pageSize)

    suspend fun getPointTransferInfo(code: String) = service.getPointTransferInfo(code)

    /**
     * Only the salt is passed through Extension.aesEncrypt before sending; the member code and
     * points go as given.
     */
    suspend fun pointTransfer(toMemberCode: String, salt: String, points: Long) = service.pointTransfer(PointTransferBody(toMemberCode, Extension.aesEncrypt(salt), points))

    suspend fun searchSerialNum(serialNum: String) = loginService.searchSerialNum(serialNum)
}
