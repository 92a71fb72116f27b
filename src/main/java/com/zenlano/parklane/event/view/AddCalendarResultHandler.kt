/*
 * Callback for the calendar add: it maps the Boolean outcome to Success or Failed and stores it in
 * the view model.
 */
package com.zenlano.parklane.event.view

import com.zenlano.parklane.base.enums.AddCalendarState

class AddCalendarResultHandler(private val activity: EventSignUpResultActivity): (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        activity.mViewModel.setAddCalendarState(if (isSuccess) AddCalendarState.Success else AddCalendarState.Failed)
    }
}
