/*
 * Thin repository that forwards rights requests to CustomerService unchanged and returns its
 * ApiResult wrappers; it holds no state.
 */
package com.zenlano.parklane.member.rights.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.api.service.CustomerService

class RightRepository constructor(
    val service: CustomerService
) {
    /**
     * A null id, the default, goes straight through to the service.
     */
    suspend fun getCustomerAdditionals(id: String? = null): ApiResult<AdditionalBagdes> = service.getCustomerAdditionals(id)

    suspend fun getCustomerGrade(): ApiResult<CustomerGrades> = service.getCustomerGrade()
}
