/*
 * Passes invoice back-fill and transaction-record queries straight to CustomerService, adding no
 * caching, validation or error handling.
 */
package com.zenlano.parklane.member.consumption.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.QrCodeBody
import com.zenlano.parklane.api.model.result.TransactionRecords
import com.zenlano.parklane.api.service.CustomerService

class ConsumptionRepository(val service: CustomerService) {

    /**
     * Wraps the raw QR string in a QrCodeBody for the service.
     */
    suspend fun backFillInvoice(qrCode: String) =
        service.backFillInvoice(QrCodeBody(qrCode))

    /**
     * Null page and pageSize pass through unchanged, so paging defaults are left to the service.
     */
    suspend fun getCustomerTransactionRecords(startAt: String, endAt: String, page: Int? = null, pageSize: Int? = null) : ApiResult<TransactionRecords> {
       return service.getCustomerTransactionRecords(startAt, endAt, page, pageSize)
    }

}
