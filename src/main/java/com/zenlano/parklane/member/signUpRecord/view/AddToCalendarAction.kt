/*
 * Asks the sign-up record screen to add a calendar event for the named activity and its start and
 * end times, then records the boolean outcome in the view model as a Success or Failed calendar
 * state.
 */
package com.zenlano.parklane.member.signUpRecord.view

import com.zenlano.parklane.base.enums.AddCalendarState

internal class AddToCalendarAction(private val activity: SignUpRecordInfoActivity) : (String, Long, Long) -> Unit {
    override fun invoke(activityName: String, startTime: Long, endTime: Long) {
        activity.addCalendar(activityName,startTime,endTime) {
            activity.mViewModel.setAddCalendarState(if(it) AddCalendarState.Success else AddCalendarState.Failed)
        }
    }
}
