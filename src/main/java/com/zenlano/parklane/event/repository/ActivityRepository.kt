/*
 * Thin repository over ActivityService for activity sign-up, passing calls straight through and
 * returning each service ApiResult as is.
 */
package com.zenlano.parklane.event.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.SignUpActivitySessionBody
import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.api.service.ActivityService

class ActivityRepository(val service: ActivityService) {

    suspend fun getActivitySignUpFormInfo(activityId: Int): ApiResult<ActivitySignUpFormInfo> =
        service.getActivitySignUpFormInfo(activityId)

    /**
     * Both ids are packed by position into a SignUpActivitySessionBody, activity id first, so the
     * service receives one request body instead of separate arguments.
     */
    suspend fun signUpActivitySession(activityId: Int, sessionId: Int): ApiResult<ActivitySignUpResult> =
        service.signUpActivitySession(
            SignUpActivitySessionBody(
                activityId,
                sessionId,
            )
        )
}
