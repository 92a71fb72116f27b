package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.zenlano.parklane.api.model.result.SessionInfo

/**
 * Constraint block that aligns an element to the parent's start. Its vertical placement depends on
 * whether a session is selected.
 */
internal class SignUpCountConstraints(
    private val selectedSession: MutableState<SessionInfo?>,
    private val rCount: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        // The state value is read each time the constraints run. With a session the element goes
        // to the parent's top; without one it centers vertically on rCount.
        if (selectedSession.value != null) {
            constrainScope.top.linkTo(constrainScope.parent.top)
        } else {
            constrainScope.centerVerticallyTo(rCount)
        }
    }
}
