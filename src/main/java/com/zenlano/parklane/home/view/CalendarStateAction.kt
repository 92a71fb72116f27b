/*
 * Maps a boolean success flag onto the view model's add-calendar state: true sets Success, false
 * sets Failed.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.base.enums.AddCalendarState

internal class CalendarStateAction(
    private val homeActivity: HomeActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        homeActivity.mViewModel.setAddCalendarState(
            if (success) AddCalendarState.Success else AddCalendarState.Failed
        )
    }
}
