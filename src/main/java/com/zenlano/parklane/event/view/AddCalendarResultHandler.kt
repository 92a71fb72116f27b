package com.zenlano.parklane.event.view

import com.zenlano.parklane.base.enums.AddCalendarState

class AddCalendarResultHandler(private val activity: EventSignUpResultActivity): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Maps addCalendar's boolean callback: true becomes Success, false becomes Failed.
        activity.mViewModel.setAddCalendarState(if (p1) AddCalendarState.Success else AddCalendarState.Failed)
    }
}
