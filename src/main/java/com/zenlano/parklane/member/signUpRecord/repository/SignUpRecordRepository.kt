/*
 * Forwards member sign-up calls to ActivityService as suspend functions, so callers must run them
 * inside a coroutine. It keeps no state of its own. Most methods pass their arguments straight
 * through, while check-in and cancellation first wrap theirs in request body objects.
 */
package com.zenlano.parklane.member.signUpRecord.repository

import com.zenlano.parklane.api.model.body.CancelActivitySessionSignUpBody
import com.zenlano.parklane.api.model.body.SessionCheckInBody
import com.zenlano.parklane.api.service.ActivityService

class SignUpRecordRepository(val service: ActivityService) {

    suspend fun checkWriteOffCode(code: String) = service.checkWriteOffCode(code)

    suspend fun getActivityInfo(activitySessionId: Int) = service.getActivityInfo(activitySessionId)

    // Requests the given page with a fixed page size of 10
    suspend fun getCustomerActivitySignUps(
        statuses: ArrayList<Int>,
        page: Int
    ) = service.getCustomerActivitySignUps(
        statuses, page, 10
    )

    suspend fun getActivitySessionSignUpInfo(signUpId: Int) =
        service.getActivitySessionSignUpInfo(signUpId)

    /**
     * SessionCheckInBody takes writeOffType first, then signUpId, then writeOffCode, which differs
     * from this method's parameter order.
     */
    suspend fun activitySessionCheckIn(signUpId: Int, writeOffCode: String, writeOffType: Int) = service.activitySessionCheckIn(
        SessionCheckInBody(writeOffType, signUpId, writeOffCode)
    )

    /**
     * Only the sign-up id goes into the body.
     */
    suspend fun cancelActivitySessionSignUp(signUpId: Int) = service.cancelActivitySessionSignUp(
        CancelActivitySessionSignUpBody(signUpId)
    )

    suspend fun getCustomerSessionSignUpInProgress() =
        service.getCustomerSessionSignUpInProgress()

}
