/*
 * Wraps a stored callback as a no-argument function, so calling invoke just runs
 * addToCalendarAction.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class ActivityInfoBottomSheetAddToCalendarClick(
    @JvmField val addToCalendarAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        addToCalendarAction.invoke()
    }
}
