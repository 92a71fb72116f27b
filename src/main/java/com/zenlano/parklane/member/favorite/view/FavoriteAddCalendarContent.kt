/*
 * Adds an activity to the calendar and reports the outcome through the view model. The view
 * model's calendar state is cleared first. The addCalendar callback then sets it to Success or
 * Failed.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.zenlano.parklane.base.enums.AddCalendarState

class FavoriteAddCalendarContent(
    private val activity: FavoriteActivity
) {
    @Composable
    operator fun invoke(
        activityName: String,
        startTime: Long,
        endTime: Long
    ) {
        // Keyed on all three arguments, so recomposing with the same values does not add the event
        // again.
        LaunchedEffect(activityName, startTime, endTime) {
            // Clearing the state to null first means any earlier Success or Failed is gone before
            // the new result arrives.
            activity.mViewModel.setAddCalendarState(null)
            activity.addCalendar(
                title = activityName,
                start = startTime,
                end = endTime
            ) { isSuccess ->
                activity.mViewModel.setAddCalendarState(if (isSuccess) AddCalendarState.Success else AddCalendarState.Failed)
            }
        }
    }
}
