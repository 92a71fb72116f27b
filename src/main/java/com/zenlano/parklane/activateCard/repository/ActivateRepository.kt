/*
 * Card-activation repository that forwards each call to one of two injected services: the
 * additionals lookup by customer id goes to CustomerService, and serial-number activation goes to
 * LoginService.
 */
package com.zenlano.parklane.activateCard.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.SerialNumBody
import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.api.service.LoginService

class ActivateRepository(
    val service : LoginService,
    val customerService: CustomerService
) {

    suspend fun getCustomerAdditionals(customerId: String): ApiResult<AdditionalBagdes> {
        return customerService.getCustomerAdditionals(customerId)
    }

    suspend fun turnOnSerialNum(serialNum: String): ApiResult<AdditionalCard> {
        // Wraps the raw serial string in a SerialNumBody request; the ApiResult comes back as is.
        return service.turnOnSerialNum(SerialNumBody(serialNum))
    }
}
