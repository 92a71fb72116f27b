/*
 * Passes point-mall voucher requests straight through to CustomerService. Each method forwards its
 * arguments unchanged and returns the service's ApiResult as is, so callers handle failures
 * themselves.
 */
package com.zenlano.parklane.member.voucher.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.ExchangeVoucherBody
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.api.model.result.CustomerVouchers
import com.zenlano.parklane.api.model.result.VoucherRecords
import com.zenlano.parklane.api.service.CustomerService

class VoucherRepository(val service: CustomerService) {
    /**
     * 取得開放兌換的點數商城商品
     *
     * @return CustomerAssets
     */
    suspend fun getCustomerAssets(): ApiResult<CustomerAssets> =
        service.getCustomerAssets()

    /**
     * 取得用戶兌換及核銷的點數商城商品記錄
     *
     * @param page (選填)第幾頁
     * @param pageSize (選填)一頁幾筆
     *
     * @return VoucherRecords
     */
    suspend fun getCustomerVoucherRecords(page: Int? = null, pageSize: Int? = null): ApiResult<VoucherRecords> =
        service.getCustomerVoucherRecords(page, pageSize)

    /**
     * 取得用戶自己裝有的的點數商城商品
     *
     * @param page (選填)第幾頁
     * @param pageSize (選填)一頁幾筆
     *
     * @return CustomerVouchers
     */
    suspend fun getCustomerVouchers(page: Int? = null, pageSize: Int? = null): ApiResult<CustomerVouchers> =
        service.getCustomerVouchers(page, pageSize)

    /**
     * Wraps the item id in an ExchangeVoucherBody to exchange points for that voucher. The result
     * payload is typed only as Any.
     */
    suspend fun pointExchangeVoucher(id: Int): ApiResult<Any> =
        service.pointExchangeVoucher(ExchangeVoucherBody(id))
}
