/*
 * Fixes the title so calendar callers supply only start and end times.
 */
package com.zenlano.parklane.member.signUpRecord.ui

fun AddEventToCalendar(
    addToCalendarAction: (String, Long, Long) -> Unit,
    title: String
): (Long, Long) -> Unit = { startTime, endTime ->
    addToCalendarAction(title, startTime, endTime)
}
