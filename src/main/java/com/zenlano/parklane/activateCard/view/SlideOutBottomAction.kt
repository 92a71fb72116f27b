/*
 * Callback that, when invoked, calls the activity's slideOutBottom with true.
 */
package com.zenlano.parklane.activateCard.view

class SlideOutBottomAction(private val activity: ActivateCardActivity) :
    () -> Unit {

    override fun invoke() {
        activity.slideOutBottom(true)
    }

}
