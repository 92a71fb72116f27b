package com.zenlano.parklane.login.view

import androidx.compose.ui.geometry.Offset

/** Switches to the next OOBE tab on a tap. */
class OobeTapChangeTab2(private val activity: OOBEActivity) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The tap position is ignored, and every tap calls changeTab once.
        activity.mViewModel.changeTab()
    }
}
