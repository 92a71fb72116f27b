/*
 * Adds the signed-up activity to the device calendar. The handler passed along stores the success
 * or failure outcome.
 */
package com.zenlano.parklane.event.view

import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.util.Extension

class AddCalendarAction(private val activity: EventSignUpResultActivity, private val result: ActivitySignUpResult): () -> Unit {
    override fun invoke() {
        // Reset to null first so an outcome from an earlier attempt no longer stands while this
        // one runs.
        activity.mViewModel.setAddCalendarState(null)
        activity.addCalendar(
            result.activityName,
            Extension.toMillisSec(result.startAt, "yyyy/MM/dd HH:mm:ss"),
            Extension.toMillisSec(result.endAt, "yyyy/MM/dd HH:mm:ss"),
            AddCalendarResultHandler(activity)
        )
    }
}
