package com.zenlano.parklane.member.privacy.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PrivacyPolicy
import com.zenlano.parklane.api.service.SystemService

/**
 * Repository responsible for fetching the privacy policy from the backend service.
 */
class PrivacyRepository(val service: SystemService) {
    /**
     * Retrieves the privacy policy page.
     *
     * @return the result of the request
     */
    suspend fun getPrivacyPolicy(): ApiResult<PrivacyPolicy> = service.getFrontedStaticContent(0)
}
